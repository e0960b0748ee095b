/*
 * Standalone entry point that only prints a fixed note to standard output.
 */
package MM4;

import java.io.IOException;

public class Test {
    
    public static void main(String[] args) throws IOException {
        System.out.println("last modified 08/04/15");  
    }  
}
