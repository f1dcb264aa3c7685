// Stand-in for AppCompat's AppCompatTextView (shrunk name s0): the framework TextView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class s0 extends TextView {

    public s0(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
