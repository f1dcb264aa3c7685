// Stand-in for FirebaseDynamicLinks (shrunk name b): builds links (a()) and reads the deep link of an incoming intent (b(intent)).
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.i;
import com.google.android.gms.tasks.l;

public class b {
    private static final b INSTANCE = new b();

    public static b c() {
        return INSTANCE;
    }

    public a a() {
        return new a();
    }

    /** The deep link: a dynamic link's "link" parameter, or any other http(s) link itself; no link gives a null result. */
    public i<Object> b(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        String link = null;
        if (data != null && data.isHierarchical() && data.getHost() != null) {
            if (data.getHost().endsWith(".page.link") && data.getQueryParameter("link") != null) {
                link = data.getQueryParameter("link");
            } else if ("http".equals(data.getScheme()) || "https".equals(data.getScheme())) {
                link = data.toString();
            }
        }
        return l.e(link == null ? null : new c(new com.google.firebase.dynamiclinks.internal.a(link)));
    }
}
