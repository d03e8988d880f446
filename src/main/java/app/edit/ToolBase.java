package app.edit;

import java.util.List;

import app.geom.Point;

// The base of a tool that a view hands its mouse to.
public class ToolBase {
    // Set by the view the tool is handed to.
    protected View view;
    // The pointer's last position in view pixels, kept by the view.
    protected Point pointer = new Point(0, 0);
    private boolean editing;

    // Nothing in the program reads settings, so they are not kept.
    public ToolBase(Settings s) {
    }

    /**
     * Needs the view that View's constructor sets; until then view is null.
     */
    protected Scene scene() {
        return view.getScene();
    }

    protected void refresh() {
        view.repaint();
    }

    protected void setEditing(boolean editing) {
        this.editing = editing;
    }

    protected boolean isEditing() {
        return editing;
    }

    // The view and the scene share one space, so view coordinates pass unchanged.
    protected double toWorldX(double x) {
        return x;
    }

    protected double toWorldY(double y) {
        return y;
    }

    // Finds a shape within the tolerance of a view point. Where shapes overlap, topmost picks the
    // one painted last, else the one painted first.
    protected HitResult pick(double x, double y, double tolerance, boolean topmost) {
        List<Shape> shapes = scene().getShapes();
        for (int i = 0; i < shapes.size(); i++) {
            // With topmost, the index counts back from the last shape: three shapes give 2, 1, 0.
            Shape s = shapes.get(topmost ? shapes.size() - 1 - i : i);
            Point p = s.getPosition();
            // The test is inclusive and grows by the tolerance on each side. With tolerance 5, a
            // shape at (80, 80) is hit for x from 45 to 115 and y from 55 to 105.
            if (Math.abs(x - p.getX()) <= Shape.HALF_WIDTH + tolerance
                    && Math.abs(y - p.getY()) <= Shape.HALF_HEIGHT + tolerance)
                return new HitResult(s);
        }
        // Empty space still gives a HitResult, holding null.
        return new HitResult(null);
    }

    // Nothing in the program looks back at the last hit, so it is not kept.
    protected void setHit(HitResult hit) {
    }
}
