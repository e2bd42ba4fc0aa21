package selrevo.fitnation.viatek.com.selrevo_new.managers;

import android.util.SparseArray;
import android.util.SparseIntArray;

// This class is used to manage the screen dimensions for Echelon devices
// Provides methods for scaling pixel dimensions based on screen size and density
public class DimensionManager
{
    // Private variables
    private static volatile DimensionManager DIMENSIONINSTANCE;

    // Base screen specs
    private static final double BASE_WIDTH_IN = (18 / 7.0), // 2.57in
            BASE_HEIGHT_IN = 32 / 7.0,                      // 4.57in
            BASE_DPI = 280,                                 // 280ppi
            BASE_WIDTH_PIXELS = BASE_WIDTH_IN * BASE_DPI,   // 720px
            BASE_HEIGHT_PIXELS = BASE_HEIGHT_IN * BASE_DPI, // 1280px

            DAMPING_CONSTANT = 0.25; // Damping Factor

    // Used to store which pixel dimensions scaling is needed to be applied to, and what value to scale them by
    private static final int[] mSpKeys = {8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 23, 24, 27, 28, 40},
            mDpKeys = {4, 6, 7, 12, 16, 18, 20, 24, 25, 26, 27, 28, 30, 32, 35, 40, 45, 48, 50, 54, 60, 64, 70, 80, 90, 100, 115, 125, 146, 150, 175, 180, 200, 225, 250, 265, 300, 400};

    /**
     * Both maps are keyed by the unscaled sp value; setMultiples clears and refills them, so only
     * keys listed in mSpKeys ever have an entry.
     */
    private SparseArray<Float> mSpRawConversions = new SparseArray<>(), mSpDampConversions = new SparseArray<>();
    /**
     * Keyed by the unscaled dp value from mDpKeys; each entry holds a whole pixel count already
     * multiplied by density and size.
     */
    private SparseIntArray mDpDampConversions = new SparseIntArray(), mDpRawConversions = new SparseIntArray();

    private int mHeight, mWidth;

    /**
     * mSizeMultiple stays within 1.0 to 2.0 once setDimensions has run, and is 0 before then.
     */
    private double mDensity, mSizeMultiple, mRawWidthMultiple, mRawHeightMultiple, mScaledDensity;

    public static DimensionManager getInstance()
    {
        // Used for lazy multi-threading synchronization
        if (DIMENSIONINSTANCE == null) {
            synchronized (DimensionManager.class) {
                if (DIMENSIONINSTANCE == null) {
                    DIMENSIONINSTANCE = new DimensionManager();
                }
            }
        }
        return DIMENSIONINSTANCE;
    }

    private DimensionManager()
    {

    }

    // Used during initialization to update the DisplayMetrics specific to the device
    public void setDimensions(int height, int width, double density, boolean layoutSwitched, double scaledDensity)
    {
        mHeight = height;
        mWidth = width;
        mDensity = density;
        mScaledDensity = scaledDensity;

        // Calculate the dimensions in inches for the device
        double tmpHeightInches = mHeight / density, tmpWidthInches = mWidth / density;

        // If the width and height are switched, compare each side against the other base side
        if (layoutSwitched) {
            // When the layout is switched, the device height is measured against the base width,
            // and the device width against the base height.
            mRawHeightMultiple = tmpHeightInches / BASE_WIDTH_IN;
            mRawWidthMultiple = tmpWidthInches / BASE_HEIGHT_IN;
        } else { // Layout is not switched
            mRawHeightMultiple = tmpHeightInches / BASE_HEIGHT_IN;
            mRawWidthMultiple = tmpWidthInches / BASE_WIDTH_IN;
        }

        // Find the size multiple by averaging the raw width and height multiples, kept between 1 and 2
        mSizeMultiple = ((mRawHeightMultiple + mRawWidthMultiple) / 2);
        // Example: raw multiples of 1.2 and 1.4 average to 1.3 and are kept; an average of 0.8
        // becomes 1.0, and 2.6 becomes 2.0.
        mSizeMultiple = Math.max(Math.min(mSizeMultiple, 2.0), 1.0);

        // This must run after mSizeMultiple is set, because every cached conversion is built from
        // it.
        setMultiples();
    }

    private void setMultiples()
    {
        // Clearing first means that when setDimensions runs again, no value left over from earlier
        // metrics stays in the maps.
        mSpRawConversions.clear();
        mSpDampConversions.clear();
        mDpRawConversions.clear();
        mDpDampConversions.clear();

        // Example: with mSizeMultiple 1.6 the damped multiple is 0.5*0.6+1 = 1.3; at the 2.0 cap
        // it reaches the 1.5 limit. The dpi value is density/160, so a density of 320 gives 2.0.
        double dpi = mDensity / 160.0, dampedMultiple = Math.min((0.5 * (mSizeMultiple - 1.0)) + 1.0, 1.5); // Damped multiple is capped at 1.5

        // Add the raw conversion SP values to the dictionary
        for (int val : mSpKeys) {
            // sp values are rounded to whole units but kept as floats. Example: 14 at a multiple
            // of 1.3 gives 18.2, which rounds to 18.0.
            mSpRawConversions.put(val, (float)Math.round(mSizeMultiple * val));
            mSpDampConversions.put(val, (float)Math.round(Math.max(1, dampedMultiple) * val));
        }

        for (int val : mDpKeys) {
            // The cast truncates toward zero rather than rounding. Example: 25 dp at dpi 2.0 and a
            // multiple of 1.3 gives 65.0, which becomes 65.
            mDpRawConversions.put(val, (int)((val * dpi) * mSizeMultiple));
            mDpDampConversions.put(val, (int)((val * dpi) * Math.max(1.0, dampedMultiple)));
        }
    }

    //<editor-fold desc="Getter Methods">
    public float getSPMultiple(int value, boolean isDamped)
    {
        // While the maps are empty and no height is set, the unscaled value is returned. Once a
        // height exists, the maps are rebuilt first.
        if (mSpDampConversions == null || mSpRawConversions == null || mSpDampConversions.size() == 0 || mSpRawConversions.size() == 0) {
            if (mHeight <= 0) {
                return value;
            } else {
                setMultiples();
            }
        }

        if (isDamped) {
            // A value missing from mSpKeys gets no entry, so the unscaled value passed in is
            // returned for it.
            return mSpDampConversions.get(value, (float) value);
        } else {
            return mSpRawConversions.get(value, (float) value);
        }
    }

    public int getDPMultiple(int value, boolean isDamped)
    {
        if (mDpDampConversions == null || mDpRawConversions == null || mDpRawConversions.size() == 0 || mDpDampConversions.size() == 0) {
            if (mHeight <= 0) {
                return value;
            } else {
                setMultiples();
            }
        }

        if (isDamped) {
            // A value missing from mDpKeys returns 0, the SparseIntArray default, and not the
            // value passed in.
            return mDpDampConversions.get(value);
        } else {
            return mDpRawConversions.get(value);
        }
    }

    public double getScaledDensity()
    {
        // This returns density/160 and ignores the mScaledDensity field that setDimensions stores.
        return (mDensity / 160.0);
    }
    public int getPixelHeight()
    {
        return mHeight;
    }
    public int getPixelWidth()
    {
        return mWidth;
    }
    public double getSizeMultiple()
    {
        return mSizeMultiple;
    }
    public double getRawHeightMultiple()
    {
        return mRawHeightMultiple;
    }
    //</editor-fold>
}
