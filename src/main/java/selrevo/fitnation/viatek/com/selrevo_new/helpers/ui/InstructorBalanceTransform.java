/*
 * A Glide transformation that crops nearly transparent margins from an image. A sampled pixel
 * counts as content only when its alpha exceeds 200, so faint edges are trimmed too. Each pass
 * samples every third pixel along the current outer column or row of each side still moving, and
 * moves that side inward when nothing qualifies. The loop ends when all four sides have found
 * content or when the sides cross. Crossing returns the source untouched.
 */
package selrevo.fitnation.viatek.com.selrevo_new.helpers.ui;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class InstructorBalanceTransform extends BitmapTransformation
{
    private static final String ID = "selrevo.fitnation.viatek.com.selrevo_new.helpers.ui.InstructorBalanceTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(BitmapPool pool,Bitmap source, int outWidth, int outHeight)
    {

        int width = source.getWidth();
        int height = source.getHeight();
        int [] pixels = new int[width * height];

        source.getPixels(pixels, 0, width, 0, 0, width, height);

        boolean leftWhitespace = true;
        boolean topWhitespace = true;
        boolean rightWhitespace = true;
        boolean bottomWhitespace = true;

        int left = 0;
        int top = 0;
        // right and bottom start at 1 so that width - right and height - bottom address the last
        // column and row.
        int right = 1;
        int bottom = 1;

        while ((leftWhitespace || topWhitespace || rightWhitespace || bottomWhitespace)
                && left <= width - right && top <= height - bottom) {
            for (int dimOffset = 1 ; dimOffset < Math.min(width, height); dimOffset += 3) {
                // Example: if column 0 has a sampled pixel with alpha 255, left stays 0 and only
                // the other sides keep moving.
                if (leftWhitespace && Color.alpha(pixels[left + dimOffset * width]) > 200) {
                    leftWhitespace = false;
                }
                if (rightWhitespace && Color.alpha(pixels[(width - right) + dimOffset * width]) > 200) {
                    rightWhitespace = false;
                }
                if (topWhitespace && Color.alpha(pixels[top * width + dimOffset]) > 200) {
                    topWhitespace = false;
                }
                if (bottomWhitespace && Color.alpha(pixels[(height - bottom) * width + dimOffset]) > 200) {
                    bottomWhitespace = false;
                }
            }

            if (leftWhitespace) left++;
            if (rightWhitespace) right++;
            if (topWhitespace) top++;
            if (bottomWhitespace) bottom++;
        }

        // An image that is faint all over moves the edges past each other, and then nothing is
        // cropped.
        if (left > width - right || top > height - bottom) {
            return source;
        }

        // The result keeps everything from the first to the last opaque column and row found.
        source = Bitmap.createBitmap(source, left, top, (source.getWidth() - (left + right) + 1),
                (source.getHeight() - (top + bottom) + 1));

        return source;
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest)
    {
        // Provide a unique key to prevent cache collisions with other transformations
        // (e.g. RoundedCornersTransformation, etc...)
        messageDigest.update(ID_BYTES);
    }
}
