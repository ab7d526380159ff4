// Stand-in for the media picker library com.quexin.pickmedialib, which no registry serves.
package com.quexin.pickmedialib.b;

/** A picked item. */
public class b {

    private final String path;

    public b(String path) {
        this.path = path;
    }

    /** The item's file path. */
    public String e() {
        return path;
    }
}
