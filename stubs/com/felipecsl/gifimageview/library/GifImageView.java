// Stand-in for the GifImageView library: an ImageView that shows the first frame of the image bytes it is given.
package com.felipecsl.gifimageview.library;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBytes(byte[] bytes) {
        setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    // Only the first frame is shown, so there is nothing to animate.
    public void startAnimation() {
    }
}
