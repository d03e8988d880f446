package app.graph;

import java.util.ArrayList;
import java.util.List;

import app.edit.Scene;

// A node of a scene's graph, with the connections at it.
public class Node {
    /**
     * Package visible so that Connection can list itself here and Walker can read it.
     */
    final List<Connection> connections = new ArrayList<>();
    private final Scene scene;

    public Node(Scene scene) {
        this.scene = scene;
    }

    public Scene getScene() {
        return scene;
    }
}
