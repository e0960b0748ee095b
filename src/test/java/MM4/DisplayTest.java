/*
 * Checks MM4.Display's outlet and post lines against the local AWT screen devices, so it needs at
 * least one screen.
 */
package MM4;

import static org.junit.Assert.assertEquals;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import org.junit.Test;

public class DisplayTest {

    @Test
    public void countsTheScreens() throws Exception {
        int screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices().length;
        // Both bang and count are expected to output the same count line.
        assertEquals("outlet 0: count " + screens + "\noutlet 0: count " + screens + "\n",
                Patch.send("MM4.Display", "bang\ncount\n"));
    }

    @Test
    public void givesTheBoundsOfScreenZero() throws Exception {
        Rectangle r = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[0]
                .getDefaultConfiguration().getBounds();
        // coords gives left, top, right and bottom; e.g. x 0 and width 1920 give a right edge of
        // 1920.
        assertEquals("outlet 0: coords 0 " + r.x + " " + r.y + " " + (r.x + r.width) + " " + (r.y + r.height) + "\n",
                Patch.send("MM4.Display", "coords 0\n"));
    }

    @Test
    public void postsWhenTheIndexIsWrong() throws Exception {
        // An index above the range and one below it post one line each, and a word that is not a
        // number posts another.
        assertEquals("post: display not found at index\npost: display not found at index\n"
                + "post: The argument is not a correct number.\n",
                Patch.send("MM4.Display", "coords 5\ncoords -1\ncoords abc\n"));
    }
}
