/*
 * Presenter for the More screen that trades authorization codes for tokens with several external
 * services and schedules or cancels background token refresh work. Token calls run on the io
 * scheduler and deliver on the single scheduler. They reach the view through afterDownload
 * together with the caller's id, so the view can tell which request answered; failures are only
 * logged. Each subscription goes into a CompositeDisposable created in attachView and disposed in
 * detachView, so attachView must run before any token call. Refresh work is enqueued as unique
 * periodic work named by a service prefix plus the current user id, replacing any earlier work of
 * that name.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.primaryFragments.more;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.exoplayer2.util.Log;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.APICall;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.managers.workManager.FitbitRefreshWorker;
import selrevo.fitnation.viatek.com.selrevo_new.managers.workManager.SpotifyRefreshWorker;
import selrevo.fitnation.viatek.com.selrevo_new.managers.workManager.StravaRefreshWorker;
import selrevo.fitnation.viatek.com.selrevo_new.managers.workManager.UnderArmourRefreshWorker;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class MorePresenter extends BasePresenter<BaseView> {

  private Context mContext;
  /**
   * Recreated on every attach because RxJava disposes anything added to an already disposed
   * CompositeDisposable.
   */
  private CompositeDisposable disposable;
  /**
   * Built once from the token stored at construction, so a token saved later is not reflected
   * here.
   */
  private String mHeader;

  /**
   * Name prefixes for unique work; the user id is appended so that each user has separate work.
   */
  private static final String STRAVA_REFRESH_WORK = "strava_refresh";
  private static final String FITBIT_REFRESH_WORK = "fitbit_refresh";
  private static final String UNDER_ARMOUR_REFRESH_WORK = "under_armour_refresh";
  private static final String SPOTIFY_REFRESH_WORK = "spotify_refresh";

  MorePresenter(Context context) {
    mContext = context;
    mHeader = "Bearer " + PrefsInteractor.getUserToken(mContext);
  }

  @Override
  public void attachView(BaseView view) {
    super.attachView(view);
    disposable = new CompositeDisposable();
  }

  @Override
  public void detachView() {
    super.detachView();
    // Skips disposing when it has already been disposed.
    if (!disposable.isDisposed()) {
      disposable.dispose();
    }
  }


  void getFitBitToken(String grantType, String clientId, String redirectUri, String code, int id) {
    // afterDownload is called only if a view is still attached when the token arrives. The id is
    // passed through unchanged to identify the request.
    disposable
        .add(APICall.getInstance().getFitbitToken(code, clientId, "YOUR_FITBIT_CLIENT_SECRET", redirectUri)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.single())
            .subscribe(t -> ifViewAttached(view -> view.afterDownload(t, id)), i -> {
              // A failure is only logged with the id, message and stack trace; the view is not
              // told.
              Log.i("HGHG",
                  id + ": " + i.getMessage() + ", " + Arrays.toString(i.getStackTrace()));
            }));
  }

  /**
   * Same flow as getFitBitToken, but the client id and secret come from the caller.
   */
  void getStravaToken(String clientId, String clientSecret, String code, int id) {
    disposable.add(APICall.getInstance().getStravaToken(code, clientId, clientSecret)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.single())
        .subscribe(t -> ifViewAttached(view -> view.afterDownload(t, id)), i -> {
          Log.i("HGHG", id + ": " + i.getMessage() + ", " + Arrays.toString(i.getStackTrace()));
        }));
  }

  /**
   * Same flow as getFitBitToken; only the code comes from the caller among the values sent.
   */
  void getUnderArmourToken(String grantType, String code, String redirectUri, int id) {
    disposable.add(APICall.getInstance().getUnderArmourToken(code, "YOUR_UNDER_ARMOUR_CLIENT_ID", "YOUR_UNDER_ARMOUR_CLIENT_SECRET")
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.single())
        .subscribe(t -> ifViewAttached(view -> view.afterDownload(t, id)), i -> {
          Log.i("HGHG", id + ": " + i.getMessage() + ", " + Arrays.toString(i.getStackTrace()));
        }));
  }

  /**
   * Same flow as the other token calls, except that this one also passes the context to the API
   * call.
   */
  void getSpotifyToken(String authCode, String redirect, String clientId, String codeVerifier, int id) {
    disposable.add(APICall.getInstance().getSpotifyToken(mContext, authCode, clientId, "YOUR_SPOTIFY_CLIENT_SECRET", redirect)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.single())
            .subscribe(t -> ifViewAttached(view -> view.afterDownload(t, id)), i -> {
              Log.i("HGHG", id + ": " + i.getMessage() + ", " + Arrays.toString(i.getStackTrace()));
            }));
  }

  /**
   * Input data carries the current user id to the worker. The interval is 305 minutes, and the
   * first run comes after delayMinutes.
   */
  void startPeriodicStravaRefresh(int delayMinutes) {
    Data data = new Data.Builder()
            .putString("user", EchelonUserInteractor.getInstance().getUser().getId())
            .build();
    PeriodicWorkRequest stravaRefreshWorkRequest = new PeriodicWorkRequest.Builder(StravaRefreshWorker.class,
            305, TimeUnit.MINUTES) // runs every 305 minutes
            .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
            .setInputData(data)
            .build();

    // For a user id of 42 the name is strava_refresh42.
    String work_name = STRAVA_REFRESH_WORK + EchelonUserInteractor.getInstance().getUser().getId();

    // REPLACE cancels any work already under this name, so calling again restarts the schedule
    // with the new delay.
    WorkManager.getInstance(mContext).enqueueUniquePeriodicWork(
            work_name,
            ExistingPeriodicWorkPolicy.REPLACE,
            stravaRefreshWorkRequest
    );

  }

  /**
   * Same as the Strava schedule, but with a 425-minute interval and the fitbit_refresh prefix.
   */
  void startPeriodicFitbitRefresh(int delayMinutes) {
    Data data = new Data.Builder()
            .putString("user", EchelonUserInteractor.getInstance().getUser().getId())
            .build();
    PeriodicWorkRequest fitbitRefreshWorkRequest = new PeriodicWorkRequest.Builder(FitbitRefreshWorker.class,
            425, TimeUnit.MINUTES) // runs every 425 minutes
            .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
            .setInputData(data)
            .build();

    String work_name = FITBIT_REFRESH_WORK + EchelonUserInteractor.getInstance().getUser().getId();

    WorkManager.getInstance(mContext).enqueueUniquePeriodicWork(
            work_name,
            ExistingPeriodicWorkPolicy.REPLACE,
            fitbitRefreshWorkRequest
    );

  }

  /**
   * Same as the Fitbit schedule, with the under_armour_refresh prefix.
   */
  void startPeriodicUnderArmourRefresh(int delayMinutes) {
    Data data = new Data.Builder()
            .putString("user", EchelonUserInteractor.getInstance().getUser().getId())
            .build();
    PeriodicWorkRequest underArmourRefreshWorkRequest = new PeriodicWorkRequest.Builder(UnderArmourRefreshWorker.class,
            425, TimeUnit.MINUTES) // runs every 425 minutes
            .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
            .setInputData(data)
            .build();

    String work_name = UNDER_ARMOUR_REFRESH_WORK + EchelonUserInteractor.getInstance().getUser().getId();

    WorkManager.getInstance(mContext).enqueueUniquePeriodicWork(
            work_name,
            ExistingPeriodicWorkPolicy.REPLACE,
            underArmourRefreshWorkRequest
    );

  }

  /**
   * Unlike the others, delaySeconds sets both the repeat interval and the first delay, in seconds.
   * For example, 3600 gives a first run after an hour and then one each hour. WorkManager raises
   * any interval below its 15-minute minimum to that minimum.
   */
  void startPeriodicSpotifyRefresh(int delaySeconds) {
    Data data = new Data.Builder()
            .putString("user", EchelonUserInteractor.getInstance().getUser().getId())
            .build();
    PeriodicWorkRequest spotifyRefreshWorkRequest = new PeriodicWorkRequest.Builder(SpotifyRefreshWorker.class,
            delaySeconds, TimeUnit.SECONDS)
            .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
            .setInputData(data)
            .build();

    String work_name = SPOTIFY_REFRESH_WORK + EchelonUserInteractor.getInstance().getUser().getId();

    WorkManager.getInstance(mContext).enqueueUniquePeriodicWork(
            work_name,
            ExistingPeriodicWorkPolicy.REPLACE,
            spotifyRefreshWorkRequest
    );

  }

  /**
   * Builds the same name as startPeriodicSpotifyRefresh, so it cancels only the work of the user
   * signed in at the time of the call.
   */
  void stopPeriodicSpotifyRefresh() {
    String work_name = SPOTIFY_REFRESH_WORK + EchelonUserInteractor.getInstance().getUser().getId();
    WorkManager.getInstance(mContext).cancelUniqueWork(work_name);
  }

}
