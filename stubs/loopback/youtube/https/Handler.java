// Stand-in routing for YouTube's hosts: the https URL handler the JVM picks up through
// -Djava.protocol.handler.pkgs=loopback.youtube; sends YouTube API and watch-page requests to the loopback
// YouTubeServer over plain http and every other https URL to the JDK's own handler.
package loopback.youtube.https;

import loopback.youtube.YouTubeServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Set;

/**
 * All matches come in one page, with no nextPageToken, where the Data API pages lists at
 * maxResults, 5 by default.
 */
public class Handler extends URLStreamHandler {
    private static final Set<String> HOSTS = Set.of("www.googleapis.com", "www.youtube.com");
    private static URLStreamHandler jdkHandler;

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        if (HOSTS.contains(url.getHost().toLowerCase())) {
            return new URL("http", "127.0.0.1", YouTubeServer.port(), url.getFile()).openConnection(Proxy.NO_PROXY);
        }
        return new URL(null, url.toString(), jdkHandler()).openConnection();
    }

    @Override
    protected int getDefaultPort() {
        return 443;
    }

    // The JDK's https handler sits in a package java.base does not export; Unsafe can still make one
    // (its constructor only sets proxy fields that openConnection does not read).
    private static synchronized URLStreamHandler jdkHandler() throws IOException {
        if (jdkHandler == null) {
            try {
                Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
                field.setAccessible(true);
                Object unsafe = field.get(null);
                jdkHandler = (URLStreamHandler) unsafe.getClass().getMethod("allocateInstance", Class.class)
                        .invoke(unsafe, Class.forName("sun.net.www.protocol.https.Handler"));
            } catch (ReflectiveOperationException e) {
                throw new IOException("no JDK https handler", e);
            }
        }
        return jdkHandler;
    }
}
