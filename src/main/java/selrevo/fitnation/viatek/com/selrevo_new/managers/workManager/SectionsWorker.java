/*
 * A WorkManager job that refreshes the cached featured sections of one product. It fetches
 * featured/<product>, parses the reply as a JSON array, clears the product's old rows and inserts
 * one row per element, each holding that element's own JSON. Unlike the live and programs jobs, a
 * successful run replaces the stored data instead of keeping it. Bad JSON fails for good; runtime
 * errors are retried.
 */
package selrevo.fitnation.viatek.com.selrevo_new.managers.workManager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import selrevo.fitnation.viatek.com.selrevo_new.managers.APICall;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.managers.localDatabase.LocalRepository;
import selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables.SectionsTable;

/**
 * Fetches the featured sections of one product ("classtype_sections", as Home asks featured/) and
 * replaces that product's rows in sections_table: one row per section, keyed product + section
 * name. An empty reply is retried.
 */
public class SectionsWorker extends Worker {

    public SectionsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String product = getInputData().getString("classtype_sections");
        if (product == null) {
            return Result.failure();
        }
        try {
            // The product becomes part of the path: product "bike" requests "featured/bike".
            String response = APICall.getInstance().doGetRequest("https://api.workout-service.example/v1/", "featured/" + product,
                    "Bearer " + PrefsInteractor.getUserToken(getApplicationContext())).blockingGet();
            if (response.isEmpty()) {
                return Result.retry();
            }
            // Parsing happens before clearing, so a reply that is not a JSON array fails without
            // touching the stored rows.
            JSONArray sections = new JSONArray(response);
            LocalRepository repository = new LocalRepository(getApplicationContext());
            // Old rows are cleared first so that sections the server no longer returns do not stay
            // in the table.
            repository.clearSections(product);
            for (int i = 0; i < sections.length(); i++) {
                JSONObject section = sections.getJSONObject(i);
                SectionsTable row = new SectionsTable();
                // The row key joins product and category: category "Featured" under product "bike"
                // becomes "bike/Featured".
                row.setSectionId(product + "/" + section.optString("category"));
                row.setCategory(product);
                row.setJsonApiString(section.toString());
                repository.insertSection(row);
            }
            return Result.success();
        } catch (JSONException e) {
            // Bad JSON would come back the same on a retry, so the job fails.
            return Result.failure();
        } catch (RuntimeException e) {
            return Result.retry();
        }
    }
}
