/*
 * Carries one flat record of workout readings, timers, identifiers and music-playback values
 * between Java code and JSON, where each field's JSON key is fixed by @SerializedName for Gson.
 * Values come in through the all-field constructor or the setters, and any of them may be null.
 * Every getter swaps a null for a fixed default: 0, 0.0, 0L, an empty string, false, or 1 for
 * currentResistance and maxRes. Readers therefore never get null, but they cannot tell a missing
 * value from one that equals the default. No state is shared between instances and no call order
 * is required.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no no-argument constructor, so code that builds one must supply every value through the
 * constructor below; each field starts as whatever was passed, null included.
 */
public class ClassPersistenceObject {

    @SerializedName("mDuration")
    @Expose
    private Integer mDuration;

    @SerializedName("currentWorkoutTimer")
    @Expose
    private Integer currentWorkoutTimer;

    @SerializedName("cad")
    @Expose
    private Double cad;

    @SerializedName("maxcad")
    @Expose
    private Double maxcad;

    @SerializedName("resis")
    @Expose
    private Integer resis;

    @SerializedName("resistance")
    @Expose
    private Integer resistance;

    @SerializedName("cadence")
    @Expose
    private Double cadence;

    @SerializedName("output")
    @Expose
    private Integer output;

    @SerializedName("mCount")
    @Expose
    private Integer mCount;

    @SerializedName("mTimeRemaining")
    @Expose
    private Long mTimeRemaining;

    @SerializedName("mPauseTime")
    @Expose
    private Long mPauseTime;

    @SerializedName("distance")
    @Expose
    private Double distance;

    @SerializedName("wattsv")
    @Expose
    private Double wattsv;

    @SerializedName("hrpoints")
    @Expose
    private Double hrpoints;

    @SerializedName("maxw")
    @Expose
    private Double maxw;
    @SerializedName("myCalories")
    @Expose
    private Double myCalories;

    @SerializedName("mDataString")
    @Expose
    private String mDataString;

    @SerializedName("mRideId")
    @Expose
    private String mRideId;

    @SerializedName("mProgramId")
    @Expose
    private String mProgramId;

    @SerializedName("mIsLive")
    @Expose
    private Boolean mIsLive;

    @SerializedName("calculatedCalories")
    @Expose
    private Double calculatedCalories;

    @SerializedName("elapsed")
    @Expose
    private Integer elapsed;

    /**
     * The JSON key spells mIsFreeStyle with a capital S while the field is mIsFreestyle; JSON must
     * use the key's spelling for Gson to fill this field.
     */
    @SerializedName("mIsFreeStyle")
    @Expose
    private Boolean mIsFreestyle;

    @SerializedName("currentSongPath")
    @Expose
    private String currentSongPath;

    @SerializedName("currentSongPosition")
    @Expose
    private Integer currentSongPosition;

    @SerializedName("currentPositionInSong")
    @Expose
    private Integer currentPositionInSong;

    @SerializedName("musicType")
    @Expose
    private String musicType;

    @SerializedName("musicSearchValue")
    @Expose
    private String musicSearchValue;

    /**
     * Unlike the other numeric fields, currentResistance and maxRes read back as 1, not 0, when
     * unset.
     */
    @SerializedName("currentResistance")
    @Expose
    private Integer currentResistance;

    @SerializedName("maxRes")
    @Expose
    private Integer maxRes;

    @SerializedName("currentSpeed")
    @Expose
    private Double currentSpeed;

    @SerializedName("startTimestamp")
    @Expose
    private Long startTimestamp;



    /**
     * Arguments are assigned positionally in the order the fields are declared. Many neighbours
     * share a type, such as cad and maxcad, resis and resistance, or the Strings mDataString,
     * mRideId and mProgramId. Swapping two of them still compiles and silently stores values in
     * the wrong fields.
     */
    public ClassPersistenceObject(Integer mDuration, Integer currentWorkoutTimer, Double cad, Double maxcad, Integer resis, Integer resistance, Double cadence, Integer output, Integer mCount, Long mTimeRemaining, Long mPauseTime, Double distance, Double wattsv, Double hrpoints, Double maxw, Double myCalories, String mDataString, String mRideId, String mProgramId, Boolean mIsLive, Double calculatedCalories, Integer elapsed, Boolean mIsFreestyle, String currentSongPath, Integer currentSongPosition, Integer currentPositionInSong, String musicType, String musicSearchValue, Integer currentResistance, Integer maxRes, Double currentSpeed, Long startTimestamp) {
        this.mDuration = mDuration;
        this.currentWorkoutTimer = currentWorkoutTimer;
        this.cad = cad;
        this.maxcad = maxcad;
        this.resis = resis;
        this.resistance = resistance;
        this.cadence = cadence;
        this.output = output;
        this.mCount = mCount;
        this.mTimeRemaining = mTimeRemaining;
        this.mPauseTime = mPauseTime;
        this.distance = distance;
        this.wattsv = wattsv;
        this.hrpoints = hrpoints;
        this.maxw = maxw;
        this.myCalories = myCalories;
        this.mDataString = mDataString;
        this.mRideId = mRideId;
        this.mProgramId = mProgramId;
        this.mIsLive = mIsLive;
        this.calculatedCalories = calculatedCalories;
        this.elapsed = elapsed;
        this.mIsFreestyle = mIsFreestyle;
        this.currentSongPath = currentSongPath;
        this.currentSongPosition = currentSongPosition;
        this.currentPositionInSong = currentPositionInSong;
        this.musicType = musicType;
        this.musicSearchValue = musicSearchValue;
        this.currentResistance = currentResistance;
        this.maxRes = maxRes;
        this.currentSpeed = currentSpeed;
        this.startTimestamp = startTimestamp;
    }

    public Integer getmDuration() {
        // The ternary mixes Integer and int, so the result is unboxed and then reboxed; the null
        // test runs first, so unboxing never meets null. Example: a null mDuration gives 0, and a
        // stored 45 gives 45.
        return mDuration != null ? mDuration : 0;
    }

    public void setmDuration(Integer mDuration) {
        // Null is stored as given and the getter then reports 0, so setting null and setting 0
        // read back the same.
        this.mDuration = mDuration;
    }

    public Integer getCurrentWorkoutTimer() {
        return currentWorkoutTimer != null ? currentWorkoutTimer : 0;
    }

    public void setCurrentWorkoutTimer(Integer currentWorkoutTimer) {
        this.currentWorkoutTimer = currentWorkoutTimer;
    }

    public Double getCad() {
        return cad != null ? cad : 0d;
    }

    public void setCad(Double cad) {
        this.cad = cad;
    }

    public Double getMaxcad() {
        return maxcad != null ? maxcad : 0d;
    }

    public void setMaxcad(Double maxcad) {
        this.maxcad = maxcad;
    }

    public Integer getResis() {
        return resis != null ? resis : 0;
    }

    public void setResis(Integer resis) {
        this.resis = resis;
    }

    public Integer getResistance() {
        return resistance != null ? resistance : 0;
    }

    public void setResistance(Integer resistance) {
        this.resistance = resistance;
    }

    public Double getCadence() {
        return cadence != null ? cadence : 0d;
    }

    public void setCadence(Double cadence) {
        this.cadence = cadence;
    }

    public Integer getOutput() {
        return output != null ? output : 0;
    }

    public void setOutput(Integer output) {
        this.output = output;
    }

    public Integer getmCount() {
        return mCount != null ? mCount : 0;
    }

    public void setmCount(Integer mCount) {
        this.mCount = mCount;
    }

    public Long getmTimeRemaining() {
        // 0l is the long literal zero (lowercase L), which keeps the expression typed as long to
        // match the Long return type.
        return mTimeRemaining != null ? mTimeRemaining : 0l;
    }

    public void setmTimeRemaining(Long mTimeRemaining) {
        this.mTimeRemaining = mTimeRemaining;
    }

    /**
     * mPauseTime shares the 0L default with mTimeRemaining, so a missing pause time and a stored
     * zero look alike to callers.
     */
    public Long getmPauseTime() {
        return mPauseTime != null ? mPauseTime : 0l;
    }

    public void setmPauseTime(Long mPauseTime) {
        this.mPauseTime = mPauseTime;
    }

    public Double getDistance() {
        return distance != null ? distance : 0d;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Double getWattsv() {
        return wattsv != null ? wattsv : 0d;
    }

    public void setWattsv(Double wattsv) {
        this.wattsv = wattsv;
    }

    public Double getHrpoints() {
        return hrpoints != null ? hrpoints : 0d;
    }

    public void setHrpoints(Double hrpoints) {
        this.hrpoints = hrpoints;
    }

    public Double getMaxw() {
        return maxw != null ? maxw : 0d;
    }

    public void setMaxw(Double maxw) {
        this.maxw = maxw;
    }

    public Double getMyCalories() {
        return myCalories != null ? myCalories : 0d;
    }

    public void setMyCalories(Double myCalories) {
        this.myCalories = myCalories;
    }

    public String getmDataString() {
        // A null string reads as empty, so a caller's isEmpty() check covers both the unset and
        // the empty case.
        return mDataString != null ? mDataString : "";
    }

    public void setmDataString(String mDataString) {
        this.mDataString = mDataString;
    }

    public String getmRideId() {
        return mRideId != null ? mRideId : "";
    }

    public void setmRideId(String mRideId) {
        this.mRideId = mRideId;
    }

    public String getmProgramId() {
        return mProgramId != null ? mProgramId : "";
    }

    public void setmProgramId(String mProgramId) {
        this.mProgramId = mProgramId;
    }

    public Boolean getmIsLive() {
        // A null flag reads as false, the same as an explicit false.
        return mIsLive != null ? mIsLive : false;
    }

    public void setmIsLive(Boolean mIsLive) {
        this.mIsLive = mIsLive;
    }

    public Double getCalculatedCalories() {
        return calculatedCalories != null ? calculatedCalories : 0d;
    }

    public void setCalculatedCalories(Double calculatedCalories) {
        this.calculatedCalories = calculatedCalories;
    }

    public Integer getElapsed() {
        return elapsed != null ? elapsed : 0;
    }

    public void setElapsed(Integer elapsed) {
        this.elapsed = elapsed;
    }

    public Boolean getmIsFreestyle() {
        // Reads as false both when the JSON lacked the mIsFreeStyle key and when the setter was
        // given null.
        return mIsFreestyle != null ? mIsFreestyle : false;
    }

    public void setmIsFreestyle(Boolean mIsFreestyle) {
        this.mIsFreestyle = mIsFreestyle;
    }

    public String getCurrentSongPath() {
        return currentSongPath != null ? currentSongPath : "";
    }

    public void setCurrentSongPath(String currentSongPath) {
        this.currentSongPath = currentSongPath;
    }

    public Integer getCurrentSongPosition() {
        return currentSongPosition != null ? currentSongPosition : 0;
    }

    public void setCurrentSongPosition(Integer currentSongPosition) {
        this.currentSongPosition = currentSongPosition;
    }

    public Integer getCurrentPositionInSong() {
        return currentPositionInSong != null ? currentPositionInSong : 0;
    }

    public void setCurrentPositionInSong(Integer currentPositionInSong) {
        this.currentPositionInSong = currentPositionInSong;
    }

    public String getMusicType() {
        return musicType != null ? musicType : "";
    }

    public void setMusicType(String musicType) {
        this.musicType = musicType;
    }

    public String getMusicSearchValue() {
        return musicSearchValue != null ? musicSearchValue : "";
    }

    public void setMusicSearchValue(String musicSearchValue) {
        this.musicSearchValue = musicSearchValue;
    }

    public Integer getCurrentResistance() {
        // Example: a record built with currentResistance null reports 1, while a stored 0 still
        // reports 0, because only null is replaced.
        return currentResistance != null ? currentResistance : 1;
    }

    public void setCurrentResistance(Integer currentResistance) {
        this.currentResistance = currentResistance;
    }

    public Integer getMaxRes() {
        // Same rule as currentResistance: null reads as 1, and any stored value, including 0, is
        // returned unchanged.
        return maxRes != null ? maxRes : 1;
    }

    public void setMaxRes(Integer maxRes) {
        this.maxRes = maxRes;
    }

    public Double getCurrentSpeed() {
        // The int literal 0 is promoted to double here, so a null speed comes back as 0.0 boxed as
        // a Double.
        return currentSpeed != null ? currentSpeed : 0;
    }

    public void setCurrentSpeed(Double currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public Long getStartTimestamp() {
        // A null startTimestamp reads as 0, the same value callers see for a timestamp explicitly
        // set to 0.
        return startTimestamp != null ? startTimestamp : 0l;
    }

    public void setStartTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }
}
