// Stand-in for jsoup's Collector.Accumulator under its shrunk name: a visitor adding each element the evaluator matches.
package org.jsoup.select;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class a implements NodeVisitor {
    private final Element root;
    private final c elements;
    private final Evaluator evaluator;

    public a(Element root, c elements, Evaluator evaluator) {
        this.root = root;
        this.elements = elements;
        this.evaluator = evaluator;
    }

    @Override
    public void head(Node node, int depth) {
        if (node instanceof Element && evaluator.matches(root, (Element) node)) {
            elements.add(new c.Item((Element) node));
        }
    }
}
