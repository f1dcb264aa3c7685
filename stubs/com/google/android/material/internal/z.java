// Stand-in for Material's WindowUtils (shrunk name z) and its Api30Impl (z.a).
package com.google.android.material.internal;

import android.graphics.Rect;
import android.view.WindowManager;

public class z {

    public static class a {
        // Static: the caller reaches it through a null reference.
        public static Rect a(WindowManager windowManager) {
            return windowManager.getCurrentWindowMetrics().getBounds();
        }
    }
}
