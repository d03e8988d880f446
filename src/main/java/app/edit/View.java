package app.edit;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.geom.Point;

// Draws a scene; hands the left mouse button to its tool and Escape to the tool's abortDrag.
public class View extends JComponent {
    private final Scene scene;

    public View(Scene scene, SelectTool tool) {
        this.scene = scene;
        tool.view = this;
        // Without focus the key listener never receives Escape.
        setFocusable(true);
        MouseAdapter mouse = new MouseAdapter() {
            // Every mouse event keeps the tool's pointer up to date.
            public void mouseMoved(MouseEvent e) {
                tool.pointer = new Point(e.getX(), e.getY());
            }

            public void mousePressed(MouseEvent e) {
                // The pointer is updated before the tool runs, so the tool sees this event's
                // position.
                mouseMoved(e);
                // Other buttons only move the pointer.
                if (SwingUtilities.isLeftMouseButton(e))
                    tool.mousePressedLeft(e.getX(), e.getY());
            }

            public void mouseDragged(MouseEvent e) {
                mouseMoved(e);
                if (SwingUtilities.isLeftMouseButton(e))
                    tool.mouseDraggedLeft(e.getX(), e.getY());
            }

            public void mouseReleased(MouseEvent e) {
                mouseMoved(e);
                if (SwingUtilities.isLeftMouseButton(e))
                    tool.mouseReleasedLeft(e.getX(), e.getY());
            }
        };
        addMouseListener(mouse);
        // Drags arrive as motion events, so the adapter is registered for both kinds.
        addMouseMotionListener(mouse);
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    tool.abortDrag();
            }
        });
    }

    public Scene getScene() {
        return scene;
    }

    // Mode 0 shows the plain pointer; any other mode is a drag, shown with the move pointer.
    public void setMode(int mode) {
        setCursor(java.awt.Cursor.getPredefinedCursor(
                (mode == 0) ? java.awt.Cursor.DEFAULT_CURSOR : java.awt.Cursor.MOVE_CURSOR));
    }

    // Connections are lines between their handle's ends; shapes are boxes painted over them.
    protected void paintComponent(Graphics g) {
        g.setColor(Color.BLACK);
        // Lines are drawn first, so the white fill of each box hides their ends inside it.
        for (Handle h : scene.getHandles()) {
            g.drawLine((int) h.source.getX(), (int) h.source.getY(), (int) h.target.getX(), (int) h.target.getY());
        }
        for (Shape s : scene.getShapes()) {
            // Coordinates are cut to whole pixels, and the corner is the centre less the halves:
            // (80, 80) gives (50, 60).
            int x = (int) s.getPosition().getX() - Shape.HALF_WIDTH;
            int y = (int) s.getPosition().getY() - Shape.HALF_HEIGHT;
            g.setColor(Color.WHITE);
            g.fillRect(x, y, 2 * Shape.HALF_WIDTH, 2 * Shape.HALF_HEIGHT);
            g.setColor(Color.BLACK);
            // drawRect spans one pixel more than fillRect, so for a shape at x 80 the outline runs
            // from 50 to 110.
            g.drawRect(x, y, 2 * Shape.HALF_WIDTH, 2 * Shape.HALF_HEIGHT);
        }
    }
}
