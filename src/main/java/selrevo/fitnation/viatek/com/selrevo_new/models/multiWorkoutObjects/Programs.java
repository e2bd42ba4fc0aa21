/*
 * Holds one program record read from JSON by Gson, with each field tied to its JSON key through
 * @SerializedName and marked with @Expose. Getters never return null. A missing string reads as
 * "", a missing number as 0, a missing flag as false and a missing class list as an empty list, so
 * callers can use the values without null checks. Setters store whatever they are given, including
 * null. Implementing Serializable lets whole instances go through Java serialization.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Programs implements Serializable{

    @SerializedName("active")
    @Expose
    private Boolean active;
    /**
     * Entries under the JSON key "classes"; the field stays null when that key is absent from the
     * JSON.
     */
    @SerializedName("classes")
    @Expose
    private List<MultiWorkoutObject> classes = null;
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("pBucket")
    @Expose
    private String pBucket;
    @SerializedName("pKey")
    @Expose
    private String pKey;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("weeks")
    @Expose
    private Integer weeks;
    @SerializedName("product")
    @Expose
    private String product;
    @SerializedName("order")
    @Expose
    private Integer order;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Bound to the JSON key "__v"; the getter reports 0 when the key is missing.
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

    /**
     * When classes is null, this builds a new empty list on each call and does not keep it, so
     * adding to that list changes nothing here; call setClasses to attach entries.
     */
    public List<MultiWorkoutObject> getClasses() {
        return classes != null ? classes : new ArrayList<>();
    }

    /**
     * Setters accept null, and the default appears only when the value is read; Gson reads the
     * field itself when serializing, so a null set here does not become a default in the JSON.
     */
    public void setClasses(List<MultiWorkoutObject> classes) {
        this.classes = classes;
    }

    /**
     * A missing flag reads as false, so callers can unbox the result without a null check.
     */
    public Boolean getActive() {
        return active != null ? active : false;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getId() {
        return id != null ? id : "";
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdatedAt() {
        return updatedAt != null ? updatedAt : "";
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt != null ? createdAt : "";
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getPBucket() {
        return pBucket != null ? pBucket : "";
    }

    public void setPBucket(String pBucket) {
        this.pBucket = pBucket;
    }

    public String getPKey() {
        return pKey != null ? pKey : "";
    }

    public void setPKey(String pKey) {
        this.pKey = pKey;
    }

    public String getPhoto() {
        return photo != null ? photo : "";
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Numeric getters like this one turn a missing value into 0, so a result of 0 cannot be told
     * apart from an absent field.
     */
    public Integer getCount() {
        return count != null ? count : 0;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getWeeks() {
        return weeks != null ? weeks : 0;
    }

    public void setWeeks(Integer weeks) {
        this.weeks = weeks;
    }

    public String getProduct() {
        return product != null ? product : "";
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public Integer getOrder() {
        return order != null ? order : 0;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name != null ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getV() {
        return v != null ? v : 0;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    /**
     * The migration fields below follow the same rule: each getter maps null to false, 0 or "" by
     * type.
     */
    public Boolean getIsMigrated() {
        return isMigrated != null ? isMigrated : false;
    }

    public void setIsMigrated(Boolean isMigrated) {
        this.isMigrated = isMigrated;
    }

    public Integer getMysqlId() {
        return mysqlId != null ? mysqlId : 0;
    }

    public void setMysqlId(Integer mysqlId) {
        this.mysqlId = mysqlId;
    }

    public String getMysqlTable() {
        return mysqlTable != null ? mysqlTable : "";
    }

    public void setMysqlTable(String mysqlTable) {
        this.mysqlTable = mysqlTable;
    }

    public String getMysqlIdKey() {
        return mysqlIdKey != null ? mysqlIdKey : "";
    }

    public void setMysqlIdKey(String mysqlIdKey) {
        this.mysqlIdKey = mysqlIdKey;
    }

    public String getMigratedDate() {
        return migratedDate != null ? migratedDate : "";
    }

    public void setMigratedDate(String migratedDate) {
        this.migratedDate = migratedDate;
    }

}
