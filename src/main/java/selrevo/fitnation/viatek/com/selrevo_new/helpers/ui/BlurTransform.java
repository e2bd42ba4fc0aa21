/*
 * A Glide bitmap transformation that blurs by downsampling. It shrinks the source by SCALE with
 * filtering, then scales the small copy straight to the requested output size. Glide's caches tell
 * it apart through the fixed ID, which is fed to the disk cache key and used for equality and
 * hashing.
 */
package selrevo.fitnation.viatek.com.selrevo_new.helpers.ui;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs an image for use as a background: it is shrunk to an eighth of its size and scaled back up
 * with filtering.
 */
public class BlurTransform extends BitmapTransformation
{
    private static final String ID = "selrevo.fitnation.viatek.com.selrevo_new.helpers.ui.BlurTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    /**
     * Shrink factor per side: a 1080x720 source becomes 135x90 before it is scaled back up.
     */
    private static final int SCALE = 8;

    public BlurTransform(Context context)
    {
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight)
    {
        // Math.max(1, ...) keeps tiny images valid: a source 5 pixels wide would divide to 0,
        // which createScaledBitmap rejects.
        Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, toTransform.getWidth() / SCALE),
                Math.max(1, toTransform.getHeight() / SCALE), true);
        return Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest)
    {
        messageDigest.update(ID_BYTES);
    }

    @Override public boolean equals(Object o)
    {
        // All instances are equal because the transform has no settings, which matches the
        // constant hash and cache key.
        return o instanceof BlurTransform;
    }

    @Override public int hashCode()
    {
        return ID.hashCode();
    }
}
