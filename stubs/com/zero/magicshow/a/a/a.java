// Stand-in for the camera filter library com.zero.magicshow, which no registry serves.
package com.zero.magicshow.a.a;

/** Told when the camera view is ready for a filter. */
public interface a {
    void a();
}
