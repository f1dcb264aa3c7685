// Stand-in for Material's NavigationMenuPresenter (shrunk name i): t header container, q menu view, O behind status bar, Q top padding.
package com.google.android.material.internal;

import android.view.View;
import android.view.ViewGroup;

public class i {
    public ViewGroup t;
    public View q;
    public boolean O;
    public int Q;
}
