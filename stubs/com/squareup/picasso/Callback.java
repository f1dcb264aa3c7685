// Stand-in for Picasso's Callback: only the type of into()'s second argument, which every caller passes as null.
package com.squareup.picasso;

/**
 * Has no onSuccess or onError, unlike Picasso's.
 */
public interface Callback {
}
