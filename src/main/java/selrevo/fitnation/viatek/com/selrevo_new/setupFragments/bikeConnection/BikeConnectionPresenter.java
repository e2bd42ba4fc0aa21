package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.bikeConnection;

import android.content.Context;
import android.os.Handler;

import quaveza.santoble.BLEManager;
import quaveza.santoble.BLEPeripheral;

import selrevo.fitnation.viatek.com.selrevo_new.CorePresenter;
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
    private CorePresenter mCorePresenter;

    public BikeConnectionPresenter(Context context){
        mContext = context;
        mHandler = new Handler();
        mNotInitialized = false;
    }

    void setIsCore(boolean isCore){
        // True when the hosting activity is a CoreActivity.
        mIsCore = isCore;
    }

    /**
     * Outside CoreActivity no CorePresenter runs, so while the screen is started it brings its own
     * to scan, connect and answer the screen's RefreshScanEvent.
     */
    void startBluetooth() {
        if (!mIsCore && mCorePresenter == null) {
            mCorePresenter = new CorePresenter(mContext);
            mCorePresenter.registerEvents();
            mCorePresenter.initializeBluetooth();
        }
    }

    /** The connection stays up for CoreActivity's own presenter. */
    void stopBluetooth() {
        if (mCorePresenter != null) {
            mCorePresenter.unregisterEvents();
            BLEManager.getInstance().unregisterListener(mCorePresenter);
            mCorePresenter = null;
        }
    }
}
