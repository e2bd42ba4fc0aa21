/*
 * Room entity storing one section's JSON per row, keyed by section id; the category is a plain
 * column, so many section rows can carry the same category.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.localDatabaseTables;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room row of sections_table: one section of a category's page, kept as its JSON string.
 */
@Entity(tableName = "sections_table")
public class SectionsTable {
    @PrimaryKey
    @NonNull
    private String sectionId = "";
    /**
     * An ordinary column with no uniqueness and no non-null mark, so several sections may share
     * one value.
     */
    private String category;
    private String jsonApiString;

    @NonNull
    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(@NonNull String sectionId) {
        this.sectionId = sectionId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getJsonApiString() {
        return jsonApiString;
    }

    public void setJsonApiString(String jsonApiString) {
        this.jsonApiString = jsonApiString;
    }
}
