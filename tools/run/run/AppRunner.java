package run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (not a test): starts the server replacement, then the app under Robolectric as a phone would,
 * then the steps given on the command line. mvn -q test-compile exec:exec -Drun.args="click:同意 route:X://activity/y"
 */
public final class AppRunner {
    private AppRunner() {
    }

    public static void main(String[] args) {
        // LaunchApp runs in Robolectric's own class loader, so the steps go through a system property
        System.setProperty(LaunchApp.STEPS, String.join("\n", args));
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
