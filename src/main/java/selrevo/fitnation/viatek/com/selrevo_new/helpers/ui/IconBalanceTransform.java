/*
 * A Glide transformation that crops fully transparent margins from all four sides of an image. It
 * moves inward from each edge one column or row at a time and samples every third pixel along that
 * line. An edge stops as soon as any sampled pixel has alpha above 0, and the bitmap is then cut
 * to the box that remains. If the edges cross before all four have stopped, the source is returned
 * unchanged.
 */
package selrevo.fitnation.viatek.com.selrevo_new.helpers.ui;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class IconBalanceTransform extends BitmapTransformation
{
    private static final String ID = "selrevo.fitnation.viatek.com.selrevo_new.helpers.ui.IconBalanceTransform";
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
        // right and bottom start at 1 because they are subtracted from width and height to index
        // the outermost column and row.
        int right = 1;
        int bottom = 1;

        while (leftWhitespace || topWhitespace || rightWhitespace || bottomWhitespace) {
            // This check runs before each scan pass, so a fully transparent image comes back
            // uncropped.
            if (left > width - right || top > height - bottom) {
                return source;
            }
            // Along each edge line this samples offsets 1, 4, 7 and so on, up to the length of the
            // shorter side.
            for (int dimOffset = 1 ; dimOffset < Math.min(width, height); dimOffset += 3) {
                if (leftWhitespace && Color.alpha(pixels[left + dimOffset * width]) > 0) {
                    leftWhitespace = false;
                }
                if (rightWhitespace && Color.alpha(pixels[(width - right) + dimOffset * width]) > 0) {
                    rightWhitespace = false;
                }
                if (topWhitespace && Color.alpha(pixels[top * width + dimOffset]) > 0) {
                    topWhitespace = false;
                }
                if (bottomWhitespace && Color.alpha(pixels[(height - bottom) * width + dimOffset]) > 0) {
                    bottomWhitespace = false;
                }
            }

            if (leftWhitespace) left++;
            if (rightWhitespace) right++;
            if (topWhitespace) top++;
            if (bottomWhitespace) bottom++;
        }

        // Example: a 100x100 source with left=10, right=5 gives width 100-15+1=86.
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
