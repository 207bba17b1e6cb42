package net.jalvatec;

import net.jalvatec.presentation.MainActivityTest;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app outside a test run: the stand-in server, then the app (TWPlusApplication) under Robolectric through
 * its launcher intent, and saves the window as a PNG once the home tab shows the server's rows (only that test of
 * MainActivityTest runs). Usage: mvn -q test-compile exec:exec@run-app (target/main_activity.png).
 */
public final class RunApp {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.method(MainActivityTest.class, "theAppStartsOnTheHomeTabWithTheServersRowsAndTheTabsSwitch"));
        for (Failure f : r.getFailures()) System.err.println(f.getTestHeader() + ": " + f.getTrace());
        System.out.println("RunApp: " + r.getRunCount() + " run, " + r.getFailureCount() + " failed; screenshot: "
                + System.getProperty("screenshot.dir", "target") + "/main_activity.png");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
