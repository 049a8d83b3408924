// Stand-in for android-gif-drawable's GifImageView: the served AAR decodes through its native library,
// which can't load on a JVM. This one is a plain ImageView; a GIF resource shows as its first frame.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
