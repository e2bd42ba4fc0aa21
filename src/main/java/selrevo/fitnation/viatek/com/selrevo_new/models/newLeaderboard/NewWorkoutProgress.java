/*
 * Holds one workout record from a leaderboard response, filled in by Gson from lowercase JSON keys
 * and ordered so the newest record comes first. Every field is a nullable wrapper that stays null
 * when its key is absent. Each getter replaces null with a default: an empty string, false, zero,
 * or -1 for the user id. compareTo works only through those getters. It takes each side's creation
 * date, or else its modification date, parses both with one fixed pattern and sorts them in
 * descending order, with unreadable dates last.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.newLeaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Implements Comparable so that sorting a list of these with Collections.sort puts the most recent
 * workout first; Serializable lets an instance go through Java serialization with all its fields.
 */
public class NewWorkoutProgress implements Serializable, Comparable<NewWorkoutProgress> {

    /**
     * Each SerializedName gives the exact JSON key, and Expose only matters when the Gson instance
     * is built to skip fields that lack it.
     */
    @SerializedName("userid")
    @Expose
    private Integer userid;
    @SerializedName("ridetype")
    @Expose
    private String ridetype;
    @SerializedName("instanceuuid")
    @Expose
    private String instanceuuid;
    @SerializedName("appversion")
    @Expose
    private String appversion;
    @SerializedName("avgcadence")
    @Expose
    private Double avgcadence;
    @SerializedName("avgresistance")
    @Expose
    private Integer avgresistance;
    /**
     * Dates stay raw strings; compareTo can read them only in the form
     * yyyy-MM-dd'T'HH:mm:ss.SSS'Z' and treats any other text as an unreadable date.
     */
    @SerializedName("datecreated")
    @Expose
    private String datecreated;
    @SerializedName("datemodified")
    @Expose
    private String datemodified;
    @SerializedName("device")
    @Expose
    private String device;
    @SerializedName("distancetype")
    @Expose
    private String distancetype;
    @SerializedName("dnf")
    @Expose
    private Boolean dnf;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("finalhrrank")
    @Expose
    private Integer finalhrrank;
    @SerializedName("finalrank")
    @Expose
    private Integer finalrank;
    @SerializedName("incline")
    @Expose
    private Integer incline;
    @SerializedName("isbest")
    @Expose
    private Boolean isbest;
    @SerializedName("isbestride")
    @Expose
    private Boolean isbestride;
    @SerializedName("iscomplete")
    @Expose
    private Boolean iscomplete;
    @SerializedName("isdeleted")
    @Expose
    private Boolean isdeleted;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("osversion")
    @Expose
    private String osversion;
    @SerializedName("product")
    @Expose
    private String product;
    @SerializedName("rideid")
    @Expose
    private Integer rideid;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("totalcalories")
    @Expose
    private Double totalcalories;
    @SerializedName("totaldistance")
    @Expose
    private Double totaldistance;
    @SerializedName("totalhrpoints")
    @Expose
    private Double totalhrpoints;
    @SerializedName("totaloutput")
    @Expose
    private Integer totaloutput;
    @SerializedName("totalriders")
    @Expose
    private Integer totalriders;
    @SerializedName("totalrpmspm")
    @Expose
    private Integer totalrpmspm;
    @SerializedName("classimage")
    @Expose
    private String classimage;
    @SerializedName("classname")
    @Expose
    private String classname;
    @SerializedName("instructorname")
    @Expose
    private String instructorname;

    /**
     * A missing user id reads as -1, not 0 like the other numeric getters, so an absent id is
     * distinct from a zero one.
     */
    public Integer getUserid() {
        return userid != null ? userid : -1;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public String getRidetype() {
        return ridetype == null ? "" : ridetype;
    }

    public void setRidetype(String ridetype) {
        this.ridetype = ridetype;
    }

    public String getInstanceuuid() {
        return instanceuuid == null ? "" : instanceuuid;
    }

    public void setInstanceuuid(String instanceuuid) {
        this.instanceuuid = instanceuuid;
    }

    public String getAppversion() {
        return appversion == null ? "" : appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    /**
     * The literal 0 is widened to 0.0 and boxed as a Double, so a missing cadence reads as 0.0.
     */
    public Double getAvgcadence() {
        return avgcadence != null ? avgcadence : 0;
    }

    public void setAvgcadence(Double avgcadence) {
        this.avgcadence = avgcadence;
    }

    public Integer getAvgresistance() {
        return avgresistance != null ? avgresistance : 0;
    }

    public void setAvgresistance(Integer avgresistance) {
        this.avgresistance = avgresistance;
    }

    /**
     * Returning an empty string for a missing date lets compareTo choose its fallback with isEmpty
     * rather than a null check.
     */
    public String getDatecreated() {
        return datecreated == null ? "" : datecreated;
    }

    public void setDatecreated(String datecreated) {
        this.datecreated = datecreated;
    }

    public String getDatemodified() {
        return datemodified == null ? "" : datemodified;
    }

    public void setDatemodified(String datemodified) {
        this.datemodified = datemodified;
    }

    public String getDevice() {
        return device == null ? "" : device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDistancetype() {
        return distancetype == null ? "" : distancetype;
    }

    public void setDistancetype(String distancetype) {
        this.distancetype = distancetype;
    }

    /**
     * Missing flags read as false, so callers can use the result in a condition without a
     * NullPointerException from unboxing null.
     */
    public Boolean getDnf() {
        return dnf != null ? dnf : false;
    }

    public void setDnf(Boolean dnf) {
        this.dnf = dnf;
    }

    public Integer getDuration() {
        return duration != null ? duration : 0;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getFinalhrrank() {
        return finalhrrank != null ? finalhrrank : 0;
    }

    public void setFinalhrrank(Integer finalhrrank) {
        this.finalhrrank = finalhrrank;
    }

    public Integer getFinalrank() {
        return finalrank != null ? finalrank : 0;
    }

    public void setFinalrank(Integer finalrank) {
        this.finalrank = finalrank;
    }

    public Integer getIncline() {
        return incline != null ? incline : 0;
    }

    public void setIncline(Integer incline) {
        this.incline = incline;
    }

    public Boolean getIsbest() {
        return isbest != null ? isbest : false;
    }

    public void setIsbest(Boolean isbest) {
        this.isbest = isbest;
    }

    public Boolean getIsbestride() {
        return isbestride != null ? isbestride : false;
    }

    public void setIsbestride(Boolean isbestride) {
        this.isbestride = isbestride;
    }

    public Boolean getIscomplete() {
        return iscomplete != null ? iscomplete : false;
    }

    public void setIscomplete(Boolean iscomplete) {
        this.iscomplete = iscomplete;
    }

    public Boolean getIsdeleted() {
        return isdeleted != null ? isdeleted : false;
    }

    public void setIsdeleted(Boolean isdeleted) {
        this.isdeleted = isdeleted;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOsversion() {
        return osversion == null ? "" : osversion;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public String getProduct() {
        return product == null ? "" : product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public Integer getRideid() {
        return rideid != null ? rideid : 0;
    }

    public void setRideid(Integer rideid) {
        this.rideid = rideid;
    }

    public String getSource() {
        return source == null ? "" : source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Same Double default as avgcadence: a missing total reads as 0.0.
     */
    public Double getTotalcalories() {
        return totalcalories != null ? totalcalories : 0;
    }

    public void setTotalcalories(Double totalcalories) {
        this.totalcalories = totalcalories;
    }

    public Double getTotaldistance() {
        return totaldistance != null ? totaldistance : 0;
    }

    public void setTotaldistance(Double totaldistance) {
        this.totaldistance = totaldistance;
    }

    public Double getTotalhrpoints() {
        return totalhrpoints != null ? totalhrpoints : 0;
    }

    public void setTotalhrpoints(Double totalhrpoints) {
        this.totalhrpoints = totalhrpoints;
    }

    public Integer getTotaloutput() {
        return totaloutput != null ? totaloutput : 0;
    }

    public void setTotaloutput(Integer totaloutput) {
        this.totaloutput = totaloutput;
    }

    public Integer getTotalriders() {
        return totalriders != null ? totalriders : 0;
    }

    public void setTotalriders(Integer totalriders) {
        this.totalriders = totalriders;
    }

    public Integer getTotalrpmspm() {
        return totalrpmspm != null ? totalrpmspm : 0;
    }

    public void setTotalrpmspm(Integer totalrpmspm) {
        this.totalrpmspm = totalrpmspm;
    }

    public String getClassimage() {
        return classimage == null ? "" : classimage;
    }

    public void setClassimage(String classimage) {
        this.classimage = classimage;
    }

    public String getClassname() {
        return classname == null ? "" : classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getInstructorname() {
        return instructorname == null ? "" : instructorname;
    }

    public void setInstructorname(String instructorname) {
        this.instructorname = instructorname;
    }

    // Orders newest first; falls back to datemodified when datecreated is empty.
    @Override
    public int compareTo(NewWorkoutProgress o) {
        // d1 holds this entry's sort date and d2 the other entry's; each is datecreated unless
        // that is empty, then datemodified.
        String d1, d2;

        // The getters never return null, so an entry with neither date yields an empty string,
        // which fails to parse and sorts after entries with a readable date.
        if (!getDatecreated().isEmpty()) {
            d1 = getDatecreated();
        } else {
            d1 = getDatemodified();
        }

        // The same choice is made for o, so two entries are compared by whichever date each one
        // has, even when one uses its creation date and the other its modification date.
        if (!o.getDatecreated().isEmpty()) {
            d2 = o.getDatecreated();
        } else {
            d2 = o.getDatemodified();
        }


        if (null != d1 && null != d2) {
            // A new formatter is made on every comparison because SimpleDateFormat keeps mutable
            // state and is not thread-safe. The quoted 'Z' is matched as a literal letter, so both
            // strings are read in the JVM's default time zone rather than as UTC.
            final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            // Parsing with a ParsePosition returns null on failure instead of throwing
            // ParseException, which the null check below relies on. The default lenient formatter
            // also accepts out-of-range fields by rolling them over, and it ignores any text after
            // a matched prefix.
            final Date date1 = sdf1.parse(d1, new ParsePosition(0));
            final Date date2 = sdf1.parse(d2, new ParsePosition(0));
            // If only o's date fails to parse, date2 is null and the result is -1, so this entry
            // sorts ahead of o.
            if (date1 == null || date2 == null) {
                // Entries whose date cannot be read sort after dated ones and tie with each other.
                return date1 == null ? (date2 == null ? 0 : 1) : -1;
            }
            // Comparing date2 to date1 reverses the natural order: if this entry is one hour newer
            // than o, date2 is earlier, the result is negative, and this entry sorts first.
            return date2.compareTo(date1);
        }

        return 0;
    }
}
