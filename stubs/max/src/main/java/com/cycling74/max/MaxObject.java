/* Stand-in for Max's Java API (max.jar): the base class of an mxj object. Its outlets and Max's window are lines on standard output. */
package com.cycling74.max;

public class MaxObject {

    /**
     * Ignores both counts, unlike Max, which creates that many inlets and outlets.
     */
    protected void declareIO(int inlets, int outlets) {
        // the outlets here are lines on standard output, which need no setting up
    }

    public void outlet(int index, String message) {
        System.out.println("outlet " + index + ": " + message);
    }

    public void outlet(int index, Atom[] atoms) {
        StringBuilder message = new StringBuilder();
        for (Atom atom : atoms) {
            message.append(message.length() == 0 ? "" : " ").append(atom);
        }
        outlet(index, message.toString());
    }

    public static void post(String text) {
        System.out.println("post: " + text);
    }
}
