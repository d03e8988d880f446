package app.debug;

import java.util.Arrays;

// Prints messages to standard error for the categories named by the system property app.debug,
// such as -Dapp.debug=5 or -Dapp.debug=1,5; nothing when it is not set.
public class Logger {
    public static void log(int category, String message) {
        // The property is split on commas and each part matched whole, so 15 switches on neither 1
        // nor 5.
        if (Arrays.asList(System.getProperty("app.debug", "").split(",")).contains(String.valueOf(category)))
            System.err.println(message);
    }
}
