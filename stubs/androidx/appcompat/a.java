// Stand-in for R8-merged static helpers (shrunk name androidx.appcompat.a): j() is jsoup's NodeTraversor.traverse.
package androidx.appcompat;

import org.jsoup.nodes.Node;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

public final class a {
    public static void j(NodeVisitor visitor, Node root) {
        NodeTraversor.traverse(visitor, root);
    }
}
