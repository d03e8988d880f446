package app.edit;

import app.graph.Connection;
import app.graph.Cursor;
import app.graph.Node;
import app.graph.Walker;
import app.geom.Point;

// Moves a shape by dragging it with the left mouse button.
public class SelectTool extends ToolBase {
    protected Shape pressedItem;
    private Session dragSession;
    private boolean dragging;

    public static boolean active;

    public SelectTool() {
        this(null);
    }

    public SelectTool(Settings s) {
        super(s);
    }

    // True if this connection may move when one of its handles dragged.
    protected boolean canMove(Connection c) {
        return MoveRules.isMovable(c, scene());
    }

    public void mousePressedLeft(double x, double y) {
        dragging = false;
        Shape item = pickAt(x, y);
        // Press setup happens only in mode 0; other modes just pass the picked shape to onPress.
        if (Model.mode == 0) {
            if (item == null) {
                // A press on empty space refreshes and stops here, unless Model.locked is set, in
                // which case the press continues with a null item and later drags return early.
                refresh();
                if (!Model.locked)
                    return;
            }
            setEditing(true);
            dragSession = new Session();
            pressedItem = item;
        }
        onPress(item);
    }

    public void mouseDraggedLeft(double x, double y) {
        if (Model.mode == 0) {
            if (pressedItem == null)
                return;
        }
        if (Model.mode == 0) {
            // The scene update is opened once, on the first drag event of a press, and is closed
            // in finishDrag only when this flag is set.
            if (!dragging) {
                dragging = true;
                Scene base = scene();
                base.beginUpdate();
                if (Model.mode == 0) {
                    Node container = containerOf(pressedItem);
                    // Only a container that belongs to the tool's own scene is collected for the
                    // drag session.
                    if ((container != null) && (container.getScene() == base)) {
                        dragSession.prepare(base, container);
                        dragSession.collect(base, container);
                        // The shape's connections are added to the scene before the session starts
                        // with them.
                        base.addAll(pressedItem.connections());
                        dragSession.start(view, new Walker(container).elements(), pressedItem.connections());
                    }
                }
            }
        }
        // Every drag event moves the shape, including the one that opens the update.
        Point modelPoint = toModelPoint(x, y);
        dragTo(modelPoint.getX(), modelPoint.getY());
        view.repaint();
    }

    public void mouseReleasedLeft(double x, double y) {
        finishDrag(x, y);
    }

    private void finishDrag(double x, double y) {
        if (Model.mode == 0) {
            if (pressedItem != null) {
                Point modelPoint = toModelPoint(x, y);
                // The shape is moved to the release point before onDrop, so the hook sees its
                // final position.
                dragTo(modelPoint.getX(), modelPoint.getY());
                onDrop(pressedItem, modelPoint.getX(), modelPoint.getY());
                view.repaint();
                // Cleared so that drags after this release are ignored until the next press on a
                // shape.
                pressedItem = null;
            }
        }
        if (Model.mode == 0) {
            // endUpdate is called only when beginUpdate was called for this press.
            if (dragging) {
                scene().endUpdate();
            }
            dragging = false;
            view.setMode(0);
            if (dragSession != null)
                dragSession.dispose();
            dragSession = null;
            if (isEditing())
                setEditing(false);
        }
        refresh();
    }

    public void abortDrag() throws UnsupportedOperationException {
        // The current pointer position stands in for a release point, so an abort ends the drag
        // the same way a release does.
        finishDrag(toWorldX(pointer.getX()), toWorldY(pointer.getY()));
    }

    // Hook called after a press with the picked shape; does nothing by default.
    protected void onPress(Shape s) {
    }

    // Hook called when a dragged shape is dropped; does nothing by default.
    protected void onDrop(Shape item, double modelX, double modelY) {
    }

    // Converts a view point to the picked item's parent model space.
    protected Point toModelPoint(double x, double y) {
        // Needs a pressed item; it reads the owner and model of pressedItem.
        return toLocalPoint(pressedItem, x, y);
    }

    // Converts a view point to the item's parent model space.
    protected Point toLocalPoint(Shape item, double x, double y) {
        Projector p = item.getOwner().getProjector();
        return p.toParent(item, p.fromView(item.getModel(), new Point(x, y)));
    }

    protected void dragTo(double modelX, double modelY) {
        moveItem(pressedItem, modelX, modelY);
    }

    // Moves the shape and lets the drag session update the scene.
    protected void moveItem(Shape moved, double modelX, double modelY) {
        applyMove(moved, modelX, modelY);
        dragSession.update(scene());
    }

    // Moves the shape and the ends of its movable connections, without paint.
    private void applyMove(Shape moved, double modelX, double modelY) {
        moved.setPosition(new Point(modelX, modelY));
        Scene base = scene();
        Node container = containerOf(moved);
        Cursor all = moved.connections();
        while (all.ok()) {
            Connection c = all.current();
            if (Model.mode == 0) {
                if (canMove(c)) {
                    Handle h = base.handleOf(c);
                    // A connection whose both ends are on the container has both ends moved: true
                    // marks the source end, false the target end.
                    if (c.getSource() == container)
                        Mover.moveEnd(view, h, modelX, modelY, true);
                    if (c.getTarget() == container)
                        Mover.moveEnd(view, h, modelX, modelY, false);
                }
            }
            all.next();
            // When Model.locked is set, only the first connection is handled.
            if (Model.locked)
                break;
        }
    }

    private Shape pickAt(double x, double y) {
        return hitTest(x, y).getShape();
    }

    // Hit test at a view point with a tolerance of 6.
    protected HitResult hitTest(double x, double y) {
        HitResult result = pick(x, y, 6, true);
        setHit(result);
        return result;
    }

    private static Node containerOf(Shape s) {
        Model model = s.getModel();
        return (model == null) ? null : model.getContainer();
    }
}
