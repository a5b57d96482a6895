package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (README): does the host's part and no more. It reads the manifest, and when the
 * screen to start is in the build, runs {@link StartScreen} under Robolectric; otherwise it says plainly
 * that it is missing.
 * {@code mvn -B test -Dtest=StartApp [-Dscreen=<activity class or ARouter path>]}
 */
public class StartApp {

    @Test
    public void start() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        Matcher launcher = Pattern.compile("<activity[^>]*android:name=\"([^\"]+)\"[^>]*>(?:(?!</activity>).)*"
                + "android.intent.category.LAUNCHER", Pattern.DOTALL).matcher(manifest);
        String screen = System.getProperty("screen", "");
        if (screen.isEmpty()) {
            assertTrue("the manifest names no launcher activity", launcher.find());
            screen = launcher.group(1);
        }
        if (!screen.startsWith("/")) {
            try {
                Class.forName(screen, false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                fail("Cannot start: not in the build: " + screen + " (build-excludes.txt lists what is left out)");
            }
        }
        System.setProperty("screen", screen);
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            throw new AssertionError("Starting " + screen + " failed", failure.getException());
        }
    }
}
