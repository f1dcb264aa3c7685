// Stand-in for Play services' OnSuccessListener under its public name; a kind of f, so both reach the same task calls.
package com.google.android.gms.tasks;

public interface OnSuccessListener extends f {
    void onSuccess(Object result);

    default void b(Object result) {
        onSuccess(result);
    }
}
