// Stand-in for Anko's exception (org.jetbrains.anko) under its obfuscated name, thrown by c.a for unusable extras.
package org.jetbrains.anko;

public class a extends RuntimeException {
    public a(String message) {
        super(message);
    }
}
