/*
 * A VideoView with nothing of its own: its one constructor passes the context and XML attributes
 * straight to VideoView.
 */
package com.studio.junkylogic.girlshairstyle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video view of fragment_swipe; layouts inflate it through the two-argument constructor.
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
