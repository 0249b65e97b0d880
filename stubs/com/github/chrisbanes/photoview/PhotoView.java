// Stand-in for the zoomable image view library, which no registry here serves: an ImageView that
// the zoom dialog's layout inflates and the activity fills. Pinch zoom is not reproduced.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    /**
     * Only the XML constructor exists here; the library also has PhotoView(Context).
     */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
