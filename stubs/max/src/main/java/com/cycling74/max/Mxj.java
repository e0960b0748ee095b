/* Stand-in for Max's mxj box: creates the named MaxObject class and sends it the messages read from standard input, one a line. */
package com.cycling74.max;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class Mxj {

    public static void main(String[] args) throws Exception {
        run(args[0], new BufferedReader(new InputStreamReader(System.in)));
    }

    public static void run(String className, BufferedReader messages) throws Exception {
        // Only a no-argument constructor is used here, so box arguments never reach the object as
        // they do in Max.
        Object box = Class.forName(className).getDeclaredConstructor().newInstance();
        String line;
        while ((line = messages.readLine()) != null) {
            Atom[] atoms = Atom.parse(line);
            if (atoms.length > 0) {
                send(box, atoms[0].toString(), Arrays.copyOfRange(atoms, 1, atoms.length));
            }
        }
    }

    private static void send(Object box, String name, Atom[] args) throws IllegalAccessException {
        for (Method method : box.getClass().getMethods()) {
            if (!method.getName().equals(name)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] params;
            if (types.length == 1 && types[0] == Atom[].class) {
                params = new Object[] {args};
            } else if (types.length == args.length && allStrings(types)) {
                params = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    params[i] = args[i].toString();
                }
            } else {
                continue;
            }
            try {
                method.invoke(box, params);
            } catch (InvocationTargetException e) {
                MaxObject.post(e.getCause().toString());
            }
            return;
        }
        MaxObject.post("no method " + name + " with " + args.length + " arguments");
    }

    private static boolean allStrings(Class<?>[] types) {
        for (Class<?> type : types) {
            if (type != String.class) {
                return false;
            }
        }
        return true;
    }
}
