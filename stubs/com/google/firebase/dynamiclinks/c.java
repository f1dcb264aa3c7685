// Stand-in for Dynamic Links' PendingDynamicLinkData (shrunk name c): the link data a.
package com.google.firebase.dynamiclinks;

public class c {
    public final com.google.firebase.dynamiclinks.internal.a a;

    public c(com.google.firebase.dynamiclinks.internal.a data) {
        a = data;
    }
}
