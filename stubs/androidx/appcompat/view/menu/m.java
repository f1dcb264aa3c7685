// Stand-in for AppCompat's MenuPopupHelper (shrunk name m): shows a framework PopupMenu on its anchor.
package androidx.appcompat.view.menu;

import android.view.View;
import android.widget.PopupMenu;

public class m {
    public final View f;
    private final PopupMenu popup;
    private boolean showing;

    public m(PopupMenu popup, View anchor) {
        this.popup = popup;
        this.f = anchor;
        popup.setOnDismissListener(p -> showing = false);
    }

    public boolean b() {
        return showing;
    }

    /**
     * The offsets and title flag are ignored, so the popup always opens where PopupMenu places it
     * on the anchor.
     */
    public void d(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        popup.show();
        showing = true;
    }
}
