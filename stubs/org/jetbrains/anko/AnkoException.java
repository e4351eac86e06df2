// Stand-in for Anko's exception (org.jetbrains.anko), thrown by AnkoInternals for unusable extras.
package org.jetbrains.anko;

public class AnkoException extends RuntimeException {
    public AnkoException(String message) {
        super(message);
    }
}
