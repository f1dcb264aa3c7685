// Stand-in for R8-merged static helpers (shrunk name androidx.appcompat.e): o() is jsoup's Normalizer.normalize.
package androidx.appcompat;

import org.jsoup.internal.Normalizer;

public final class e {
    public static String o(String name) {
        return Normalizer.normalize(name);
    }
}
