package org.jetbrains.anko.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import f.d0.d.j;
import f.m;

import java.io.Serializable;

/**
 * Helpers that build an Intent from name/value pairs and start activities with it.
 */
public final class a {
    /**
     * Builds an explicit Intent for clazz; an empty params array leaves it with no extras.
     */
    public static final <T> Intent a(Context ctx, Class<? extends T> clazz, m<String, ? extends Object>[] params) {
        j.f(ctx, "ctx");
        j.f(clazz, "clazz");
        j.f(params, "params");
        Intent intent = new Intent(ctx, clazz);
        if (!(params.length == 0)) {
            b(intent, params);
        }
        return intent;
    }

    /**
     * Branch order matters: the first matching type wins, so String values go through the
     * CharSequence overload, and a Serializable Bundle or Parcelable goes through the Serializable
     * overload before their own branches are reached.
     */
    private static final void b(Intent intent, m<String, ? extends Object>[] params) {
        for (m<String, ? extends Object> param : params) {
            Object value = param.d();
            // A null value is still stored under its key, as a null Serializable extra.
            if (value == null) {
                intent.putExtra(param.c(), (Serializable) null);
            } else if (value instanceof Integer) {
                intent.putExtra(param.c(), ((Number) value).intValue());
            } else if (value instanceof Long) {
                intent.putExtra(param.c(), ((Number) value).longValue());
            } else if (value instanceof CharSequence) {
                intent.putExtra(param.c(), (CharSequence) value);
            } else if (value instanceof String) {
                intent.putExtra(param.c(), (String) value);
            } else if (value instanceof Float) {
                intent.putExtra(param.c(), ((Number) value).floatValue());
            } else if (value instanceof Double) {
                intent.putExtra(param.c(), ((Number) value).doubleValue());
            } else if (value instanceof Character) {
                intent.putExtra(param.c(), ((Character) value).charValue());
            } else if (value instanceof Short) {
                intent.putExtra(param.c(), ((Number) value).shortValue());
            } else if (value instanceof Boolean) {
                intent.putExtra(param.c(), ((Boolean) value).booleanValue());
            } else if (value instanceof Serializable) {
                intent.putExtra(param.c(), (Serializable) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(param.c(), (Bundle) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(param.c(), (Parcelable) value);
            } else if (value instanceof Object[]) {
                Object[] array = (Object[]) value;
                if (array instanceof CharSequence[]) {
                    intent.putExtra(param.c(), (Serializable) array);
                } else if (array instanceof String[]) {
                    intent.putExtra(param.c(), (Serializable) array);
                } else if (!(array instanceof Parcelable[])) {
                    throw new org.jetbrains.anko.a("Intent extra " + param.c() + " has wrong type " + value.getClass().getName());
                } else {
                    intent.putExtra(param.c(), (Serializable) array);
                }
            } else if (value instanceof int[]) {
                intent.putExtra(param.c(), (int[]) value);
            } else if (value instanceof long[]) {
                intent.putExtra(param.c(), (long[]) value);
            } else if (value instanceof float[]) {
                intent.putExtra(param.c(), (float[]) value);
            } else if (value instanceof double[]) {
                intent.putExtra(param.c(), (double[]) value);
            } else if (value instanceof char[]) {
                intent.putExtra(param.c(), (char[]) value);
            } else if (value instanceof short[]) {
                intent.putExtra(param.c(), (short[]) value);
            } else if (value instanceof boolean[]) {
                intent.putExtra(param.c(), (boolean[]) value);
            } else {
                throw new org.jetbrains.anko.a("Intent extra " + param.c() + " has wrong type " + value.getClass().getName());
            }
        }
    }

    /**
     * Same as a, but starts the built Intent as an activity from ctx.
     */
    public static final void c(Context ctx, Class<? extends Activity> activity, m<String, ? extends Object>[] params) {
        j.f(ctx, "ctx");
        j.f(activity, "activity");
        j.f(params, "params");
        ctx.startActivity(a(ctx, activity, params));
    }
}
