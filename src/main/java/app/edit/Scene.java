package app.edit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.graph.Connection;
import app.graph.Cursor;
import app.graph.Node;

// The shapes of a diagram and the handles of its connections.
public class Scene {
    private final List<Shape> shapes = new ArrayList<>();
    /**
     * Keyed by the connection object itself, since Connection has no equals; insertion order is
     * the order lines are drawn.
     */
    private final Map<Connection, Handle> handles = new LinkedHashMap<>();
    private final Projector projector = new Projector();

    public void add(Shape s) {
        shapes.add(s);
    }

    public List<Shape> getShapes() {
        // The live list, so its order is both the painting order and the pick order.
        return shapes;
    }

    public Collection<Handle> getHandles() {
        return handles.values();
    }

    public Projector getProjector() {
        return projector;
    }

    public Handle handleOf(Connection c) {
        return handles.get(c);
    }

    // Gives each connection that has no handle yet one whose ends sit on the shapes of its
    // source and target.
    public void addAll(Cursor all) {
        while (all.ok()) {
            Connection c = all.current();
            // An existing handle is kept, so a second addAll does not reset ends that were moved.
            if (!handles.containsKey(c))
                handles.put(c, new Handle(shapeOf(c.getSource()).getPosition(), shapeOf(c.getTarget()).getPosition()));
            all.next();
        }
    }

    /**
     * Finds the first shape whose model contains the node, matched by identity; null if none.
     */
    private Shape shapeOf(Node n) {
        for (Shape s : shapes) {
            if (s.getModel().getContainer() == n)
                return s;
        }
        return null;
    }

    // Nothing listens to the scene's changes, so an update has nothing to hold back or send
    // when it ends.
    public void beginUpdate() {
    }

    public void endUpdate() {
    }
}
