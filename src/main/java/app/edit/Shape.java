/*
 * Holds a model and a movable centre; the owning scene and the connections are both reached
 * through the model's container node, the connections as a new Cursor starting at the first.
 */
package app.edit;

import app.geom.Point;
import app.graph.Cursor;
import app.graph.Walker;

// A box drawn around its position, the centre.
public class Shape {
    /**
     * Half sizes: a box centred at (80, 80) spans x 50 to 110 and y 60 to 100.
     */
    static final int HALF_WIDTH = 30;
    static final int HALF_HEIGHT = 20;

    private final Model model;
    private Point position;

    public Shape(Model model, Point position) {
        this.model = model;
        this.position = position;
    }

    public Model getModel() {
        return model;
    }

    public Scene getOwner() {
        return model.getContainer().getScene();
    }

    public Point getPosition() {
        return position;
    }

    public void setPosition(Point position) {
        this.position = position;
    }

    public Cursor connections() {
        return new Walker(model.getContainer()).elements();
    }
}
