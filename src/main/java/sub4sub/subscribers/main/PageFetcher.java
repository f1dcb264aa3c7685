/*
 * Downloads one page with Jsoup on whichever thread runs it. It then posts a
 * SubscriptionCheckRunnable with the parsed document to the given handler, so the check runs on
 * that handler's thread.
 */
package sub4sub.subscribers.main;

import android.os.Handler;

import java.io.IOException;

public final class PageFetcher implements Runnable {
    public final SubscribeFragment fragment;
    public final String url;
    public final Handler handler;
    public final boolean checkSubscribed;

    public PageFetcher(SubscribeFragment fragment, String url, Handler handler, boolean checkSubscribed) {
        this.fragment = fragment;
        this.url = url;
        this.handler = handler;
        this.checkSubscribed = checkSubscribed;
    }

    @Override
    public final void run() {
        org.jsoup.nodes.Document document = null;
        try {
            document = org.jsoup.Jsoup.connect(url).get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed request still posts the runnable, with a null document. There the script lookup
        // throws, the exception is caught, and the count stays at -1.
        handler.post(new SubscriptionCheckRunnable(this, document));
    }
}
