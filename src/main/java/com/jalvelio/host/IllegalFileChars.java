/*
 * Wraps a string of forbidden characters and tests names against it; each enum constant carries
 * its own instance, so Mac files and folders use the same three-character set through separate
 * objects.
 */
package com.jalvelio.host;

/** IllegalFileChars holds the characters that an operating system forbids in names. */
public final class IllegalFileChars {
    // '/' separates a path's parts, ':' is the Finder's separator, and NUL ends a C string.
    private static final String MAC = "/:\0";

    private final String chars;

    private IllegalFileChars(String chars) {
        this.chars = chars;
    }

    /** True when the name holds none of the characters. */
    public boolean in(String name) {
        // Each character of the name is looked up in the set, so an empty name has nothing to
        // match and passes.
        return name.chars().noneMatch(c -> chars.indexOf(c) >= 0);
    }

    /** Illegal in a file name. */
    public enum ForFiles {
        ON_MAC;

        /**
         * Built once per constant when the enum loads.
         */
        public final IllegalFileChars NotFound = new IllegalFileChars(MAC);
    }

    /** Illegal in a folder name. */
    public enum ForFolders {
        ON_MAC;

        public final IllegalFileChars NotFound = new IllegalFileChars(MAC);
    }
}
