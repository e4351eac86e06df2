/*
 * Builds an explicit Intent aimed at a given class and copies named values into its extras,
 * picking the putExtra overload from each value's runtime type. internalStartActivity then starts
 * that Intent from the given context. createIntent checks its arguments before fillIntentArguments
 * walks the pairs in array order. A pair of an unsupported type throws AnkoException, so the whole
 * call fails and nothing is started.
 */
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.anko.AnkoException;

public final class AnkoInternals {
    /**
     * The type parameter only bounds the class argument. The Intent always names ctx's package and
     * clazz, so it reaches exactly that component.
     */
    public static final <T> Intent createIntent(Context ctx, Class<? extends T> clazz, Pair<String, ? extends Object>[] params) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intent intent = new Intent(ctx, clazz);
        // An empty params array skips filling, so the Intent gets no extras added.
        if (!(params.length == 0)) {
            fillIntentArguments(intent, params);
        }
        return intent;
    }

    /**
     * Pairs are applied in array order, so a repeated key ends up with the value of its last pair.
     * The order of the instanceof tests decides the overload when a value matches more than one
     * type.
     */
    private static final void fillIntentArguments(Intent intent, Pair<String, ? extends Object>[] params) {
        for (Pair<String, ? extends Object> param : params) {
            Object value = param.getSecond();
            if (value == null) {
                // The cast picks the Serializable overload; a bare null would match several
                // putExtra overloads and not compile. The key is present and reads back as null.
                intent.putExtra(param.getFirst(), (Serializable) null);
            } else if (value instanceof Integer) {
                // The instanceof test has already fixed the boxed type, so unboxing through Number
                // picks the primitive overload. For example, a Long 5 is stored as a long and
                // reads back with getLongExtra.
                intent.putExtra(param.getFirst(), ((Number) value).intValue());
            } else if (value instanceof Long) {
                intent.putExtra(param.getFirst(), ((Number) value).longValue());
            } else if (value instanceof CharSequence) {
                intent.putExtra(param.getFirst(), (CharSequence) value);
            } else if (value instanceof String) {
                intent.putExtra(param.getFirst(), (String) value);
            } else if (value instanceof Float) {
                intent.putExtra(param.getFirst(), ((Number) value).floatValue());
            } else if (value instanceof Double) {
                intent.putExtra(param.getFirst(), ((Number) value).doubleValue());
            } else if (value instanceof Character) {
                intent.putExtra(param.getFirst(), ((Character) value).charValue());
            } else if (value instanceof Short) {
                intent.putExtra(param.getFirst(), ((Number) value).shortValue());
            } else if (value instanceof Boolean) {
                intent.putExtra(param.getFirst(), ((Boolean) value).booleanValue());
            } else if (value instanceof Serializable) {
                intent.putExtra(param.getFirst(), (Serializable) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(param.getFirst(), (Bundle) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(param.getFirst(), (Parcelable) value);
            } else if (value instanceof Object[]) {
                Object[] array = (Object[]) value;
                if (array instanceof CharSequence[]) {
                    intent.putExtra(param.getFirst(), (Serializable) array);
                } else if (array instanceof String[]) {
                    intent.putExtra(param.getFirst(), (Serializable) array);
                } else if (!(array instanceof Parcelable[])) {
                    throw new AnkoException("Intent extra " + param.getFirst() + " has wrong type " + value.getClass().getName());
                } else {
                    intent.putExtra(param.getFirst(), (Serializable) array);
                }
            } else if (value instanceof int[]) {
                intent.putExtra(param.getFirst(), (int[]) value);
            } else if (value instanceof long[]) {
                intent.putExtra(param.getFirst(), (long[]) value);
            } else if (value instanceof float[]) {
                intent.putExtra(param.getFirst(), (float[]) value);
            } else if (value instanceof double[]) {
                intent.putExtra(param.getFirst(), (double[]) value);
            } else if (value instanceof char[]) {
                intent.putExtra(param.getFirst(), (char[]) value);
            } else if (value instanceof short[]) {
                intent.putExtra(param.getFirst(), (short[]) value);
            } else if (value instanceof boolean[]) {
                intent.putExtra(param.getFirst(), (boolean[]) value);
            } else {
                // Any other type, such as a plain Object, stops here with the key and runtime
                // class in the message. Extras from earlier pairs stay in the Intent object, but
                // the Intent is not returned.
                throw new AnkoException("Intent extra " + param.getFirst() + " has wrong type " + value.getClass().getName());
            }
        }
    }

    /**
     * Same as createIntent, but starts the built Intent as an activity from ctx.
     */
    public static final void internalStartActivity(Context ctx, Class<? extends Activity> activity, Pair<String, ? extends Object>[] params) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(params, "params");
        // An AnkoException thrown while filling extras propagates before startActivity runs.
        ctx.startActivity(createIntent(ctx, activity, params));
    }
}
