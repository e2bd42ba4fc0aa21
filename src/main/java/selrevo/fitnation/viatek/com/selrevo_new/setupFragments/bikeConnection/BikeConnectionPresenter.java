package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.bikeConnection;

import android.content.Context;
import android.os.Handler;

import quaveza.santoble.BLEPeripheral;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;

import java.util.ArrayList;

/**
 * Holds scan state for the connection screen; the Handler is created on the constructing thread's
 * looper, so construct it on the main thread.
 */
public class BikeConnectionPresenter extends BasePresenter<BikeConnectionView> {
    private Handler mHandler;
    private Context mContext;

    private boolean mNotInitialized;
    private ArrayList<BLEPeripheral> mPeripheralsDiscovered = new ArrayList<>();

    private boolean mIsCore;

    public BikeConnectionPresenter(Context context){
        mContext = context;
        mHandler = new Handler();
        mNotInitialized = false;
    }

    void setIsCore(boolean isCore){
        // True when the hosting activity is a CoreActivity.
        mIsCore = isCore;
    }
}
