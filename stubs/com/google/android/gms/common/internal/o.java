// Stand-in for Play services' Preconditions (shrunk name o).
package com.google.android.gms.common.internal;

import android.text.TextUtils;

/**
 * Argument checks that return the value or throw, as Play services' Preconditions does.
 */
public final class o {
    public static <T> T h(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static String e(String s) {
        if (TextUtils.isEmpty(s)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return s;
    }

    public static void b(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
