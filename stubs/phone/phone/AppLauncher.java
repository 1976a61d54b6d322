// Stand-in for the phone: main() that runs Phone through JUnit (Robolectric needs its runner for the sandbox).
package phone;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class AppLauncher {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Phone.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
