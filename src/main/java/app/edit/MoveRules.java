package app.edit;

import app.graph.Connection;

public class MoveRules {
    // A connection may move where the scene holds a handle for it.
    public static boolean isMovable(Connection c, Scene scene) {
        // Handles are only made by Scene.addAll.
        return scene.handleOf(c) != null;
    }
}
