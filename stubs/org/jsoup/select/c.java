// Stand-in for jsoup's Elements under its shrunk name: a list of found elements, each giving its data through D().
package org.jsoup.select;

import org.jsoup.nodes.Element;

import java.util.ArrayList;

public class c extends ArrayList<c.Item> {
    public static final class Item {
        public final Element element;

        public Item(Element element) {
            this.element = element;
        }

        // data(): the element's script or style contents
        public String D() {
            return element.data();
        }
    }
}
