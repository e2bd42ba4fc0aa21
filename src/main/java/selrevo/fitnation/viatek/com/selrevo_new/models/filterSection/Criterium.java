/*
 * Holds one JSON record read through Gson, with each field bound by @SerializedName to a key such
 * as _id or __v. Getters never return null: a missing string gives an empty string, a missing
 * number gives -1 and a missing flag gives false. Setters store values unchanged, null included.
 * Instances are Serializable and are held in lists by FilterSection.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.filterSection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Criterium implements Serializable {

    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("pBucket")
    @Expose
    private String pBucket;

    @SerializedName("pKey")
    @Expose
    private String pKey;

    @SerializedName("photo")
    @Expose
    private String photo;

    @SerializedName("val")
    @Expose
    private String val;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Bound to the JSON key __v, so Java code reaches it only through getV and setV.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;

    @SerializedName("isMigrated")
    @Expose
    private Boolean isMigrated;

    @SerializedName("mysqlId")
    @Expose
    private Integer mysqlId;

    @SerializedName("mysqlTable")
    @Expose
    private String mysqlTable;

    @SerializedName("mysqlIdKey")
    @Expose
    private String mysqlIdKey;

    @SerializedName("migratedDate")
    @Expose
    private String migratedDate;

    @SerializedName("migrationSkipped")
    @Expose
    private Boolean migrationSkipped;

    /**
     * An empty string here means the _id key was absent or null, since Gson leaves unmatched
     * fields null.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPBucket() {
        return pBucket == null ? "" : pBucket;
    }

    public void setPBucket(String pBucket) {
        this.pBucket = pBucket;
    }

    public String getPKey() {
        return pKey == null ? "" : pKey;
    }

    public void setPKey(String pKey) {
        this.pKey = pKey;
    }

    public String getPhoto() {
        return photo == null ? "" : photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getVal() {
        return val == null ? "" : val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Uses -1 as the no-value result, so JSON without __v gives -1, and a stored -1 reads the same
     * as an absent key.
     */
    public Integer getV() {
        return v != null ? v : -1;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public Boolean getIsMigrated() {
        return isMigrated != null ? isMigrated : false;
    }

    public void setIsMigrated(Boolean isMigrated) {
        this.isMigrated = isMigrated;
    }

    /**
     * Same -1 fallback as getV: a payload holding mysqlId 42 returns 42, and one lacking the key
     * returns -1.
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

    /**
     * The date is kept as the raw JSON string with no parsing, and an absent value reads as an
     * empty string.
     */
    public String getMigratedDate() {
        return migratedDate == null ? "" : migratedDate;
    }

    public void setMigratedDate(String migratedDate) {
        this.migratedDate = migratedDate;
    }

    public Boolean getMigrationSkipped() {
        return migrationSkipped != null ? migrationSkipped : false;
    }

    public void setMigrationSkipped(Boolean migrationSkipped) {
        this.migrationSkipped = migrationSkipped;
    }
}
