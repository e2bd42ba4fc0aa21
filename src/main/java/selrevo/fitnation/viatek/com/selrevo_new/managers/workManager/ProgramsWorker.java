/*
 * A WorkManager job that caches the program list of one product. It posts the product name to the
 * programs endpoint with the user's bearer token and blocks for the reply. It then inserts the
 * reply into the repository under that product, unless a row is already there. Missing input and a
 * body that cannot be built fail for good; an empty reply or a runtime error is retried.
 */
package selrevo.fitnation.viatek.com.selrevo_new.managers.workManager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.json.JSONException;
import org.json.JSONObject;

import selrevo.fitnation.viatek.com.selrevo_new.managers.APICall;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.managers.localDatabase.LocalRepository;
import selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.ProgramsTable;

/**
 * Fetches the programs of one product ("classtype_programs", as Home posts to programs/get) and
 * keeps the reply in programs_table under that product. A product already stored is kept (the DAO
 * only inserts). An empty reply is retried.
 */
public class ProgramsWorker extends Worker {

    public ProgramsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String product = getInputData().getString("classtype_programs");
        if (product == null) {
            return Result.failure();
        }
        try {
            // For product "bike" the body is {"product":"bike"}.
            String body = new JSONObject().put("product", product).toString();
            String response = APICall.getInstance().doPostRequest("https://api.workout-service.example/v1/programs/", "get", body,
                    "Bearer " + PrefsInteractor.getUserToken(getApplicationContext())).blockingGet();
            if (response.isEmpty()) {
                return Result.retry();
            }
            LocalRepository repository = new LocalRepository(getApplicationContext());
            // Existing rows win: a program list stored earlier is never refreshed by later runs.
            if (repository.getPrograms(product) == null) {
                ProgramsTable row = new ProgramsTable();
                row.setType(product);
                row.setJsonApiString(response);
                repository.insertPrograms(row);
            }
            return Result.success();
        } catch (JSONException e) {
            // JSONException can come only from building the body, which no retry would change, so
            // the job fails.
            return Result.failure();
        } catch (RuntimeException e) {
            // Runtime errors, including those blockingGet rethrows, are treated as temporary.
            return Result.retry();
        }
    }
}
