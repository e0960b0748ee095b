/*
 * Checks MM4.SystemUID's bang output for cmd's volume lines on Windows, its fixed reply under Mac
 * OS X, and its osVersion reply.
 */
package MM4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SystemUIDTest {

    @Test
    public void givesTheVolumeSerialFromCmd() throws Exception {
        String out = Patch.send("MM4.SystemUID", "bang\n");
        // The serial is two groups of four uppercase hex digits joined by a dash.
        assertTrue(out, out.matches("outlet 0:  Volume in drive C has no label\\.\n"
                + "outlet 0:  Volume Serial Number is [0-9A-F]{4}-[0-9A-F]{4}\n"));
    }

    @Test
    public void givesNothingOnMacOsX() throws Exception {
        String os = System.getProperty("os.name");
        System.setProperty("os.name", "Mac OS X");
        try {
            assertEquals("outlet 0: nothing\n", Patch.send("MM4.SystemUID", "bang\n"));
        } finally {
            // This is restored even on failure, so later tests see the real OS name.
            System.setProperty("os.name", os);
        }
    }

    @Test
    public void givesTheOsVersion() throws Exception {
        assertEquals("outlet 0: " + System.getProperty("os.version") + "\n", Patch.send("MM4.SystemUID", "osVersion\n"));
    }
}
