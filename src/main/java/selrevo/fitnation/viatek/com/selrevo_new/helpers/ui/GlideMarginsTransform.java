/*
 * A Glide transformation that trims a transparent border and scales the rest to the requested box,
 * keeping the source's proportions. It measures the border by stepping down the diagonal from the
 * top-left corner until a pixel's alpha reaches 200, then crops that many pixels from every side.
 */
package selrevo.fitnation.viatek.com.selrevo_new.helpers.ui;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class GlideMarginsTransform extends BitmapTransformation
{
    private static final String ID = "selrevo.fitnation.viatek.com.selrevo_new.helpers.ui.GlideMarginsTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight)
    {
        // Keep the source aspect ratio, fitting the longer side
        if (toTransform.getWidth() > toTransform.getHeight()) {
            // Example: a 400x200 source with outWidth 100 gives outHeight 100 * 0.5 = 50, which
            // replaces the requested height.
            outHeight = (int)(outWidth * ((double)toTransform.getHeight() / toTransform.getWidth()));
        } else {
            outWidth = (int)(outHeight * ((double)toTransform.getWidth() / toTransform.getHeight()));
        }

        // i is incremented before the first read, so pixel (0,0) is never sampled.
        int i = 0;
        Bitmap newBitmap = null;
        int marginSize = 0;
        int alpha = 0;

        // Walk the diagonal until an opaque pixel marks the end of the margin
        while (alpha < 200) {
            i++;
            marginSize = i;
            alpha = Color.alpha(toTransform.getPixel(i, i));
            if (i > 50) break;
        }

        // If no pixel from (1,1) to (51,51) reached the threshold, the image is only scaled and
        // not cropped.
        if (i > 50) {
            newBitmap = Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, false);

        } else {

            // Example: in a 300x300 source whose first opaque diagonal pixel is (10,10), this
            // keeps a 280x280 region starting at (10,10).
            newBitmap = Bitmap.createBitmap(toTransform, marginSize, marginSize,
                    (toTransform.getWidth() - marginSize * 2), (toTransform.getHeight() - marginSize * 2));

            newBitmap = Bitmap.createScaledBitmap(newBitmap, outWidth, outHeight, false);
        }

        return newBitmap;
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest)
    {
        // Provide a unique key to prevent cache collisions with other transformations
        // (e.g. RoundedCornersTransformation, etc...)
        messageDigest.update(ID_BYTES);
    }
}
