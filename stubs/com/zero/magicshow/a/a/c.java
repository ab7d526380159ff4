// Stand-in for the camera filter library com.zero.magicshow, which no registry serves.
package com.zero.magicshow.a.a;

import android.graphics.Bitmap;

/** Told when a photo was taken. */
public interface c {
    void a(Bitmap bitmap);
}
