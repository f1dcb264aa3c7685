// Stand-in for jsoup's Jsoup under its shrunk name: a(url) is connect(url), handing on to the real jsoup.
package org.jsoup;

import java.io.IOException;

import org.jsoup.nodes.f;

public final class d {
    public static Request a(String url) {
        return new Request(Jsoup.connect(url));
    }

    // Connection under its shrunk name: a() is get().
    public static final class Request {
        private final Connection connection;

        Request(Connection connection) {
            this.connection = connection;
        }

        public f a() throws IOException {
            return f.of(connection.get());
        }
    }
}
