/*
 * Room entity that caches one category's API reply as raw JSON text, with one row per category
 * because the category is the primary key.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room row of featured_live_table: the API reply for one category, kept as its JSON string.
 */
@Entity(tableName = "featured_live_table")
public class FeaturedLiveTable {
    @PrimaryKey
    @NonNull
    private String category = "";
    private String jsonApiString;

    @NonNull
    public String getCategory() {
        return category;
    }

    public void setCategory(@NonNull String category) {
        this.category = category;
    }

    public String getJsonApiString() {
        return jsonApiString;
    }

    public void setJsonApiString(String jsonApiString) {
        this.jsonApiString = jsonApiString;
    }
}
