package selrevo.fitnation.viatek.com.selrevo_new.models.pubNub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Purpose : Model class for parsing Json of leaderboard user
 */
public class PubNubLeaderboardUser implements Serializable {
    /**
     * Both hr and heartRate are parsed. Each defaults to 0.0 on its own, so one can be set while
     * the other reads as zero.
     */
    @SerializedName("hr")
    @Expose
    private Double hr;
    @SerializedName("heartRate")
    @Expose
    private Double heartRate;

    @SerializedName("rank")
    @Expose
    private Integer rank;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("nickname")
    @Expose
    private String nickname;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    @SerializedName("score")
    @Expose
    private Double score;
    @SerializedName("bgColor")
    @Expose
    private String bgColor;
    @SerializedName("intensity")
    @Expose
    private Double intensity;
    @SerializedName("personalBest")
    @Expose
    private Double personalBest;
    @SerializedName("badges")
    @Expose
    private List<String> badges;


    @SerializedName("hereNow")
    @Expose
    private Boolean hereNow;


    @SerializedName("userStatus")
    @Expose
    private String userStatus;


    /**
     * @return The rank
     */
    public Integer getRank() {
        // -1 marks an unranked or missing entry; getRankFromId relies on this.
        return rank != null ? rank : -1;
    }

    /**
     * @param rank The rank
     */
    public void setRank(Integer rank) {
        this.rank = rank;
    }

    /**
     * @return The userId
     */
    public Integer getUserId() {
        // -1 marks a missing id. It cannot collide with 0, but it will equal a search key of -1.
        return userId != null ? userId : -1;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * @return The nickname
     */
    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    /**
     * @param nickname The nickname
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * @return The firstName
     */
    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    /**
     * @param firstName The firstName
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @return The lastName
     */
    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    /**
     * @param lastName The lastName
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @return The gender
     */
    public String getGender() {
        return gender == null ? "" : gender;
    }

    /**
     * @param gender The gender
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * @return The city
     */
    public String getCity() {
        return city == null ? "" : city;
    }

    /**
     * @param city The city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @return The profileImage
     */
    public String getProfileImage() {
        return profileImage == null ? "" : profileImage;
    }

    /**
     * @param profileImage The profileImage
     */
    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    /**
     * @return The score
     */
    public Double getScore() {
        // -1.0 marks a missing score and sorts below any non-negative score.
        return score != null ? score : -1.0;
    }

    /**
     * @param score The score
     */
    public void setScore(Double score) {
        this.score = score;
    }

    /**
     * @return The bgColor
     */
    public String getBgColor() {
        // A missing colour falls back to a fixed hex colour string, so colour parsing always
        // receives a value.
        return bgColor == null ? "#a32619" : bgColor;
    }

    /**
     * @param bgColor The bgColor
     */
    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * @return The intensity
     */
    public Double getIntensity() {
        // A missing intensity reads as 0.0, which is indistinguishable from a real zero.
        return intensity != null ? intensity : 0.0;
    }

    /**
     * @param intensity The intensity
     */
    public void setIntensity(Double intensity) {
        this.intensity = intensity;
    }


    /**
     * @return The personalBest
     */
    public Double getPersonalBest() {
        return personalBest != null ? personalBest : 0.0;
    }

    /**
     * @param personalBest The personalBest
     */
    public void setPersonalBest(Double personalBest) {
        this.personalBest = personalBest;
    }


    /**
     * @return The badges
     */
    public List<String> getBadges() {
        // A new empty list is returned when badges are absent and is not stored. Items added to it
        // are lost.
        return badges == null ? new ArrayList<String>() : badges;
    }

    /**
     * @param badges The badges
     */
    public void setBadges(List<String> badges) {
        this.badges = badges;
    }


    /**
     * @return The hereNow
     */
    public Boolean getHereNow() {
        // An absent flag reads as false.
        return hereNow != null ? hereNow : false;
    }

    /**
     * @param hereNow The hereNow
     */
    public void setHereNow(Boolean hereNow) {
        this.hereNow = hereNow;
    }


    /**
     * @return The userStatus
     */
    public String getUserStatus() {
        return userStatus == null ? "" : userStatus;
    }

    /**
     * @param userStatus The userStatus
     */
    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * @return The hr
     */
    public Double getHr() {
        return hr != null ? hr : 0.0;
    }

    /**
     * @param hr The hr
     */
    public void setHr(Double hr) {
        this.hr = hr;
    }


    /**
     * @return The heartRate
     */
    public Double getHeartRate() {
        return heartRate != null ? heartRate : 0.0;
    }

    /**
     * @param heartRate The heartRate
     */
    public void setHeartRate(Double heartRate) {
        this.heartRate = heartRate;
    }
}
