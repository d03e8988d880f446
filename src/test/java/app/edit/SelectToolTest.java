/*
 * Drives a View with synthetic left-button mouse events and an Escape key over two boxes joined by
 * one connection. It checks painted pixels and where the shape and handle ends end up. Each test
 * builds a fresh scene in open, so moves never carry over.
 */
package app.edit;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

import app.geom.Point;
import app.parse.SceneReader;

public class SelectToolTest {
    private Scene scene;
    private View view;
    private Shape a;
    private Shape b;
    private Handle ab;

    @Before
    public void open() throws Exception {
        scene = SceneReader.read("<node id=\"a\" x=\"80\" y=\"80\">\n<node id=\"b\" x=\"300\" y=\"80\">\n"
                + "<edge from=\"a\" to=\"b\">\n");
        view = new View(scene, new SelectTool());
        view.setSize(400, 300);
        a = scene.getShapes().get(0);
        b = scene.getShapes().get(1);
        // a's first and only connection; its handle starts at source (80, 80) and target (300,
        // 80).
        ab = scene.handleOf(a.connections().current());
    }

    private void mouse(int id, int x, int y) {
        // Button 1 in both the mask and the button makes SwingUtilities.isLeftMouseButton true, so
        // each event reaches the tool's left-button method.
        view.dispatchEvent(new MouseEvent(view, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
                MouseEvent.BUTTON1));
    }

    private static void assertAt(double x, double y, Point p) {
        assertEquals(x, p.getX(), 0);
        assertEquals(y, p.getY(), 0);
    }

    @Test
    public void drawsShapesAsBoxesAndConnectionsAsLines() {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        view.paint(image.getGraphics());
        // The left side of a's box, and the line half way between a and b.
        assertEquals(Color.BLACK.getRGB(), image.getRGB(50, 80));
        assertEquals(Color.BLACK.getRGB(), image.getRGB(190, 80));
        // The line runs through a's centre, but the white fill is painted over it.
        assertEquals(Color.WHITE.getRGB(), image.getRGB(80, 80));
    }

    @Test
    public void dragMovesTheShapeAndItsConnectionEnd() {
        // (85, 75) lies inside a's box, 5 off its centre each way; the assertions expect the last
        // pointer point, not that point plus the grab offset, as the new centre.
        mouse(MouseEvent.MOUSE_PRESSED, 85, 75);
        mouse(MouseEvent.MOUSE_DRAGGED, 120, 150);
        mouse(MouseEvent.MOUSE_DRAGGED, 150, 200);
        mouse(MouseEvent.MOUSE_RELEASED, 150, 200);
        assertAt(150, 200, a.getPosition());
        assertAt(150, 200, ab.source);
        assertAt(300, 80, ab.target);
        assertAt(300, 80, b.getPosition());
    }

    @Test
    public void clickOnEmptySpaceMovesNothing() {
        // Far below both boxes, so nothing is picked and nothing moves.
        mouse(MouseEvent.MOUSE_PRESSED, 190, 250);
        mouse(MouseEvent.MOUSE_RELEASED, 190, 250);
        assertAt(80, 80, a.getPosition());
        assertAt(80, 80, ab.source);
    }

    @Test
    public void escapeEndsTheDragAtThePointer() {
        mouse(MouseEvent.MOUSE_PRESSED, 80, 80);
        mouse(MouseEvent.MOUSE_DRAGGED, 150, 200);
        // Redispatching hands the key straight to the view's listener, so it is not retargeted to
        // a focus owner that a view with no window lacks.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(view,
                new KeyEvent(view, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
        // Drags after Escape no longer move the shape.
        mouse(MouseEvent.MOUSE_DRAGGED, 250, 250);
        mouse(MouseEvent.MOUSE_RELEASED, 250, 250);
        // a stays where the last drag before Escape put it.
        assertAt(150, 200, a.getPosition());
        assertAt(150, 200, ab.source);
    }
}
