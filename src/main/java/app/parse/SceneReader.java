package app.parse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import app.edit.Model;
import app.edit.Scene;
import app.edit.Shape;
import app.geom.Point;
import app.graph.Connection;
import app.graph.Cursor;
import app.graph.Node;

// Builds a scene from tags: <node id x y> puts a shape centred on (x, y), <edge from to> joins
// two nodes read before it. Other tags are passed over.
public class SceneReader {
    public static Scene read(String text) throws IOException {
        Scene scene = new Scene();
        Map<String, Node> nodes = new HashMap<>();
        List<Connection> connections = new ArrayList<>();
        TokenStream tokens = new TokenStream(text);
        Properties p = new Properties();
        // TagParser fills p with the tag's attributes and returns null when no tag remains.
        for (String tag = TagParser.readTagName(tokens, p); tag != null; tag = TagParser.readTagName(tokens, p)) {
            if (tag.equals("node")) {
                Node n = new Node(scene);
                // With a repeated id, later edges join the newer node, while the earlier shape
                // stays.
                nodes.put(p.getProperty("id"), n);
                // A missing or non-numeric x or y throws here and stops the read.
                Point at = new Point(Double.parseDouble(p.getProperty("x")), Double.parseDouble(p.getProperty("y")));
                scene.add(new Shape(new Model(n), at));
            } else if (tag.equals("edge")) {
                // Edges must follow both of their nodes, because nodeOf refuses an id not read
                // yet.
                connections.add(new Connection(nodeOf(nodes, p.getProperty("from")), nodeOf(nodes, p.getProperty("to"))));
            }
            // A tag's attributes are not to be mistaken for the next one's.
            p.clear();
        }
        // Handles are made only after all tags are read, once every shape exists.
        scene.addAll(new Cursor(connections));
        return scene;
    }

    private static Node nodeOf(Map<String, Node> nodes, String id) throws IOException {
        Node n = nodes.get(id);
        if (n == null)
            throw new IOException("Edge names a node not read before it: " + id);
        return n;
    }
}
