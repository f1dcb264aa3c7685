// Stand-in for Picasso's RequestCreator: loads the URL off the main thread, transforms it and sets it on the view on
// the main thread; a failed load leaves the view as it was. Loads run one at a time on EXECUTOR.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestCreator {
    // A test waits for the loads queued so far with EXECUTOR.submit(() -> {}).get(), then idles the main looper.
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "picasso-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    // The latest request of each view (main thread only): a newer request replaces a pending one.
    private static final Map<ImageView, RequestCreator> LATEST = new WeakHashMap<>();

    private final Uri uri;
    private Transformation transformation;

    RequestCreator(Uri uri) {
        this.uri = uri;
    }

    public RequestCreator transform(Transformation transformation) {
        // A later transform replaces the earlier one; Picasso applies all of them in order.
        this.transformation = transformation;
        return this;
    }

    /**
     * The callback is never called and nothing is cached, so each call downloads again; Picasso
     * reports onSuccess or onError and serves repeats from memory.
     */
    public void into(ImageView target, Callback callback) {
        LATEST.put(target, this);
        if (uri == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                URLConnection connection = new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap != null && transformation != null) {
                    bitmap = transformation.transform(bitmap);
                }
            } catch (Exception e) {
                // what was loaded so far (if anything) is shown
            }
            Bitmap result = bitmap;
            main.post(() -> {
                if (LATEST.get(target) != this) {
                    return;
                }
                LATEST.remove(target);
                if (result != null) {
                    target.setImageBitmap(result);
                }
            });
        });
    }
}
