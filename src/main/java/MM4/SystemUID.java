/*
 * Reports system identity details to the patch. On Mac OS X, bang sends "nothing". On other
 * systems it runs the Windows vol command for drive C and sends each output line, such as the
 * volume label and serial number lines. osVersion sends the os.version property.
 */
package MM4;

import com.cycling74.max.MaxObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class SystemUID extends MaxObject {
    public void bang(){
        String os = System.getProperty("os.name");
        
        try{
            if(os.startsWith("Mac OS X")){
                outlet(0, "nothing");
            } else {
        	    Process p = Runtime.getRuntime().exec("cmd /c vol c:");            
                InputStream lsOut = p.getInputStream();
	        InputStreamReader r = new InputStreamReader(lsOut);
                BufferedReader in = new BufferedReader(r);

                String line;

                // Each output line becomes its own outlet message, in order, before the process is
                // awaited.
                while ((line = in.readLine()) != null) {
		    outlet(0, line);
		}
                in.close();
                p.getOutputStream().close();
                p.getErrorStream().close();
                p.waitFor();
                
	    }
        }

	catch (Exception e)

	{

	// Failures, such as a missing command, go only to the Max console.
	post(e.toString());

	}
    
    }
    
    public void osVersion(){
        outlet(0, System.getProperty("os.version"));
    }
    
 
}
