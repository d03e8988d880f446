package app.edit;

import app.geom.Point;

// The two drawn ends of a connection.
public class Handle {
    /**
     * Not final, because Mover replaces either end while a drag runs.
     */
    Point source;
    Point target;

    Handle(Point source, Point target) {
        this.source = source;
        this.target = target;
    }
}
