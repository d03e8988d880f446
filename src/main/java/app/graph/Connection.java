package app.graph;

// Joins a source node to a target node.
public class Connection {
    private final Node source;
    private final Node target;

    // The connection is listed at both of its nodes.
    public Connection(Node source, Node target) {
        this.source = source;
        this.target = target;
        // A connection from a node to itself is listed twice at that node.
        source.connections.add(this);
        target.connections.add(this);
    }

    public Node getSource() {
        return source;
    }

    public Node getTarget() {
        return target;
    }
}
