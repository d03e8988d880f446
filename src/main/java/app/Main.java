package app;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import app.edit.Scene;
import app.edit.SelectTool;
import app.edit.View;
import app.parse.SceneReader;

// Opens the diagram file named on the command line in a window, with SelectTool.
public class Main {
    public static void main(String[] args) throws IOException {
        // The file is read and parsed before any window opens, so a missing argument or an
        // unreadable file ends the program with an exception.
        Scene scene = SceneReader.read(Files.readString(Path.of(args[0])));
        // Swing components are built and shown on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {
            View view = new View(scene, new SelectTool());
            JFrame frame = new JFrame(args[0]);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(view);
            frame.setSize(640, 480);
            frame.setVisible(true);
            // Escape reaches the view only while it has the focus.
            view.requestFocusInWindow();
        });
    }
}
