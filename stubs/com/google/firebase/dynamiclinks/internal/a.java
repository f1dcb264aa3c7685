// Stand-in for Dynamic Links' DynamicLinkData (shrunk name a): the deep link t.
package com.google.firebase.dynamiclinks.internal;

public class a {
    public final String t;

    public a(String deepLink) {
        t = deepLink;
    }
}
