/*
 * Captures a class's console output by pointing System.out at an in-memory buffer while Mxj.run
 * feeds it the message lines.
 */
package MM4;

import com.cycling74.max.Mxj;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

/** Starts a class as the stand-in's mxj box does and gives back what left its outlets and posts. */
class Patch {

    static String send(String className, String messages) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            Mxj.run(className, new BufferedReader(new StringReader(messages)));
        } finally {
            // This is restored in finally, so a failing run leaves later output on the real
            // console.
            System.setOut(console);
        }
        return out.toString();
    }
}
