/*
 * Decides whether the connected machine needs new firmware and sends it over Bluetooth with the
 * Nordic DFU library. The screen first stores the machine's reported version with updateVersions;
 * newCheckForUpdate then compares it with the version string resource and hands the view its
 * status text, button label and whether an install is needed. updateFirmware starts DfuService on
 * the peripheral's address. The listener that registerDFU adds forwards progress, completion and
 * errors to the view, so it has to be registered before the install starts and removed with
 * unregisterDFU when the screen goes.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.firmware;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;
import quaveza.santoble.BLEManager;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.dfu.DfuService;

/**
 * Compares the connected machine's firmware with the one shipped with the app (res/raw/firmware,
 * its version in R.string.latest_firmware_version) and installs it through DfuService.
 */
public class FirmwarePresenter extends BasePresenter<FirmwareView> {
    private final Context mContext;
    private String mFirmwareVersion = "";

    /**
     * One listener instance, so registerDFU and unregisterDFU add and remove the same object; each
     * callback reaches the view only while it is attached.
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onProgressChanged(@NonNull String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            ifViewAttached(view -> view.dfuProgressChanged(percent));
        }

        @Override
        public void onDfuCompleted(@NonNull String deviceAddress) {
            ifViewAttached(FirmwareView::dfuCompleted);
        }

        @Override
        public void onError(@NonNull String deviceAddress, int error, int errorType, String message) {
            ifViewAttached(view -> view.onError(message, error));
        }
    };

    public FirmwarePresenter(Context context) {
        mContext = context;
    }

    void updateVersions(String firmwareVersion, String hardwareVersion) {
        // The firmware version is what newCheckForUpdate compares against the shipped one.
        mFirmwareVersion = firmwareVersion;
    }

    void newCheckForUpdate(boolean hasCheckedForUpdate, boolean isUpdateNeeded) {
        String latest = mContext.getString(R.string.latest_firmware_version);
        boolean needed = isOlder(mFirmwareVersion, latest);
        String text = needed ? mContext.getString(R.string.firmware_update_available, latest) : mContext.getString(R.string.firmware_up_to_date);
        String button = mContext.getString(needed ? R.string.action_install_update : R.string.firmware_no_update);
        ifViewAttached(view -> view.updateUpdateText(text, button, true, needed));
    }

    /** Sends the shipped firmware to the connected machine; progress comes back to the view. */
    void updateFirmware() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later need a notification channel for the DFU service's progress
            // notification.
            DfuServiceInitiator.createDfuNotificationChannel(mContext);
        }
        new DfuServiceInitiator(BLEManager.getInstance().getPeripheral().getAddress())
                .setKeepBond(false)
                .setBinOrHex(DfuBaseService.TYPE_APPLICATION, R.raw.firmware)
                .start(mContext, DfuService.class);
    }

    void registerDFU() {
        DfuServiceListenerHelper.registerProgressListener(mContext, mDfuProgressListener);
    }

    void unregisterDFU() {
        DfuServiceListenerHelper.unregisterProgressListener(mContext, mDfuProgressListener);
    }

    /** Whether the dotted version is below the other, part by part ("02.00.03" below "2.0.4"). */
    private static boolean isOlder(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            // The first differing part decides and missing parts count as 0, so "2.1" against
            // "2.1.0" compares 2=2, 1=1, 0=0 and returns false.
            if (x != y) return x < y;
        }
        return false;
    }
}
