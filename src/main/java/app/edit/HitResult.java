package app.edit;

// What a pick found: a shape, or null on empty space.
public class HitResult {
    private final Shape shape;

    HitResult(Shape shape) {
        this.shape = shape;
    }

    /**
     * Null when the pick found no shape, so callers must check.
     */
    public Shape getShape() {
        return shape;
    }
}
