/*
 * Bridges Bluetooth LE fitness equipment to the app's EventBus and holds the running workout's
 * statistics. It uses the BLEManager singleton to scan, auto-reconnect to the last saved
 * peripheral address, and track connection state. Bike, rower and treadmill status callbacks fold
 * each reading into running totals, maxima, averages and calories, then post a stats event.
 * startSaving starts a one-second countdown that saves the whole state to preferences every third
 * tick and restores it on the next start; clearPersistentWorkout resets it. Nearly all state is
 * static, so every instance shares it and it outlives any one presenter.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;

import quaveza.santoble.BLEManager;
import quaveza.santoble.BLEManagerListener;
import quaveza.santoble.BLEPeripheral;
import quaveza.santoble.BLEPeripheralListener;
import quaveza.santoble.TreadmillPeripheralListener;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import selrevo.fitnation.viatek.com.selrevo_new.managers.MainApp;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.ClassPersistenceObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.WorkoutScheduleObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.BikeStatsEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.ConnectionStatusEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.InclineChangedEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.InitializedEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.RefreshScanEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.ResistanceEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.RowerStatsEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.SpeedChangedEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.StartWorkoutEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.StopWorkoutEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.TreadmillStatsEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives manager callbacks (initialized, discovered, connected, disconnected), peripheral
 * callbacks (bike and rower status, resistance, device info) and treadmill callbacks (status,
 * incline, speed). The StartWorkout, StopWorkout and RefreshScan event handlers only run after
 * registerEvents.
 */
public class CorePresenter extends MvpBasePresenter<CoreView> implements BLEPeripheralListener, BLEManagerListener,

        TreadmillPeripheralListener {

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Carries the scan start, the 200 ms retry and the 10 s timeout runnables. stopScanProcedure
     * clears every pending callback on it, so anything else posted here would be dropped too.
     */
    private static Handler mHandler = new Handler();
    private static Handler mHRHandler = new Handler();
    private Context mContext;
    /**
     * While true, bleDidDiscoverPeripheral ignores every result. It is set from the manager's
     * current peripheral and cleared on disconnect or refresh.
     */
    private boolean mPeripheralNotNull = false;
    private static boolean mListeningForMusic = false;
    /**
     * 0 means disconnected and 1 means connected. It is set to 1 on connect and again on every
     * status callback.
     */
    private static int mConnectionStatus = 0;
    /**
     * Set to 0 by bike status, connect and init callbacks, to 1 by the rower callback and to 2 by
     * the treadmill callback. It is posted with the status in ConnectionStatusEvent.
     */
    private static int mConnectionType = 0;
    private static boolean mInitialized = false;
    /**
     * Consumed once by bleDidDisconnectPeripheral. When set, the next disconnect skips the
     * automatic rescan and resets the flag to false.
     */
    private static boolean mIntentionalDisconnect = false;
    /**
     * Holds the serial number as text, then the version, then the type, filled by
     * onGetDeviceInfoResponse. getDeviceInfo returns this same array, not a copy.
     */
    private static String[] mDeviceInfo = new String[3];
    /**
     * False during the 10 s scan window. It becomes true when the window ends or a peripheral
     * connects.
     */
    private static boolean mCanStartHR;
    private static String mCurrentSongPath = "", mMusicType = "", mMusicSearchValue = "";
    private static long mPauseTime = 0;
    private static boolean mIsConnectBike, mIsEmile, mIsFlexBike, mIsSport, mIsLive, mIsFreestyle, mIsFromResume, mIsRower;
    private static String mRideId = "", mProgramId = "";
    /**
     * mCount only rises while mListeningForMusic is true and not paused, and it divides every
     * running sum. Until it is non-zero, status callbacks post live values and skip accumulation.
     */
    private static int mCurrentSongPosition = 0, mCurrentPositionInSong = 0, mCount = 0;
    private static int mUpdateCheck = 0, mDuration = 0;
    /**
     * resis, cad and wattsv are running sums over mCount readings. resistance, cadence and output
     * are their averages, while maxres and maxw are maxima.
     */
    private static int resistance = 0, calories = 0, resis = 0,
            output = 0, maxres = 1, currentResistance = 1, currentWorkoutTimer = 0, elapsed = 0, heartRate = 0;
    private static Long mTimeRemaining = 0l, mStartTimestamp = 0l;
    /**
     * calculatedCalories grows by one calculateCalories step per counted reading. mSavedCalories
     * and mSavedDistance hold totals restored from a saved workout, added to the device's own
     * counters.
     */
    private static double cadence = 0, cad = 0, maxcad = 0, maxw = 0, wattsv = 0, hrPoints = 0, myCalories = 0, mSavedCalories = 0, calculatedCalories = 0,
            currentWatts = 0, mDistance = 0, mSavedDistance = 0, currentSpeed = 0;
    private static CountDownTimer mClassTime;
    /**
     * Restored from and written back into the saved workout as plain text.
     */
    private static StringBuilder mDataString = new StringBuilder("{}");
    private static MultiWorkoutObject mWorkoutItem;
    /**
     * Static and shared by all instances, so every constructor call adds to the same set.
     * Re-adding an existing altId leaves it unchanged.
     */
    private static Set<String> mAlreadyScheduled = new HashSet<>();
    private static boolean mIsPaused = false;

    /**
     * Returns the live set itself, so callers' changes show up everywhere.
     */
    public static Set<String> getmAlreadyScheduled() {
        return mAlreadyScheduled;
    }

    public CorePresenter(Context mContext) {
        this.mContext = mContext;
        // Seeds the shared schedule set from the current user's workouts. A user with no workouts
        // adds nothing.
        for (WorkoutScheduleObject item : EchelonUserInteractor.getInstance().getUser().getWorkouts()) {
            mAlreadyScheduled.add(item.getAltId());
        }
    }

    public static void removeFromeAlreadyScheduled(String altId){
        mAlreadyScheduled.remove(altId);
    }

    public static void addToAlreadyScheduled(String altId){
        mAlreadyScheduled.add(altId);
    }

    /**
     * If Bluetooth is off, only the system enable request is started and nothing else happens
     * here, so initialization must run again once it is on. If the manager is not yet initialized,
     * the connection step waits for bleDidInitialized.
     */
    public void initializeBluetooth() {
        final BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // NEW_TASK is set because mContext may not be an Activity context.
                enableBluetoothIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(enableBluetoothIntent);
            }
            else {
                // Registered before initialize so that the bleDidInitialized callback reaches this
                // presenter.
                BLEManager.getInstance().registerListener(this);
                if (!BLEManager.getInstance().getInitialized()) {
                    BLEManager.getInstance().initialize(mContext.getApplicationContext());
                }
                else {
                    initializeBikeConnection();
                }
            }
        }
        // BLE technology initializing process
    }

    /**
     * With a known peripheral it only reconnects if not connected, and it does not scan. With none
     * it registers for discovery callbacks and starts a scan.
     */
    void initializeBikeConnection() {
        mPeripheralNotNull = BLEManager.getInstance().getPeripheral() != null;
        if (mPeripheralNotNull) {
            if (!BLEManager.getInstance().getPeripheral().isConnected()) {
                BLEManager.getInstance().connectPeripheral(BLEManager.getInstance().getPeripheral());
            }
        }
        else {
            BLEManager.getInstance().registerListener(this);
            startScanProcedure();
        }
    }

    /**
     * Stops scanning and any workout, drops the connection if one is up, then stops listening to
     * manager callbacks.
     */
    void unregisterBluetooth() {
        stopScanProcedure();
        if (BLEManager.getInstance().getPeripheral() != null) {
            BLEManager.getInstance().getPeripheral().stopWorkout();
            if (BLEManager.getInstance().getPeripheral().isConnected()) {
                BLEManager.getInstance().cancelPeripheralConnection();
            }
        }
        BLEManager.getInstance().unregisterListener(this);
    }

    /**
     * Any earlier scan and its timers are cancelled first, and the shared discovered list is
     * emptied. The runnable polls every 200 ms until the manager reports initialized, then scans
     * for 10 s before stopping.
     */
    public static void startScanProcedure() {
        stopScanProcedure();
        MainApp.mPeripheralsDiscovered.clear();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (BLEManager.getInstance().getInitialized()) {
                    mCanStartHR = false;
                    // The previous scan is stopped before starting so that scanPeripherals begins
                    // from an idle state.
                    BLEManager.getInstance().stopScanPeripherals();
                    BLEManager.getInstance().scanPeripherals();

                    // Ends the scan 10000 ms later. It runs stopScanProcedure, which also clears
                    // this handler.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopScanProcedure();
                            mCanStartHR = true;
                        }
                    }, 10000);
                }
                else {
                    // Re-posts this same runnable, so polling continues until the manager is ready
                    // or the handler is cleared.
                    mHandler.postDelayed(this, 200);
                }
            }
        });
    }

    public static void stopScanProcedure() {
        // When the manager is not yet initialized, nothing is cleared, so a pending 200 ms poll
        // keeps running.
        if (BLEManager.getInstance().getInitialized()) {
            // Halt peripheral scanning and drop pending scan tasks
            BLEManager.getInstance().stopScanPeripherals();
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public static int getConnectionStatus() {
        return mConnectionStatus;
    }

    public static int getConnectionType() {
        return mConnectionType;
    }

    public static boolean getConnectionInitialized() {
        return mInitialized;
    }

    public static void setIntentionalDisconnect() {
        mIntentionalDisconnect = true;
    }

    /**
     * Only forces the status back to 0 (disconnected). No event is posted.
     */
    public static void setmConnectionStatus(){
        mConnectionStatus = 0;
    }

    public static boolean ismIsPaused() {
        return mIsPaused;
    }

    public static void setmIsPaused(boolean mIsPaused) {
        CorePresenter.mIsPaused = mIsPaused;
    }

    public static String[] getDeviceInfo() {
        return mDeviceInfo;
    }

    /**
     * Attaches this presenter as the peripheral's listener before starting, so status callbacks
     * arrive here. It does nothing unless a peripheral exists and reports initialized.
     */
    @Subscribe
    public void onStartWorkoutEvent(StartWorkoutEvent event) {
        if (BLEManager.getInstance().getPeripheral() != null && BLEManager.getInstance().getPeripheral().isInitialized()) {
            BLEManager.getInstance().getPeripheral().setListener(this);
            BLEManager.getInstance().getPeripheral().startWorkout();
        }
    }

    @Subscribe
    public void onStopWorkoutEvent(StopWorkoutEvent event) {
        if (BLEManager.getInstance().getPeripheral() != null && BLEManager.getInstance().getPeripheral().isInitialized()) {
            BLEManager.getInstance().getPeripheral().stopWorkout();
        }
    }

    /**
     * Drops any current peripheral and announces disconnected and uninitialized, then rescans. The
     * status event sends 0 along with the last connection type.
     */
    @Subscribe
    public void onRefreshScanEvent(RefreshScanEvent event) {
        if (BLEManager.getInstance().getPeripheral() != null) {
            BLEManager.getInstance().getPeripheral().stopWorkout();
            BLEManager.getInstance().cancelPeripheralConnection();
            // Clearing this lets bleDidDiscoverPeripheral accept results from the new scan.
            mPeripheralNotNull = false;
            mConnectionStatus = 0;
            mInitialized = false;
            EventBus.getDefault().post(new InitializedEvent(false));
            EventBus.getDefault().post(new ConnectionStatusEvent(mConnectionStatus, mConnectionType));
        }
        BLEManager.getInstance().registerListener(CorePresenter.this);
        startScanProcedure();
    }

    @Override
    public void bleDidInitialized() {
        // BLE technology initialized
        initializeBikeConnection();
    }

    @Override
    public void bleDidDiscoverPeripheral(BLEPeripheral peripheral) {
        if (!mPeripheralNotNull) {
            if (peripheral.getAddress().equals(PrefsInteractor.getCurrentPeripheral(mContext))) {
                // Auto-reconnect
                BLEManager.getInstance().connectPeripheral(peripheral);
            }
            else {
                if (!MainApp.mPeripheralsDiscovered.contains(peripheral)) {
                    for (BLEPeripheral discoveredPeripheral : MainApp.mPeripheralsDiscovered) {
                        if (peripheral.getAddress().equals(discoveredPeripheral.getAddress())) {
                            // Returns on the first address match, so a device that reports again
                            // during the scan is listed once.
                            return;
                        }
                    }
                    MainApp.mPeripheralsDiscovered.add(peripheral);
                }
            }
        }
    }

    @Override
    public void bleDidConnectPeripheral(BLEPeripheral peripheral) {
        PrefsInteractor.setCurrentPeripheral(mContext, peripheral.getAddress());
        if (BLEManager.getInstance().getPeripheral() != null) {
            BLEManager.getInstance().getPeripheral().setListener(this);
        }
        mConnectionStatus = 1;
        mConnectionType = 0;
        EventBus.getDefault().post(new ConnectionStatusEvent(mConnectionStatus, mConnectionType));
        stopScanProcedure();
        mCanStartHR = true;
    }

    @Override
    public void bleDidDisconnectPeripheral(BLEPeripheral peripheral) {
        mPeripheralNotNull = false;
        mConnectionStatus = 0;
        mInitialized = false;
        EventBus.getDefault().post(new InitializedEvent(false));
        EventBus.getDefault().post(new ConnectionStatusEvent(mConnectionStatus, mConnectionType));

        if (mIntentionalDisconnect) {
            mIntentionalDisconnect = false;
        }
        else {
            // Auto-reconnect
            BLEManager.getInstance().registerListener(this);
            startScanProcedure();
        }
    }

    @Override
    public void peripheralInitialized() {
        mConnectionType = 0;
        mInitialized = true;
        EventBus.getDefault().post(new InitializedEvent(true));

        // Get device info
        BLEManager.getInstance().getPeripheral().getDeviceInfo();

        stopScanProcedure();
    }

    @Override
    public void onGetDeviceInfoResponse(int serialNo, String version, String type) {
        mDeviceInfo[0] = String.valueOf(serialNo);
        mDeviceInfo[1] = version;
        mDeviceInfo[2] = type;
    }

    @Override
    public void workoutStatusChanged(int elapsedTime, int resistanceLevel, int currentCadence, int currentPower, double maxSpeed,
                                     double currentDistance, double calories, double watts) {
        mConnectionStatus = 1;
        mConnectionType = 0;
        currentWatts = watts;
        if (!mIsPaused) {
            if (mListeningForMusic) {
                // Each counted status update is one tick of mCount, and the averages divide by it.
                mCount++; // if listening for music start the seconds ticking
            }
            if (mCount != 0) {
                wattsv = wattsv + watts;
                if (watts > maxw) {
                    maxw = watts;
                }
                cad = cad + currentCadence;
                if (currentCadence > maxcad) {
                    maxcad = currentCadence;
                }
                // If a weight is set, calories come from the MET estimate. Otherwise the device's
                // count is used, plus any restored total on resume, since the device counter
                // restarts.
                if (EchelonUserInteractor.getInstance().getUser().getWeight() != 0) {
                    calculateCalories();
                    myCalories = calculatedCalories;
                }
                else if (mIsFromResume) {
                    myCalories = calories + mSavedCalories;
                }
                else {
                    myCalories = calories;
                }
                // Uses the latest currentResistance from resistanceLevelChanged, not the
                // resistanceLevel parameter.
                resis = resis + currentResistance;
                resistance = (int) Math.ceil((double) resis / mCount);
                cadence = cad / mCount;
                output = (int) wattsv / mCount;

                // On a resumed workout the device distance starts again from zero, so the saved
                // distance is added.
                if (mIsFromResume) {
                    mDistance = currentDistance + mSavedDistance;
                }
                else {
                    mDistance = currentDistance;
                }

                EventBus.getDefault().post(new BikeStatsEvent(currentWatts, mCount, wattsv, maxw, cad, maxcad, myCalories, resis, currentResistance, resistance, cadence, output, mDistance, currentCadence, maxSpeed, maxres));
            }
            else {
                if (mIsFromResume) {
                    mDistance = currentDistance + mSavedDistance;
                }
                else {
                    mDistance = currentDistance;
                }
                EventBus.getDefault().post(new BikeStatsEvent(currentWatts, mCount, wattsv, maxw, cad, maxcad, myCalories, resis, currentResistance, resistance, currentCadence, output, mDistance, currentCadence, maxSpeed, maxres));
            }
        }
    }

    @Override
    public void workoutStatusChanged(int elapsedTime, int resistanceLevel, int currentStrokes, int currentCadence, int currentPower,
                                     double maxSpeed, double currentDistance, int currentPace, double calories, double watts) {
        mConnectionStatus = 1;
        mConnectionType = 1;
        currentWatts = watts;
        // Stays true until clearPersistentWorkout, so later bike readings in the same session also
        // use the rower MET table.
        mIsRower = true;
        if (!mIsPaused) {
            if (mListeningForMusic) {
                mCount++; // if listening for music start the seconds ticking
            }
            if (mCount != 0) {
                wattsv = wattsv + watts;
                if (watts > maxw) {
                    maxw = watts;
                }
                cad = cad + currentCadence;
                if (currentCadence > maxcad) {
                    maxcad = currentCadence;
                }

                if (EchelonUserInteractor.getInstance().getUser().getWeight() != 0) {
                    calculateCalories();
                    myCalories = calculatedCalories;
                }
                else if (mIsFromResume) {
                    myCalories = calories + mSavedCalories;
                }
                else {
                    myCalories = calories;
                }
                resis = resis + currentResistance;
                resistance = (int) Math.ceil((double) resis / mCount);
                cadence = cad / mCount;
                output = (int) wattsv / mCount;

                if (mIsFromResume) {
                    mDistance = currentDistance + mSavedDistance;
                }
                else {
                    mDistance = currentDistance;
                }

                EventBus.getDefault().post(new RowerStatsEvent(currentWatts, mCount, wattsv, maxw, cad, maxcad, myCalories, resis, currentResistance, resistance,
                        cadence, output, mDistance, currentCadence, maxSpeed, currentPace, elapsedTime, maxres));
            }
            else {
                if (mIsFromResume) {
                    mDistance = currentDistance + mSavedDistance;
                }
                else {
                    mDistance = currentDistance;
                }
                EventBus.getDefault().post(new RowerStatsEvent(currentWatts, mCount, wattsv, maxw, cad, maxcad, myCalories, resis, currentResistance, resistance,
                        currentCadence, output, mDistance, currentCadence, maxSpeed, currentPace, elapsedTime, maxres));
            }
        }
    }

    @Override
    public void resistanceLevelChanged(int level) {
        currentResistance = level;
        if (mListeningForMusic) {
            if (level > maxres) {
                maxres = level;
                EventBus.getDefault().post(new ResistanceEvent(level));
            }
        }
    }

    @Override
    public void onGetErrorLogResponse(byte[] errorLog) {

    }

    @Override
    public void onGetFTMPValidDateResponse(Date validDate) {

    }

    @Override
    public void onGetControlStateResponse(int controlFlag) {

    }

    @Override
    public void userKeyPressed(int userKeyCode, int userKeyAction) {

    }

    @Override
    public void controlStateChanged(int controlFlag) {

    }

    @Override
    public void onAckResponse() {

    }

    @Override
    public void onGetSpeedResponse(double maxSpeed) {

    }

    @Override
    public void onGetResistanceLevelResponse(int level) {

    }

    @Override
    public void onGetResistanceLevelRangeResponse(int lowLevel, int highLevel) {

    }

    @Override
    public void onGetInclineResponse(int grade) {

    }

    @Override
    public void onGetLimitsResponse(int minGrade, int maxGrade, double minSpeed, double maxSpeed, int type) {

    }

    /**
     * Adds one step of calories to calculatedCalories from currentWatts. MET times body mass in kg
     * is about kcal per hour, so dividing by 3600 gives a per-second amount. For example, 180
     * pounds is 81.65 kg; a bike at 120 W gets MET 7, giving 571.5 / 3600 = 0.159 added.
     */
    private void calculateCalories() {
        double weight = EchelonUserInteractor.getInstance().getUser().getWeight();
        double met = 0;
        double cals = 0;

        if (weight != 0) {
            double weightKg = EchelonUserInteractor.getInstance().getUser().getWeight();
            // Weight is converted to kilograms only when the unit string is exactly "pounds". Any
            // other unit is used as kilograms.
            if (EchelonUserInteractor.getInstance().getUser().getWeightMetrics().equals("pounds")) {
                weightKg *= 0.453592;
            }

            // each lower watt band overrides the MET value of the one above it
            if (mIsRower) {
                // The checks run top to bottom and each lower band overwrites the MET from above.
                // For example, 120 W passes < 250 and < 200, sets 8.5 at < 150, and stops before <
                // 100.
                if (currentWatts >= 250)
                    met = 15;
                if (currentWatts < 250)
                    met = 13;
                if (currentWatts < 200)
                    met = 12;
                if (currentWatts < 150)
                    met = 8.5;
                if (currentWatts < 100)
                    met = 7;
                if (currentWatts < 50)
                    met = 3.5;
                // Below 1 W, MET is 0, so cals stays 0 and nothing is added.
                if (currentWatts < 1)
                    met = 0;
            }
            else {
                // Bike and treadmill table. For example, 120 W ends at 7, and 40 W ends at 3.
                if (currentWatts >= 250)
                    met = 15;
                if (currentWatts < 250)
                    met = 12.5;
                if (currentWatts < 200)
                    met = 10.5;
                if (currentWatts < 150)
                    met = 7;
                if (currentWatts < 100)
                    met = 5.5;
                if (currentWatts < 50)
                    met = 3;
                if (currentWatts < 1)
                    met = 0;
            }

            cals = met * weightKg;

            if (cals != 0) {
                cals = cals / 3600;
            }
            calculatedCalories += cals;
        }
    }

    /**
     * Ticks once per 1000 ms for timeLeft ms. Each tick updates the remaining seconds, the elapsed
     * count and mTimeRemaining. mClassTime keeps the timer so that clearPersistentWorkout can
     * cancel it.
     */
    private static void startCountdownTimer(long timeLeft, Long startTimestamp) {
        mClassTime = new CountDownTimer(timeLeft, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 59500 ms left gives 59.
                currentWorkoutTimer = (int) (millisUntilFinished / 1000);
                elapsed++;
                mTimeRemaining = millisUntilFinished;

                mUpdateCheck++;
                // Saves on ticks 3, 6, 9 and so on. mUpdateCheck is never reset here, so the phase
                // carries over between workouts.
                if (mUpdateCheck % 3 == 0) { // persist the workout every third tick
                    ClassPersistenceObject persistenceObject = new ClassPersistenceObject(mDuration, currentWorkoutTimer, cad, maxcad,
                            resis, resistance, cadence, output, mCount, mTimeRemaining, mPauseTime, mDistance, wattsv, hrPoints, maxw, myCalories,
                            mDataString.toString(), mRideId, mProgramId, mIsLive, calculatedCalories, elapsed, mIsFreestyle,
                            mCurrentSongPath, mCurrentSongPosition, mCurrentPositionInSong, mMusicType, mMusicSearchValue,
                            currentResistance, maxres, currentSpeed, mStartTimestamp);
                    Gson gson = new Gson();
                    StringBuilder persistenceObjectString = new StringBuilder();
                    // The saved string is the user id, the stats JSON and the workout JSON, joined
                    // by ";;;;;". startSaving splits on that same separator and reads parts 1 and
                    // 2, so the order must not change.
                    persistenceObjectString.append(EchelonUserInteractor.getInstance().getUser().getId())
                            .append(";;;;;")
                            .append(gson.toJson(persistenceObject))
                            .append(";;;;;")
                            .append(gson.toJson(mWorkoutItem));
                    PrefsInteractor.setPersistentWorkout(MainApp.getAppContext(), persistenceObjectString.toString());
                }
            }

            public void onFinish() {
            }
        }.start();
    }


    // restores a persisted workout if one is stored, otherwise starts a new one, then starts the countdown
    public static void startSaving(boolean isLive, boolean isFreestyle, String rideId, int duration, MultiWorkoutObject workoutItem,
                                   Long timeLeft, String songPath, int position, int positionInSong, String musicType, String searchValue) {
        // A saved string means a workout was interrupted, so its state is restored and the
        // timeLeft, rideId, duration and workoutItem arguments are ignored. Otherwise a fresh
        // workout starts with those arguments and the current time as its start timestamp.
        if (PrefsInteractor.getPersistentWorkout(MainApp.getAppContext()) != null) {
            String[] splitString = PrefsInteractor.getPersistentWorkout(MainApp.getAppContext()).split(";;;;;");
            Gson gson = new Gson();
            ClassPersistenceObject persistenceObject = gson.fromJson(splitString[1], ClassPersistenceObject.class);
            mWorkoutItem = gson.fromJson(splitString[2], MultiWorkoutObject.class);
            mDuration = persistenceObject.getmDuration();
            currentWorkoutTimer = persistenceObject.getCurrentWorkoutTimer();
            cad = persistenceObject.getCad();
            maxcad = persistenceObject.getMaxcad();
            resis = persistenceObject.getResis();
            resistance = persistenceObject.getResistance();
            cadence = persistenceObject.getCadence();
            output = persistenceObject.getOutput();
            mCount = persistenceObject.getmCount();
            // The countdown below resumes from this saved remaining time.
            mTimeRemaining = persistenceObject.getmTimeRemaining();
            // The pause time is not restored and starts again at 0.
            mPauseTime = 0;
            // Kept apart from mDistance, so that status callbacks add it to the device's restarted
            // counter.
            mSavedDistance = persistenceObject.getDistance();
            wattsv = persistenceObject.getWattsv();
            hrPoints = persistenceObject.getHrpoints();
            maxw = persistenceObject.getMaxw();
            mSavedCalories = persistenceObject.getMyCalories();
            mRideId = persistenceObject.getmRideId();
            mProgramId = persistenceObject.getmProgramId();
            mIsFreestyle = persistenceObject.getmIsFreestyle();
            mIsLive = persistenceObject.getmIsLive();
            calculatedCalories = persistenceObject.getCalculatedCalories();
            mDataString = new StringBuilder(persistenceObject.getmDataString());
            currentResistance = persistenceObject.getCurrentResistance();
            maxres = persistenceObject.getMaxRes();
            elapsed = persistenceObject.getElapsed();
            currentSpeed = persistenceObject.getCurrentSpeed();
            // Makes status callbacks add the saved distance and calories to the device's values.
            mIsFromResume = true;
            mStartTimestamp = persistenceObject.getStartTimestamp();
            // Music position comes from the arguments in both cases, not from the saved data.
            mCurrentSongPath = songPath;
            mCurrentSongPosition = position;
            mCurrentPositionInSong = positionInSong;
            mMusicType = musicType;
            mMusicSearchValue = searchValue;
            // The stored copy is removed once read. The new timer writes a fresh one from its
            // third tick.
            PrefsInteractor.setPersistentWorkout(MainApp.getAppContext(), null);
        }
        else {
            mTimeRemaining = timeLeft;
            mWorkoutItem = workoutItem;
            mDuration = duration;
            mRideId = rideId;
            mIsLive = isLive;
            mIsFreestyle = isFreestyle;
            mStartTimestamp = System.currentTimeMillis();
        }
        // Turning this on makes status callbacks start advancing mCount and accumulating stats.
        mListeningForMusic = true;
        startCountdownTimer(mTimeRemaining, 0l);
    }

    /**
     * Only stores the values. The next third-tick save writes them.
     */
    public static void setNewMusicForPersistence(String songPath, int position, int positionInSong, String musicType, String searchValue) {
        mCurrentSongPath = songPath;
        mCurrentSongPosition = position;
        mCurrentPositionInSong = positionInSong;
        mMusicType = musicType;
        mMusicSearchValue = searchValue;
    }

    /**
     * Cancels the countdown so that no further saves happen. It then stops counting and resets
     * every workout field and flag to its starting value, including the pending
     * intentional-disconnect flag. The saved preference itself is not touched here.
     */
    public static void clearPersistentWorkout() {
        if (mClassTime != null) {
            mClassTime.cancel();
            mClassTime = null;
        }
        mListeningForMusic = false;
        mIntentionalDisconnect = false;
        mCurrentSongPath = "";
        mMusicType = "";
        mMusicSearchValue = "";
        mPauseTime = 0;
        mIsConnectBike = false;
        mIsEmile = false;
        mIsFlexBike = false;
        mIsSport = false;
        mCurrentSongPosition = 0;
        mCurrentPositionInSong = 0;
        mCount = 0;
        mDuration = 0;
        // resistance, maxres and currentResistance reset to 1.
        resistance = 1;
        calories = 0;
        resis = 0;
        output = 0;
        maxres = 1;
        currentResistance = 1;
        currentWorkoutTimer = 0;
        elapsed = 0;
        heartRate = 0;
        mTimeRemaining = 0l;
        mStartTimestamp = 0l;
        cadence = 0;
        cad = 0;
        maxcad = 0;
        maxw = 0;
        wattsv = 0;
        hrPoints = 0;
        myCalories = 0;
        mSavedCalories = 0;
        calculatedCalories = 0;
        currentWatts = 0;
        mDistance = 0;
        mSavedDistance = 0;
        currentSpeed = 0;
        mRideId = "";
        mWorkoutItem = null;
        mProgramId = "";
        mIsFreestyle = false;
        mIsLive = false;
        mIsFromResume = false;
        mIsRower = false;
    }
    
    public void registerEvents() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    // use for treadmill
    @Override
    public void workoutStatusChanged(int elapsedTime, double currentDistance, int currentCalories, int currentHeartRate) {
        mConnectionStatus = 1;
        mConnectionType = 2;
        if (!mIsPaused) {
            if (mListeningForMusic) {
                mCount++; // if listening for music start the seconds ticking
            }
            if (mCount != 0) {
                double kg = EchelonUserInteractor.getInstance().getUser().getWeight();
                if (EchelonUserInteractor.getInstance().getUser().getWeightMetrics().equals("pounds")) {
                    kg *= 0.453592;
                }
                // With no weight set, 75 kg is used for the power estimate only. Calories then
                // come from the device count, since the weight check below still sees 0.
                if (kg == 0) {
                    kg = 75;
                }
                double mass = kg;
                // Converts km/h to m/s. For example, 10 km/h is 2.778 m/s.
                double v = currentSpeed * 1000 / 3600;
                // Used as an angle in radians for cos and sin below. Incline level 3 gives
                // 0.015708 × 2 = 0.031416, and level 1 or below gives 0.
                double grade = 0.015708 * Math.max(currentResistance-1, 0); // incline level 1 is flat
                // watts calculation
                currentWatts = 0.5 * mass * Math.pow(v*Math.cos(grade), 2) + (9.8*mass)*v*Math.sin(grade);

                if (mCount != 0) {
                    cad = cad + currentSpeed;
                    wattsv = wattsv + currentWatts;
                    if (currentWatts > maxw) {
                        maxw = currentWatts;
                    }
                    if (EchelonUserInteractor.getInstance().getUser().getWeight() != 0) {
                        calculateCalories();
                        myCalories = calculatedCalories;
                    }
                    else if (mIsFromResume) {
                        myCalories = currentCalories + mSavedCalories;
                    }
                    else {
                        myCalories = currentCalories;
                    }
                    // Here currentResistance holds the incline level set by inclineChanged, so the
                    // resistance average is an average incline.
                    resis = resis + currentResistance;
                    resistance = (int) Math.ceil((double) resis / mCount);
                    cadence = cad / mCount;
                    output = (int) wattsv / mCount;

                    if (mIsFromResume) {
                        mDistance = currentDistance + mSavedDistance;
                    }
                    else {
                        mDistance = currentDistance;
                    }

                    EventBus.getDefault().post(new TreadmillStatsEvent(currentWatts, mCount, wattsv, maxw, cad, maxcad, myCalories, resis, currentResistance, resistance,
                            cadence, output, mDistance, currentHeartRate, maxres));
                }
                else {
                    if (mIsFromResume) {
                        mDistance = currentDistance + mSavedDistance;
                    }
                    else {
                        mDistance = currentDistance;
                    }
                    EventBus.getDefault().post(new TreadmillStatsEvent(currentWatts, mCount, wattsv, maxw, cad, maxcad, myCalories, resis, currentResistance, resistance,
                            currentSpeed, output, mDistance, currentHeartRate, maxres));
                }
            }
        }
    }

    @Override
    public void inclineChanged(int level) {
        currentResistance = level;
        if (mListeningForMusic) {
            if (level > maxres) {
                maxres = level;
            }
            EventBus.getDefault().post(new InclineChangedEvent(level));
        }

    }

    @Override
    public void speedChanged(double speed) {
        currentSpeed = speed;
        if (mListeningForMusic) {
            if (speed > maxcad) {
                maxcad = speed;
            }
            EventBus.getDefault().post(new SpeedChangedEvent(speed));
        }
    }

    public void turnOnStats() {
    }

    public static void stopListeningForMusic(String songPath, String musicType, String searchValue, int duration, int position) {

    }
}
