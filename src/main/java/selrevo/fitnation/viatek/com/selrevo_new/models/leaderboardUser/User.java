/*
 * Holds the user part of a leaderboard entry, filled by Gson from the JSON keys named in each
 * annotation and Serializable along with its parent. Getters never return null: every String field
 * falls back to an empty string, and the three Integer fields cR, cG and cB fall back to 0.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.leaderboardUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("nickName")
    @Expose
    private String nickName;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * These three Integers stay null when their keys are missing from the JSON, and getCR, getCG
     * and getCB then report 0, so a missing value and an explicit 0 read the same.
     */
    @SerializedName("cR")
    @Expose
    private Integer cR;
    @SerializedName("cG")
    @Expose
    private Integer cG;
    @SerializedName("cB")
    @Expose
    private Integer cB;
    @SerializedName("pUrl")
    @Expose
    private String pUrl;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("customerStatus")
    @Expose
    private String customerStatus;

    /**
     * No args constructor for use in serialization
     * 
     */
    public User() {
    }

    /**
     * An empty string here means the _id key was absent or null, and it is also what the empty
     * User built by LeaderboardUser.getUser returns.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getCR() {
        return cR != null ? cR : 0;
    }

    public void setCR(Integer cR) {
        this.cR = cR;
    }

    public Integer getCG() {
        return cG != null ? cG : 0;
    }

    public void setCG(Integer cG) {
        this.cG = cG;
    }

    public Integer getCB() {
        return cB != null ? cB : 0;
    }

    public void setCB(Integer cB) {
        this.cB = cB;
    }

    /**
     * Returns the pUrl value unchanged, or an empty string when absent, so an emptiness check, not
     * a null check, detects a missing value.
     */
    public String getPUrl() {
        return pUrl == null ? "" : pUrl;
    }

    public void setPUrl(String pUrl) {
        this.pUrl = pUrl;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCustomerStatus() {
        return customerStatus == null ? "" : customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

}
