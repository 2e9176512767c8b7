package app.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (mvn -B test-compile exec:java): runs StartRun under Robolectric, which starts
 * the Application and the launcher as a phone would and prints what the first screen shows.
 */
public final class StartProgram {
    private StartProgram() {
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("Start failed: " + failure.getMessage());
            failure.getException().printStackTrace(System.out);
        }
        System.out.flush();
        // Robolectric leaves its threads running; the exit code tells whether the start worked.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
