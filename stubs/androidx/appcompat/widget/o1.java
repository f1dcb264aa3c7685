// Stand-in for AppCompat's PopupMenu (shrunk name o1): a framework PopupMenu that reports the chosen item to d.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.view.menu.m;

public class o1 {
    public final Menu a;
    public final m c;
    public a d;

    public o1(Context context, View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        a = popup.getMenu();
        c = new m(popup, anchor);
        popup.setOnMenuItemClickListener(item -> {
            if (d != null) {
                d.onMenuItemClick(item);
            }
            return true;
        });
    }

    /**
     * onMenuItemClick returns nothing here, unlike AppCompat's listener, whose boolean says
     * whether the click was handled.
     */
    public interface a {
        void onMenuItemClick(MenuItem item);
    }
}
