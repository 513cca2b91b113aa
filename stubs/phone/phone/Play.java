// Phone stand-in: the start. It runs Fruit on the phone under Robolectric and reads commands from
// standard input, one a line (see README), printing after each what the screen and the Android side show.
package phone;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Play {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Play.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        Phone phone = new Phone();
        System.out.println("start -> " + phone.screen() + phone.news());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        try {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isBlank()) System.out.println(line.trim() + " -> " + phone.command(line));
            }
        } finally {
            phone.end();
        }
    }
}
