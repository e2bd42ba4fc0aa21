/*
 * Holds one workout progress record decoded by Gson, together with its nested OdId and LiveId, and
 * defines a sort order for lists of these records. Every getter hides a missing value behind a
 * default: an empty string, false, -1 for numbers, a blank nested object, or "ondemand" for
 * rideType. As a result, a genuine -1 or empty value looks the same as an absent one.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.workoutProgress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WorkoutProgressObject implements Serializable, Comparable<WorkoutProgressObject> {

    /**
     * Boxed types let Gson leave a field null when its key is missing, and the getters' defaults
     * detect that null.
     */
    @SerializedName("finished")
    @Expose
    private Boolean finished;
    @SerializedName("pUrl")
    @Expose
    private String pUrl;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("instructor")
    @Expose
    private String instructor;
    @SerializedName("lastOp")
    @Expose
    private Integer lastOp;
    @SerializedName("lastHr")
    @Expose
    private Double lastHr;
    /**
     * The JSON keys "_id" and "id" are read into two separate fields; getId returns the first and
     * getAltId the second, and neither falls back to the other.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("id")
    @Expose
    private String altId;
    @SerializedName("lastZone")
    @Expose
    private Integer lastZone;
    @SerializedName("lastBpm")
    @Expose
    private Integer lastBpm;
    @SerializedName("lastPercent")
    @Expose
    private Integer lastPercent;
    @SerializedName("user")
    @Expose
    private String user;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("odId")
    @Expose
    private OdId odId;
    @SerializedName("liveId")
    @Expose
    private LiveId liveId;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    /**
     * Filled from the JSON key "__v"; getV reports -1 when it is absent.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;
    @SerializedName("cadence")
    @Expose
    private Double cadence;
    @SerializedName("calories")
    @Expose
    private Double calories;
    @SerializedName("distance")
    @Expose
    private Double distance;
    /**
     * Every numeric stat from here down uses -1 as its absent value in the getters.
     */
    @SerializedName("hrank")
    @Expose
    private Integer hrank;
    @SerializedName("hsize")
    @Expose
    private Integer hsize;
    @SerializedName("output")
    @Expose
    private Integer output;
    @SerializedName("rank")
    @Expose
    private Integer rank;
    @SerializedName("resistance")
    @Expose
    private Integer resistance;
    @SerializedName("size")
    @Expose
    private Integer size;
    @SerializedName("speed")
    @Expose
    private Integer speed;
    @SerializedName("sunit")
    @Expose
    private String sunit;
    @SerializedName("unit")
    @Expose
    private String unit;

    /**
     * When absent, getRideType reports "ondemand" instead of an empty string.
     */
    @SerializedName("rideType")
    @Expose
    private String rideType;


    public String getAltId() {
        if (altId == null) {
            return "";
        }

        return altId;
    }

    public void setAltId(String altId) {
        this.altId = altId;
    }

    public String getName() {
        if (name == null) {
            return "";
        }

        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        if (date == null) {
            return "";
        }

        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPUrl() {
        if (pUrl == null) {
            return "";
        }

        return pUrl;
    }

    public void setPUrl(String pUrl) {
        this.pUrl = pUrl;
    }


    public String getInstructor() {
        if (instructor == null) {
            return "";
        }

        return instructor;
    }

    public void setInstructor(String instructor) {
        this.instructor = instructor;
    }

    /**
     * Returns false rather than null when the key was missing; the field is unboxed only after the
     * null check.
     */
    public Boolean getFinished() {
        return finished != null ? finished : false;
    }

    public void setFinished(Boolean finished) {
        this.finished = finished;
    }

    /**
     * Because Integer and int meet in the conditional, lastOp is unboxed, but only after the null
     * check, so a missing value yields -1 and no NullPointerException.
     */
    public Integer getLastOp() {
        return lastOp != null ? lastOp : -1;
    }

    public void setLastOp(Integer lastOp) {
        this.lastOp = lastOp;
    }

    /**
     * The int literal -1 is widened, giving -1.0 when lastHr is missing.
     */
    public Double getLastHr() {
        return lastHr != null ? lastHr : -1;
    }

    public void setLastHr(Double lastHr) {
        this.lastHr = lastHr;
    }

    public String getId() {
        if (id == null) {
            return "";
        }

        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public Integer getLastZone() {
        return lastZone != null ? lastZone : -1;
    }

    public void setLastZone(Integer lastZone) {
        this.lastZone = lastZone;
    }

    public Integer getLastBpm() {
        return lastBpm != null ? lastBpm : -1;
    }

    public void setLastBpm(Integer lastBpm) {
        this.lastBpm = lastBpm;
    }

    public Integer getLastPercent() {
        return lastPercent != null ? lastPercent : -1;
    }

    public void setLastPercent(Integer lastPercent) {
        this.lastPercent = lastPercent;
    }

    public String getUser() {
        if (user == null) {
            return "";
        }

        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * A missing odId yields a new empty OdId on every call without saving it, so setters called on
     * that result are lost and getOdId() == getOdId() is false.
     */
    public OdId getOdId() {
        return odId != null ? odId : new OdId();
    }

    public void setOdId(OdId odId) {
        this.odId = odId;
    }

    /**
     * As with getOdId, a null liveId gives a fresh, unsaved LiveId on each call.
     */
    public LiveId getLiveId() {
        return liveId != null ? liveId : new LiveId();
    }

    public void setLiveId(LiveId liveId) {
        this.liveId = liveId;
    }

    public String getCreatedAt() {
        if (createdAt == null) {
            return "";
        }

        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        if (updatedAt == null) {
            return "";
        }

        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getV() {
        return v != null ? v : -1;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public Double getCadence() {
        return cadence != null ? cadence : -1;
    }

    public void setCadence(Double cadence) {
        this.cadence = cadence;
    }

    public Double getCalories() {
        return calories != null ? calories : -1;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }

    public Double getDistance() {
        return distance != null ? distance : -1;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Integer getHrank() {
        return hrank != null ? hrank : -1;
    }

    public void setHrank(Integer hrank) {
        this.hrank = hrank;
    }

    public Integer getHsize() {
        return hsize != null ? hsize : -1;
    }

    public void setHsize(Integer hsize) {
        this.hsize = hsize;
    }

    public Integer getOutput() {
        return output != null ? output : -1;
    }

    public void setOutput(Integer output) {
        this.output = output;
    }

    public Integer getRank() {
        return rank != null ? rank : -1;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getResistance() {
        return resistance != null ? resistance : -1;
    }

    public void setResistance(Integer resistance) {
        this.resistance = resistance;
    }

    public Integer getSize() {
        return size != null ? size : -1;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getSpeed() {
        return speed != null ? speed : -1;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public String getSunit() {
        if (sunit == null) {
            return "";
        }
        return sunit;
    }

    public void setSunit(String sunit) {
        this.sunit = sunit;
    }

    public String getUnit() {
        if (unit == null) {
            return "";
        }
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRideType() {
        if (rideType == null) {
            return "ondemand";
        }

        return rideType;
    }

    public void setRideType(String rideType) {
        this.rideType = rideType;
    }


    // Newest first; uses createdAt when no date is set.
    @Override
    public int compareTo(WorkoutProgressObject o) {
        // The getters never return null, so date1 and date2 cannot be null here. When both date
        // and createdAt are missing the value is "", which fails to parse and sorts last.
        String date1 = !getDate().isEmpty() ? getDate() : getCreatedAt();
        String date2 = !o.getDate().isEmpty() ? o.getDate() : o.getCreatedAt();

        if (date1 == null || date2 == null) {
            return 0;
        }

        // SimpleDateFormat is not thread-safe, so creating a new one per comparison keeps
        // concurrent sorts from sharing one. The quoted Z is a literal, so both stamps are read in
        // the default time zone; that shared offset cancels out in the comparison unless a
        // daylight-saving change falls between them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // Parsing with a ParsePosition returns null instead of throwing on text that does not
        // match, and it stops after the matched prefix, so trailing characters are ignored.
        Date firstDate = sdf.parse(date1, new ParsePosition(0));
        // Parsing is lenient by default, so an out-of-range field such as minute 61 rolls over
        // into the next hour instead of failing.
        Date scndDate = sdf.parse(date2, new ParsePosition(0));
        if (firstDate == null || scndDate == null) {
            // Entries whose date cannot be read sort after dated ones and tie with each other.
            return firstDate == null ? (scndDate == null ? 0 : 1) : -1;
        }
        // Comparing the second date to the first reverses the natural order: if this record is an
        // hour older than o, the result is positive and this record sorts after o.
        return scndDate.compareTo(firstDate);
    }
}
