// Stand-in for the camera filter library com.zero.magicshow, which no registry serves. There is no
// device camera or GL renderer here: the view shows nothing, and a photo is a plain frame of the
// current ratio.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceView;

import com.zero.magicshow.a.a.a;
import com.zero.magicshow.a.a.c;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class MagicCameraView2 extends SurfaceView {

    private final CameraEngine2 engine = new CameraEngine2();
    private float ratio = 16 / 9f;
    private boolean backCamera = true;
    private MagicFilterType filter = MagicFilterType.NONE;
    private a initFilterListener;
    private c takePhotoListener;

    public MagicCameraView2(Context context) {
        super(context);
    }

    /** Height over width of the preview and of the photos. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setIsBackCamera(boolean backCamera) {
        this.backCamera = backCamera;
    }

    public void setFilter(MagicFilterType filter) {
        this.filter = filter;
    }

    public MagicFilterType getFilter() {
        return filter;
    }

    public void setInitFilterListener(a listener) {
        initFilterListener = listener;
    }

    public void setTakePhotoListener(c listener) {
        takePhotoListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (initFilterListener != null) {
            initFilterListener.a();
        }
    }

    /** Switches the lens; true when the back lens was the one in use. */
    public boolean p() {
        boolean wasBack = backCamera;
        backCamera = !backCamera;
        engine.flash = false;
        return wasBack;
    }

    public CameraEngine2 getCameraEngine2() {
        return engine;
    }

    public class CameraEngine2 {

        boolean flash;

        /** Sets the flash and returns the state set: only the back lens has one. */
        public boolean t(boolean on) {
            flash = on && backCamera;
            return flash;
        }

        /** Takes a photo: a frame of the current ratio, handed to the take-photo listener. */
        public void u() {
            Bitmap bitmap = Bitmap.createBitmap(720, Math.round(720 * ratio), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            if (takePhotoListener != null) {
                takePhotoListener.a(bitmap);
            }
        }
    }
}
