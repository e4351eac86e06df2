/*
 * Immutable pair of a display title and a code string. The constructor rejects a null for either
 * one with an exception from the Kotlin runtime check.
 */
package tai.makingcode.assistant.entity;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageModel {

    private final String title;

    private final String code;

    public LanguageModel(String title, String code) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(code, "code");
        this.title = title;
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public final String getTitle() {
        return title;
    }
}
