/*
 * A WorkManager job that caches the live-class reply for one category so it can be read from the
 * local repository later. doWork runs on WorkManager's background thread and blocks on the
 * request. It then checks the repository and inserts a row only when none exists. Missing input
 * fails permanently, while runtime errors ask WorkManager to run it again.
 */
package selrevo.fitnation.viatek.com.selrevo_new.managers.workManager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import selrevo.fitnation.viatek.com.selrevo_new.managers.APICall;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.managers.localDatabase.LocalRepository;
import selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.FeaturedLiveTable;

/**
 * Fetches the live classes of one category query ("classtype_live", the same query Home sends to
 * live/day/) and keeps the reply in featured_live_table under that query. The table's key cannot
 * be overwritten (the DAO only inserts), so a category already stored is kept. An empty reply is
 * retried.
 */
public class FeaturedLiveWorker extends Worker {

    public FeaturedLiveWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String category = getInputData().getString("classtype_live");
        // Without a category there is nothing to fetch, and a retry would see the same input, so
        // the job fails for good.
        if (category == null) {
            return Result.failure();
        }
        try {
            // blockingGet waits on the background thread Worker provides; errors it rethrows as
            // runtime exceptions reach the catch below.
            String response = APICall.getInstance().doGetRequest("https://api.workout-service.example/v1/live/day/", category,
                    "Bearer " + PrefsInteractor.getUserToken(getApplicationContext())).blockingGet();
            if (response.isEmpty()) {
                return Result.retry();
            }
            LocalRepository repository = new LocalRepository(getApplicationContext());
            // A row is inserted only when none exists, so a category cached earlier keeps its
            // older reply even after this fetch.
            if (repository.getFeaturedLive(category) == null) {
                FeaturedLiveTable row = new FeaturedLiveTable();
                row.setCategory(category);
                row.setJsonApiString(response);
                repository.insertFeaturedLive(row);
            }
            return Result.success();
        } catch (RuntimeException e) {
            // Network and database errors that surface as runtime exceptions are treated as
            // temporary.
            return Result.retry();
        }
    }
}
