// Stand-in for AndroidX MultiDexApplication: a plain Application (no multidex loading is needed on the JVM).
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
