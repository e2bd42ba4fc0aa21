/*
 * Describes one scheduled workout as parsed by Gson, with each field bound to an exact JSON key.
 * It is Serializable and every field is a String, Integer or Boolean, so an instance can go
 * through Java serialization whole. Getters never return null: a missing string reads as "", a
 * missing duration as -1 and a missing flag as false. Setters store whatever they are given, null
 * included.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A workout schedule item
 */
public class WorkoutScheduleObject implements Serializable {

    /**
     * Two identifiers are kept: id comes from the "_id" key and altId from the "id" key, so a
     * payload may fill either one, both or neither.
     */
    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("id")
    @Expose
    private String altId;

    @SerializedName("iid")
    @Expose
    private String iid;

    @SerializedName("jsDate")
    @Expose
    private String jsDate;

    @SerializedName("date")
    @Expose
    private String date;

    /**
     * Gson matches key names case-sensitively, so only an upper-case "TIME" key fills this field.
     */
    @SerializedName("TIME")
    @Expose
    private String tIME;

    @SerializedName("pUrl")
    @Expose
    private String pUrl;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("desc")
    @Expose
    private String desc;

    @SerializedName("dura")
    @Expose
    private Integer dura;

    @SerializedName("encore")
    @Expose
    private Boolean encore;

    @SerializedName("product")
    @Expose
    private String product;

    @SerializedName("scheduled")
    @Expose
    private Boolean isScheduled;

    @SerializedName("instructor")
    @Expose
    private String instructor;

    public String getId() {
        return (id==null?"":id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAltId() {
        return (altId==null?"":altId);
    }

    public void setAltId(String altId) {
        this.altId = altId;
    }

    public String getIid() {
        return (iid==null?"":iid);
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getJsDate() {
        return (jsDate==null?"":jsDate);
    }

    public void setJsDate(String jsDate) {
        this.jsDate = jsDate;
    }

    public String getDate() {
        return (date==null?"":date);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTIME() {
        return (tIME==null?"":tIME);
    }

    public void setTIME(String tIME) {
        this.tIME = tIME;
    }

    public String getPUrl() {
        return (pUrl==null?"":pUrl);
    }

    public void setPUrl(String pUrl) {
        this.pUrl = pUrl;
    }

    public String getName() {
        return (name==null?"":name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return (desc==null?"":desc);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getDura() {
        // -1 stands in for an absent duration, so a caller cannot tell it apart from a payload
        // that actually sends -1.
        return (dura==null?-1:dura);
    }

    public void setDura(Integer dura) {
        this.dura = dura;
    }

    public Boolean getEncore() {
        return (encore==null?false:encore);
    }

    public void setEncore(Boolean encore) {
        this.encore = encore;
    }

    public String getProduct() {
        return (product==null?"":product);
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public Boolean getScheduled() {
        // Reads the "scheduled" key. Null, absent and false all yield false.
        return (isScheduled==null?false:isScheduled);
    }

    public void setScheduled(Boolean scheduled) {
        isScheduled = scheduled;
    }

    public String getInstructor() {
        return (instructor==null?"":instructor);
    }

    public void setInstructor(String instructor) {
        this.instructor = instructor;
    }
}
