package app.edit;

import app.graph.Node;

// What a shape stands for: the graph node that contains it.
public class Model {
    // Nothing in the program sets these, so the tools run in mode 0, unlocked.
    public static int mode;
    public static boolean locked;

    private final Node container;

    public Model(Node container) {
        this.container = container;
    }

    /**
     * Scene matches shapes to connection ends by the identity of this node.
     */
    public Node getContainer() {
        return container;
    }
}
