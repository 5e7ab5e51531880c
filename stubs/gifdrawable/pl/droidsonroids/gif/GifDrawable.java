// Plain stand-in for android-gif-drawable (pl.droidsonroids.gif): the served library decodes GIFs in native code,
// which can't load here. This one shows the picture's first frame, decoded by the platform, without animation.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, BitmapFactory.decodeResource(res, id));
    }
}
