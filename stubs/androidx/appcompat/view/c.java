// Stand-in for AppCompat's ContextThemeWrapper under its shrunk name c.
package androidx.appcompat.view;

import android.content.Context;

public class c extends ContextThemeWrapper {

    public c(Context base, int themeResId) {
        super(base, themeResId);
    }
}
