/*
 * Feeds MM4.LicManager message lines and checks single pairs on outlet 0 and the whole pair map on
 * outlet 1, including a mema.inf round trip in a temp folder.
 */
package MM4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class LicManagerTest {

    @Test
    public void keepsTheFields() throws Exception {
        String out = Patch.send("MM4.LicManager",
                "addPair a 1\nputPair a 2\ngetPair a\ngetAll\nclear\ngetAll\nfake\ngetPair MLID\n");
        // putPair replaces the 1 from addPair, and neither outputs anything; fake is also silent
        // and sets MLID to 9876.
        assertEquals("outlet 0: a 2\noutlet 1: {a=2}\noutlet 1: {}\noutlet 0: MLID 9876\n", out);
    }

    @Test
    public void writesAndReadsMemaInfUnderTheProjectName() throws Exception {
        File dir = Files.createTempDirectory("mema").toFile();
        // Reading with the wrong project name must fail and leave the cleared map empty, while the
        // right name brings MLID back.
        String out = Patch.send("MM4.LicManager", "fake\nwrite " + dir + "\nclear\n"
                + "read " + dir + "/mema.inf wrong_name\ngetAll\n"
                + "read " + dir + "/mema.inf dossier_projet\ngetPair MLID\n");
        String[] lines = out.split("\n");
        assertEquals("outlet 0: write 1", lines[0]);
        assertTrue(new File(dir, "mema.inf").isFile());
        assertTrue(lines[1], lines[1].startsWith("outlet 0: read_error "));
        assertEquals("outlet 1: {}", lines[2]);
        assertEquals("outlet 0: read 1", lines[3]);
        assertEquals("outlet 0: MLID 9876", lines[4]);
    }
}
