/* Stand-in for Max's Java API (max.jar): one atom of a message, an int where its word is a whole number, else a word. */
package com.cycling74.max;

public class Atom {
    private final String word;

    private Atom(String word) {
        this.word = word;
    }

    /**
     * Numbers with a point stay words here, whereas Max's Atom.parse makes float atoms of them.
     */
    public static Atom[] parse(String message) {
        String trimmed = message.trim();
        if (trimmed.isEmpty()) {
            return new Atom[0];
        }
        String[] words = trimmed.split("\\s+");
        Atom[] atoms = new Atom[words.length];
        for (int i = 0; i < words.length; i++) {
            atoms[i] = new Atom(words[i]);
        }
        return atoms;
    }

    public boolean isInt() {
        try {
            Integer.parseInt(word);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public int toInt() {
        return Integer.parseInt(word);
    }

    @Override
    public String toString() {
        return word;
    }
}
