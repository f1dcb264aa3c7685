/*
 * A text view that, when built from XML attributes, reads four drawables from the styled attribute
 * array at indices 2, 1, 0 and 3. It sets them as the start, end, bottom and top compound
 * drawables with their intrinsic bounds. Without attributes it sets none.
 */
package sub4sub.subscribers.Util1;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.s0;

public class CustomTextView1 extends s0 {
    public CustomTextView1(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (attributeSet != null) {
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, androidx.core.a.D);
            Drawable start = attributes.getDrawable(2);
            Drawable end = attributes.getDrawable(1);
            Drawable bottom = attributes.getDrawable(0);
            Drawable top = attributes.getDrawable(3);
            setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
            // Released only after all four reads.
            attributes.recycle();
        }
    }
}
