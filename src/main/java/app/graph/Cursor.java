/*
 * Forward-only index over a list it reads live, starting at 0: check ok() before current(), then
 * call next().
 */
package app.graph;

import java.util.List;

// Steps through a list of connections.
public class Cursor {
    private final List<Connection> items;
    private int index;

    public Cursor(List<Connection> items) {
        this.items = items;
    }

    public boolean ok() {
        return index < items.size();
    }

    public Connection current() {
        return items.get(index);
    }

    public void next() {
        index++;
    }
}
