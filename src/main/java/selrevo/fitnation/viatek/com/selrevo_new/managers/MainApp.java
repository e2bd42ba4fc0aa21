package selrevo.fitnation.viatek.com.selrevo_new.managers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import quaveza.santoble.BLEPeripheral;

import selrevo.fitnation.viatek.com.selrevo_new.CoreActivity;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.MyExceptionHandler;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;

/**
 * This class is used to initialize application
 * Provides getter method to  get current app context
 * Create register all activity callbacks to track if app and current user`s Activity in foreground
 */
public class MainApp extends Application {

    public static MainApp instance;
    private static Context mContext;

    public static ArrayList<BLEPeripheral> mPeripheralsDiscovered = new ArrayList<>();

    /**
     * Will be false when the user places the app in the background
     */
    public static boolean mAppInForeground = true;

    /**
     * Will be false when the most recent Activity isn't an instance of CoreActivity
     */
    public static boolean mMostRecentActivityIsCore = false;

    @Override
    public void onCreate() {

        super.onCreate();
        instance = this;
        mContext = getApplicationContext();

        // Setting any RxJava error handler stops undeliverable errors from crashing the app.
        // Exceptions of other types also reach the end of the handler and are ignored without
        // being rethrown.
        RxJavaPlugins.setErrorHandler(e -> {
            if ((e instanceof IOException) || (e instanceof SocketException)) {
                // fine, irrelevant network problem or API that throws on cancellation
                return;
            }
            if (e instanceof InterruptedException) {
                // fine, some blocking code was interrupted by a dispose call
                return;
            }
            if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                // that's likely a bug in the application
                return;
            }
            if (e instanceof IllegalStateException) {
                // that's a bug in RxJava or in a custom operator
                return;
            }
        });

        registerActivityLifecycleCallbacks(new AppLifeCycleTracker());

    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }


    public static MainApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return mContext;
    }

    // This class is used to track the state of the Echelon application
    class AppLifeCycleTracker implements ActivityLifecycleCallbacks {

        private int numStarted = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // This handler is replaced each time an activity starts, so it always holds the most
            // recently started activity.
            Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(activity));
            mMostRecentActivityIsCore = activity instanceof CoreActivity;
            if (numStarted == 0) {
                // app went to foreground
                mAppInForeground = true;
            }
            // The counter counts started activities that are not yet stopped. The foreground flag
            // flips only when the count moves between 0 and 1.
            numStarted ++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Going from one started activity to zero means the app has moved to the background.
            // This relies on every onActivityStarted being paired with an onActivityStopped.
            numStarted--;
            if (numStarted == 0) {
                // app went to background
                mAppInForeground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
