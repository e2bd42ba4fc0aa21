/*
 * Holds one notification as read by Gson from JSON, with the image key stored in pUrl. All fields
 * are nullable wrappers, and each getter returns a default in place of null: an empty string,
 * false, or -1 for mysqlId. Nothing here parses or checks values; createdAt and migratedDate stay
 * raw strings.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EchelonNotification {

    /**
     * The JSON key is image, but the field and its accessors use the name pUrl, so code must call
     * getpUrl to reach it.
     */
    @SerializedName("image")
    @Expose
    private String pUrl;

    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("isMigrated")
    @Expose
    private Boolean isMigrated;

    @SerializedName("migratedDate")
    @Expose
    private String migratedDate;

    @SerializedName("mysqlId")
    @Expose
    private Integer mysqlId;

    @SerializedName("mysqlTable")
    @Expose
    private String mysqlTable;

    @SerializedName("mysqlIdKey")
    @Expose
    private String mysqlIdKey;

    @SerializedName("migrationSkipped")
    @Expose
    private Boolean migrationSkipped;

    public String getCreatedAt() {
        return createdAt == null ? "" : createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Missing flags read as false, so the result can be used directly in a condition.
     */
    public Boolean getIsMigrated() {
        return isMigrated != null ? isMigrated : false;
    }

    public void setIsMigrated(Boolean isMigrated) {
        this.isMigrated = isMigrated;
    }

    public String getMigratedDate() {
        return migratedDate == null ? "" : migratedDate;
    }

    public void setMigratedDate(String migratedDate) {
        this.migratedDate = migratedDate;
    }

    /**
     * A missing mysqlId reads as -1; it is the only numeric getter here, and its result can be
     * unboxed without a null check.
     */
    public Integer getMysqlId() {
        return mysqlId != null ? mysqlId : -1;
    }

    public void setMysqlId(Integer mysqlId) {
        this.mysqlId = mysqlId;
    }

    public String getMysqlTable() {
        return mysqlTable == null ? "" : mysqlTable;
    }

    public void setMysqlTable(String mysqlTable) {
        this.mysqlTable = mysqlTable;
    }

    public String getMysqlIdKey() {
        return mysqlIdKey == null ? "" : mysqlIdKey;
    }

    public void setMysqlIdKey(String mysqlIdKey) {
        this.mysqlIdKey = mysqlIdKey;
    }

    public Boolean getMigrationSkipped() {
        return migrationSkipped != null ? migrationSkipped : false;
    }

    public void setMigrationSkipped(Boolean migrationSkipped) {
        this.migrationSkipped = migrationSkipped;
    }

    public String getpUrl() {
        return pUrl == null ? "" : pUrl;
    }

    public void setpUrl(String pUrl) {
        this.pUrl = pUrl;
    }

}
