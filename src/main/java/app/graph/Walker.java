package app.graph;

// Walks the connections at a node.
public class Walker {
    private final Node node;

    public Walker(Node node) {
        this.node = node;
    }

    public Cursor elements() {
        // The cursor starts at the first connection made at the node.
        return new Cursor(node.connections);
    }
}
