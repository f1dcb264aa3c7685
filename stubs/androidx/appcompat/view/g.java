// Stand-in for AppCompat's SupportMenuInflater (shrunk name g): the framework MenuInflater (inflate(menuRes, Menu)).
package androidx.appcompat.view;

import android.content.Context;
import android.view.MenuInflater;

/**
 * App-namespace item attributes such as app:showAsAction are ignored, unlike AppCompat's inflater,
 * which reads them.
 */
public class g extends MenuInflater {

    public g(Context context) {
        super(context);
    }
}
