// Stand-in for android-gif-drawable's GifDrawable (see GifImageView): the first frame of the GIF,
// decoded by Android's BitmapFactory; it does not animate.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, BitmapFactory.decodeResource(res, id));
        if (getBitmap() == null) {
            throw new IOException("not an image: " + id);
        }
    }
}
