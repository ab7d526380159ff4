// Stand-in for the camera filter library com.zero.magicshow, which no registry serves.
package com.zero.magicshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownView extends TextView {

    public interface c {
        void onFinish();
    }

    private c listener;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(c listener) {
        this.listener = listener;
    }

    public void setSecond(String second) {
        setText(second);
    }

    /** Counts down a second a step, showing the seconds left, then tells the listener. */
    public void l(int seconds) {
        setText(String.valueOf(seconds));
        postDelayed(() -> {
            if (seconds > 1) {
                l(seconds - 1);
            } else if (listener != null) {
                listener.onFinish();
            }
        }, 1000);
    }
}
