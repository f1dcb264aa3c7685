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
            // Attribute indices map to drawable positions as follows: 2 is start, 3 is top, 1 is
            // end and 0 is bottom. The array is recycled after reading.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, androidx.core.a.D);
            Drawable drawable = obtainStyledAttributes.getDrawable(2);
            Drawable drawable2 = obtainStyledAttributes.getDrawable(1);
            Drawable drawable3 = obtainStyledAttributes.getDrawable(0);
            Drawable drawable4 = obtainStyledAttributes.getDrawable(3);
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawable4, drawable2, drawable3);
            obtainStyledAttributes.recycle();
        }
    }
}
