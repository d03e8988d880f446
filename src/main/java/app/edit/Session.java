package app.edit;

import app.graph.Cursor;
import app.graph.Node;

// What a drag changes besides the dragged shape and the ends of its connections.
public class Session {
    // A flat scene has no nested containers to open for the drag.
    public void prepare(Scene scene, Node container) {
    }

    // A flat scene has no children of the container to gather.
    public void collect(Scene scene, Node container) {
    }

    // Shows the view in its drag mode; the release sets it back.
    public void start(View view, Cursor elements, Cursor connections) {
        // Mode 1 only changes the pointer shape, since View treats every mode but 0 as a drag.
        view.setMode(1);
    }

    // The tool moves the shape and its connection ends itself, so nothing is left to update.
    public void update(Scene scene) {
    }

    // The session holds nothing to let go of.
    public void dispose() {
    }
}
