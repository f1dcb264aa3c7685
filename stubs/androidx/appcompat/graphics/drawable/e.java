// Stand-in for AppCompat's DrawerArrowDrawable (shrunk name e): draws the three-bar drawer icon.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws three evenly spaced horizontal bars in the theme's colorControlNormal, sized 24dp; unlike
 * AppCompat's DrawerArrowDrawable, it never turns into an arrow as progress changes.
 */
public class e extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public e(Context context) {
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
        paint.setColor(attrs.getColor(0, Color.BLACK));
        attrs.recycle();
        size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        paint.setStrokeWidth(size / 12f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        for (int k = 1; k <= 3; k++) {
            float y = r.top + r.height() * k / 4f;
            canvas.drawLine(r.left + r.width() / 6f, y, r.right - r.width() / 6f, y, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
