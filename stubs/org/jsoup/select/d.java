// Stand-in for jsoup's Evaluator under its shrunk name; j0 is Evaluator.Tag, handing on to the real one.
package org.jsoup.select;

import org.jsoup.nodes.Element;

public abstract class d extends Evaluator {
    public static final class j0 extends d {
        private final Evaluator tag;

        public j0(String tagName) {
            tag = new Evaluator.Tag(tagName);
        }

        @Override
        public boolean matches(Element root, Element element) {
            return tag.matches(root, element);
        }
    }
}
