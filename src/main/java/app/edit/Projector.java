package app.edit;

import app.geom.Point;

// Maps points between the view, a model and its parent; all share one space, so points pass
// unchanged.
public class Projector {
    /**
     * The model is ignored, so any model gives the point back unchanged.
     */
    public Point fromView(Model model, Point p) {
        return p;
    }

    public Point toParent(Shape item, Point p) {
        return p;
    }
}
