// Stand-in for jsoup's Document under its shrunk name: a real Document holding the nodes of a fetched page.
package org.jsoup.nodes;

public class f extends Document {
    public f(String baseUri) {
        super(baseUri);
    }

    public static f of(Document fetched) {
        f document = new f(fetched.location());
        document.appendChildren(fetched.childNodes());
        return document;
    }
}
