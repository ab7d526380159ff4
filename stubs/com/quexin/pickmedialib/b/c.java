// Stand-in for the media picker library com.quexin.pickmedialib, which no registry serves.
package com.quexin.pickmedialib.b;

/** A pick request. */
public class c {

    public boolean imagesOnly;

    /** Limits the pick to images. */
    public c H() {
        imagesOnly = true;
        return this;
    }
}
