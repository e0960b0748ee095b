/*
 * Runs MM4.Test in a separate JVM on target/classes and checks the first line it prints and that
 * it exits with status 0.
 */
package MM4;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.junit.Test;

public class BuildStampTest {

    @Test
    public void printsTheBuildStamp() throws Exception {
        Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", "target/classes", "MM4.Test").start();
        assertEquals("last modified 08/04/15", new BufferedReader(new InputStreamReader(java.getInputStream())).readLine());
        assertEquals(0, java.waitFor());
    }
}
