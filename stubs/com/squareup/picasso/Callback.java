// Stand-in for Picasso's Callback: told on the main thread whether a request set its image.
package com.squareup.picasso;

public interface Callback {
    void onSuccess();

    void onError(Exception e);
}
