/*
 * Models one workout record read by Gson from JSON, with a nested Livestream and lists of tags and
 * genres, and is Serializable. Each getter hides absent values behind defaults: an empty string
 * for String fields, false for Boolean flags, -1 for Integer fields, and a new empty list or
 * Livestream for the nested values. Records sort by their date string through compareTo, which
 * uses parseDate to read either an offset form or a millisecond UTC form and places dates that
 * fail both after all parseable ones.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MultiWorkoutObject implements Serializable, Comparable<MultiWorkoutObject> {


    /**
     * The _id key maps to id, while the plain id key maps to sqlId, so getId and getSqlId read two
     * different JSON keys.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("id")
    @Expose
    private String sqlId;
    @SerializedName("scheduler_id")
    @Expose
    private String schedulerId;
    /**
     * updatedAt and createdAt are kept as raw strings; nothing in this class parses them, unlike
     * date, which compareTo parses.
     */
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("product")
    @Expose
    private String product;
    /**
     * len is stored as text and not parsed in this class; MultiWorkoutObjectInteractor's duration
     * helpers take a string in hours:minutes form, where 0:45 gives 45 minutes or 2700 seconds.
     */
    @SerializedName("len")
    @Expose
    private String len;
    @SerializedName("scenic")
    @Expose
    private Boolean scenic;
    @SerializedName("emile")
    @Expose
    private Boolean emile;
    /**
     * The list fields start as null and stay null when the JSON omits them; their getters then
     * hand back a new list on each call instead of storing one.
     */
    @SerializedName("tags")
    @Expose
    private List<String> tags = null;
    @SerializedName("genres")
    @Expose
    private List<String> genres = null;
    @SerializedName("classType")
    @Expose
    private String classType;
    @SerializedName("encore")
    @Expose
    private Boolean encore;
    @SerializedName("flexcon")
    @Expose
    private Boolean flexcon;
    @SerializedName("iid")
    @Expose
    private String iid;
    @SerializedName("cid")
    @Expose
    private String cid;
    /**
     * date is the only field compareTo reads; it must match one of the two patterns in parseDate
     * to be ordered by time.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pUrl")
    @Expose
    private String pUrl;
    @SerializedName("pKey")
    @Expose
    private String pKey;
    @SerializedName("pBucket")
    @Expose
    private String pBucket;
    /**
     * The __v key maps to v, and getV reports -1 when it is absent.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;
    @SerializedName("vUrl")
    @Expose
    private String vUrl;
    @SerializedName("vBucket")
    @Expose
    private String vBucket;
    @SerializedName("vKey")
    @Expose
    private String vKey;
    @SerializedName("promo")
    @Expose
    private Boolean promo;
    /**
     * Like mysqlId and sortOrder, playlistId reads as -1 when absent, so -1 in the JSON and a
     * missing key look the same.
     */
    @SerializedName("playlistId")
    @Expose
    private Integer playlistId;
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
    @SerializedName("featured")
    @Expose
    private Boolean featured;
    @SerializedName("inst")
    @Expose
    private String inst;
    @SerializedName("cat")
    @Expose
    private String cat;
    @SerializedName("active")
    @Expose
    private Boolean active;
    @SerializedName("erating")
    @Expose
    private String erating;
    @SerializedName("gweegym")
    @Expose
    private Boolean gweegym;
    @SerializedName("sortOrder")
    @Expose
    private Integer sortOrder;
    /**
     * Filled from the livestream key; when absent, getLivestream returns a new empty Livestream
     * rather than null.
     */
    @SerializedName("livestream")
    @Expose
    private Livestream livestream;
    @SerializedName("explicit")
    @Expose
    private Boolean explicit;
    @SerializedName("completedRide")
    @Expose
    private Boolean completedRide;

    /**
     * No args constructor for use in serialization
     * 
     */
    public MultiWorkoutObject() {
    }

    /**
     * The fallback Livestream is not kept, so changes made to it are lost and the next call builds
     * another.
     */
    public Livestream getLivestream() {
        return livestream == null ? new Livestream() : livestream;
    }

    public void setLivestream(Livestream livestream) {
        this.livestream = livestream;
    }

    /**
     * With a non-null field the stored list itself is returned and additions stick; with a null
     * field each call returns a separate new ArrayList, so additions vanish.
     */
    public List<String> getTags() {
        return tags == null ? new ArrayList<>() : tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Same rule as getTags: a null genres field yields a fresh, unstored list on every call.
     */
    public List<String> getGenres() {
        return genres == null ? new ArrayList<>() : genres;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    /**
     * A Boolean flag missing from the JSON reads as false, the same as an explicit false; the
     * other flag getters follow this rule.
     */
    public Boolean getExplicit() {
        return explicit != null ? explicit : false;
    }

    public void setExplicit(Boolean explicit) {
        this.explicit = explicit;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSqlId() {
        return sqlId == null ? "" : sqlId;
    }

    public void setSqlId(String sqlId) {
        this.sqlId = sqlId;
    }

    public String getSchedulerId() {
        return schedulerId == null ? "" : schedulerId;
    }

    public void setSchedulerId(String schedulerId) {
        this.schedulerId = schedulerId;
    }

    public String getUpdatedAt() {
        return updatedAt == null ? "" : updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt == null ? "" : createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getProduct() {
        return product == null ? "" : product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getLen() {
        return len == null ? "" : len;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public Boolean getScenic() {
        return scenic != null ? scenic : false;
    }

    public void setScenic(Boolean scenic) {
        this.scenic = scenic;
    }

    public Boolean getEmile() {
        return emile != null ? emile : false;
    }

    public void setEmile(Boolean emile) {
        this.emile = emile;
    }

    public String getClassType() {
        return classType == null ? "" : classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public Boolean getEncore() {
        return encore != null ? encore : false;
    }

    public void setEncore(Boolean encore) {
        this.encore = encore;
    }

    public Boolean getFlexcon() {
        return flexcon != null ? flexcon : false;
    }

    public void setFlexcon(Boolean flexcon) {
        this.flexcon = flexcon;
    }

    public String getIid() {
        return iid == null ? "" : iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getCid() {
        return cid == null ? "" : cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Returns an empty string for a missing date, which parseDate cannot read, so such records
     * sort as undated.
     */
    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPUrl() {
        return pUrl == null ? "" : pUrl;
    }

    public void setPUrl(String pUrl) {
        this.pUrl = pUrl;
    }

    public String getPKey() {
        return pKey == null ? "" : pKey;
    }

    public void setPKey(String pKey) {
        this.pKey = pKey;
    }

    public String getPBucket() {
        return pBucket == null ? "" : pBucket;
    }

    public void setPBucket(String pBucket) {
        this.pBucket = pBucket;
    }

    public Integer getV() {
        return v != null ? v : -1;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public String getVUrl() {
        return vUrl == null ? "" : vUrl;
    }

    public void setVUrl(String vUrl) {
        this.vUrl = vUrl;
    }

    public String getVBucket() {
        return vBucket == null ? "" : vBucket;
    }

    public void setVBucket(String vBucket) {
        this.vBucket = vBucket;
    }

    public String getVKey() {
        return vKey == null ? "" : vKey;
    }

    public void setVKey(String vKey) {
        this.vKey = vKey;
    }

    public Boolean getPromo() {
        return promo != null ? promo : false;
    }

    public void setPromo(Boolean promo) {
        this.promo = promo;
    }

    public Boolean getFeatured() {
        return featured != null ? featured : false;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public Boolean getActive() {
        return active != null ? active : false;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getInst() {
        return inst == null ? "" : inst;
    }

    public void setInst(String inst) {
        this.inst = inst;
    }

    public String getCat() {
        return cat == null ? "" : cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public String getErating() {
        return erating == null ? "" : erating;
    }

    public void setErating(String erating) {
        this.erating = erating;
    }

    public Boolean getGweegym() {
        return gweegym != null ? gweegym : false;
    }

    public void setGweegym(Boolean gweegym) {
        this.gweegym = gweegym;
    }

    public Integer getSortOrder() {
        return sortOrder != null ? sortOrder : -1;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Boolean getIsMigrated() {
        return isMigrated != null ? isMigrated : false;
    }

    public void setIsMigrated(Boolean isMigrated) {
        this.isMigrated = isMigrated;
    }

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

    public String getMigratedDate() {
        return migratedDate == null ? "" : migratedDate;
    }

    public void setMigratedDate(String migratedDate) {
        this.migratedDate = migratedDate;
    }

    public Boolean getCompletedRide() {
        return completedRide != null ? completedRide : false;
    }

    public void setCompletedRide(Boolean completedRide) {
        this.completedRide = completedRide;
    }

    public Integer getPlaylistId() {
        return playlistId != null ? playlistId : -1;
    }

    public void setPlaylistId(Integer playlistId) {
        this.playlistId = playlistId;
    }

    /**
     * Orders workouts by the "date" field, earliest first; entries whose dates cannot be parsed
     * compare as equal to each other and sort after all entries with valid dates.
     */
    @Override
    public int compareTo(MultiWorkoutObject ride) {
        // getDate never returns null, so this check always passes; an empty date cannot be parsed
        // and is ordered as an invalid date.
        if(getDate() != null && ride.getDate() != null) {
            // Dates with a numeric offset such as "+0000" and dates ending in ".123Z" are both
            // accepted. New formatters are built per call since SimpleDateFormat is not thread-safe.
            Date first = parseDate(getDate());
            Date second = parseDate(ride.getDate());
            // An unparseable first date ranks after any valid second date, and with both
            // unparseable the result is 0, so undated records keep no defined order among
            // themselves.
            if (first == null) {
                return second == null ? 0 : 1;
            }
            // Example: a record with a parseable date compared to one with an empty date returns
            // -1 here, and the reverse comparison returns 1 at the check above, so undated records
            // end up last in an ascending sort.
            if (second == null) {
                return -1;
            }
            // With both dates valid the order is by instant, so the same moment written with
            // different offsets compares as 0.
            return first.compareTo(second);
        }
        return 0;
    }

    /**
     * Tries the numeric-offset pattern first, then the millisecond pattern ending in a literal Z;
     * returns null when neither parses, including for an empty string.
     */
    private static Date parseDate(String value) {
        // Z in this pattern reads an RFC 822 offset such as +0000 or -0500, so the offset in the
        // text decides the instant.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        try {
            return formatter.parse(value);
        } catch (ParseException ignored) {
        }
        // Here Z is quoted, so it is matched as a literal letter and carries no zone information,
        // which is why the time zone is set to UTC below.
        SimpleDateFormat utcFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // Without this, the literal-Z form would be read in the device's default time zone and
        // shift by the local offset.
        utcFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return utcFormatter.parse(value);
        } catch (ParseException e) {
            // A null result is what compareTo treats as an invalid date.
            return null;
        }
    }
}
