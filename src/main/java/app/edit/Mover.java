package app.edit;

import app.geom.Point;

public class Mover {
    // Sets the source end of the handle, or the target end when sourceEnd is false; the view
    // shares the scene's coordinates, so the point is taken as it is.
    public static void moveEnd(View view, Handle h, double x, double y, boolean sourceEnd) {
        // A new Point replaces the end, since Point cannot be changed.
        if (sourceEnd)
            h.source = new Point(x, y);
        else
            h.target = new Point(x, y);
    }
}
