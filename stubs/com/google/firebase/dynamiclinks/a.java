// Stand-in for Dynamic Links' DynamicLink.Builder (shrunk name a): the parameters in c become the query of a link on the
// app's dynamic-link domain. There is no shortening server, so the "short" link is that long link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.l;
import com.google.android.gms.tasks.z;

public class a {
    static final String DOMAIN = "https://usub.page.link/";

    public final Bundle c = new Bundle();

    public void b() {
    }

    public z a() {
        Uri.Builder link = Uri.parse(DOMAIN).buildUpon();
        // Parameters other than these six are dropped, where Dynamic Links keeps them.
        for (String key : new String[] {"link", "apn", "amv", "ibi", "isi", "imv"}) {
            Object value = c.get(key);
            if (value != null) {
                link.appendQueryParameter(key, value.toString());
            }
        }
        return l.e(new d(link.build()));
    }
}
