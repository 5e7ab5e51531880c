package run;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
        // -Damap.location=lat,lng is handed on by the pom; unset, Maven leaves the expression: the map stand-in's default
        String position = System.getProperty("amap.location");
        if (position != null && (position.isEmpty() || position.startsWith("${"))) {
            System.clearProperty("amap.location");
        }
        // LaunchApp runs in Robolectric's own class loader, so the steps go through a system property
        System.setProperty(LaunchApp.STEPS, String.join("\n", withQuotes(args)));
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The steps as typed. The exec plugin splits -Drun.args at spaces and drops the quotes it reads as grouping, so a
     * route's JSON parameter ({"page":"router"}) would arrive as {page:router}, a scanned code's JSON payload too. The
     * mvn script keeps the command line as typed in MAVEN_CMD_LINE_ARGS: a route or scan step's double quotes are taken
     * from there, when that text splits into the same steps; every other step is as the plugin gave it (quotes still
     * group words: type:x="two words").
     */
    static String[] withQuotes(String[] args) {
        String line = System.getenv("MAVEN_CMD_LINE_ARGS");
        int at = line == null ? -1 : line.indexOf("-Drun.args=");
        if (at < 0 || Arrays.stream(args).noneMatch(AppRunner::keepsQuotes)) {
            return args;
        }
        List<String[]> typed = split(line.substring(at + "-Drun.args=".length()), args.length);
        if (typed == null) {
            return args;
        }
        String[] steps = args.clone();
        for (int i = 0; i < steps.length; i++) {
            if (!typed.get(i)[0].equals(args[i])) {
                return args; // not the same command line (quoted otherwise): as the plugin gave them
            }
            if (keepsQuotes(args[i])) {
                steps[i] = typed.get(i)[1];
            }
        }
        return steps;
    }

    /** A step whose text is handed on as typed: a route, or what a scanned code holds. */
    private static boolean keepsQuotes(String step) {
        return step.startsWith("route:") || step.startsWith("scan:");
    }

    /**
     * The first n words of a command line split as the exec plugin splits it (spaces outside quotes; '...' and "..."
     * group and are dropped), each as {as split, with its double quotes kept}; null when it has fewer.
     */
    private static List<String[]> split(String text, int n) {
        List<String[]> words = new ArrayList<>();
        StringBuilder plain = new StringBuilder();
        StringBuilder kept = new StringBuilder();
        char quote = 0;
        boolean quoted = false;
        for (int i = 0; i < text.length() && words.size() < n; i++) {
            char c = text.charAt(i);
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                    if (c == '"') {
                        kept.append(c);
                    }
                } else {
                    plain.append(c);
                    kept.append(c);
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
                quoted = true;
                if (c == '"') {
                    kept.append(c);
                }
            } else if (c == ' ') {
                if (quoted || plain.length() > 0) {
                    words.add(new String[] {plain.toString(), kept.toString()});
                }
                plain.setLength(0);
                kept.setLength(0);
                quoted = false;
            } else {
                plain.append(c);
                kept.append(c);
            }
        }
        if (words.size() < n && quote == 0 && (quoted || plain.length() > 0)) {
            words.add(new String[] {plain.toString(), kept.toString()});
        }
        return words.size() == n ? words : null;
    }
}
