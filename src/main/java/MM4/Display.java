/*
 * Reports the attached screens to a Max patch: a bang or count message sends the number of screen
 * devices, and a coords message with a screen index sends that screen's bounding box. Both methods
 * build a graphics environment on every call from the class named by the java.awt.graphicsenv
 * system property, then ask it for its screen devices. Replies go out of outlet 0 as a selector
 * word followed by numbers. Failures produce no outlet output at all.
 */
package MM4;

import com.cycling74.max.Atom;
import com.cycling74.max.MaxObject;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Display extends MaxObject {

    /**
     * A plain bang gives exactly the same reply as a count message.
     */
    public void bang() {
        count();
    }
    
    public void count(){
        try {
            //get system wide GraphicsEnvironment
            String className = System.getProperty("java.awt.graphicsenv");

            //use reflection to instantiate non-standard class
            GraphicsEnvironment env = (GraphicsEnvironment) Class.forName(className).newInstance();
            // A new environment object is created per call from the property's class name, and the
            // cast assumes that class is a GraphicsEnvironment subclass.
            GraphicsDevice[] devices = env.getScreenDevices();
            int numberOfScreens = devices.length;

            String finalString = "count " + numberOfScreens;

            // Atom.parse splits on spaces, so "count 2" leaves as the symbol count followed by the
            // int 2 rather than as one string.
            Atom[] atoms = Atom.parse(finalString);
            outlet(0, atoms);

        } catch (HeadlessException e) {
            // Headless and reflection failures are only printed or logged, so the patch receives
            // no reply and must not wait for one.
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException ex) {
            Logger.getLogger(Display.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Display.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    public void coords(Atom[] values){
        
        try {
            //get system wide GraphicsEnvironment
            String className = System.getProperty("java.awt.graphicsenv");

            //use reflection to instantiate non-standard class
            GraphicsEnvironment env = (GraphicsEnvironment) Class.forName(className).newInstance();
            GraphicsDevice[] devices = env.getScreenDevices();
            int numberOfScreens = devices.length;

            // Only an int first atom is accepted; an empty message or a float such as 1.0 falls
            // through to the error post.
            if (values.length > 0 && values[0].isInt()) {

                int i = values[0].toInt();
                
                // The index is zero-based, so with two screens only 0 and 1 are valid.
                if (i >= 0 && i < numberOfScreens) {

                    // Bounds are in virtual-desktop coordinates, so a secondary screen can have an
                    // offset or negative x and y.
                    Rectangle r = devices[i].getDefaultConfiguration().getBounds();

                    int x = r.x;
                    int y = r.y;
                    int width = r.width;
                    int height = r.height;
                    
                    // The right and bottom edges are exclusive: a 1920x1080 screen at 1920,0 gives
                    // "coords 1 1920 0 3840 1080".
                    int x2 = x + width;
                    int y2 = y + height;                                        

                    String finalString = "coords " + i + " " + x + " " + y + " " + x2 + " " + y2;

                    Atom[] atoms = Atom.parse(finalString);
                    outlet(0, atoms);

                } else {
                    // Errors go to the Max console via post and nothing leaves the outlet.
                    post("display not found at index");
                }
            } else {
                post("The argument is not a correct number.");
            }

        } catch (HeadlessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException ex) {
            Logger.getLogger(Display.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Display.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
}
