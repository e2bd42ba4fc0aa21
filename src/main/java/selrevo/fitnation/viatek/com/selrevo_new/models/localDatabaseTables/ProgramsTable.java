/*
 * Room entity that caches one type's API reply as raw JSON text; the type is the primary key, so
 * each type has at most one row.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room row of programs_table: the API reply for one type, kept as its JSON string.
 */
@Entity(tableName = "programs_table")
public class ProgramsTable {
    @PrimaryKey
    @NonNull
    private String type = "";
    private String jsonApiString;

    @NonNull
    public String getType() {
        return type;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }

    public String getJsonApiString() {
        return jsonApiString;
    }

    public void setJsonApiString(String jsonApiString) {
        this.jsonApiString = jsonApiString;
    }
}
