/*
 * Holds one user record as read from or written to JSON with Gson, each field bound to its JSON
 * key by @SerializedName and tagged @Expose. Getters never hand back null: a missing string reads
 * as "" (or a display default for first name, last name and weight unit), a missing flag reads as
 * false, a missing number reads as 0, 0.0 or -1, a missing list reads as a new empty list, and a
 * missing nested object reads as a new blank one. Setters store exactly what they are given, null
 * included. A null put back through a setter restores the fallback on the next read.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selrevo.fitnation.viatek.com.selrevo_new.models.WorkoutScheduleObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EchelonUser implements Serializable{

    /**
     * Reads as "" through getToken when the JSON has no "token" key. Callers that test for a
     * missing token should check isEmpty() rather than null.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("parent")
    @Expose
    private String parent;
    @SerializedName("purchasedFrom")
    @Expose
    private String purchasedFrom;
    @SerializedName("flexPurchasedFrom")
    @Expose
    private String flexPurchasedFrom;
    @SerializedName("acode")
    @Expose
    private String acode;
    @SerializedName("pKey")
    @Expose
    private String pKey;
    @SerializedName("pUrl")
    @Expose
    private String pUrl;
    @SerializedName("pBucket")
    @Expose
    private String pBucket;
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("planId")
    @Expose
    private String planId;
    @SerializedName("serial")
    @Expose
    private String serial;
    @SerializedName("customerStatus")
    @Expose
    private String customerStatus;
    @SerializedName("weightMetrics")
    @Expose
    private String weightMetrics;
    /**
     * Nested object. Gson fills it only when the "local" key is present; otherwise it stays null
     * and getLocal substitutes a throwaway instance.
     */
    @SerializedName("local")
    @Expose
    private Local local;
    /**
     * Same handling as local. When "permissions" is absent, the field stays null and
     * getPermissions hands out a new blank Permissions each time.
     */
    @SerializedName("permissions")
    @Expose
    private Permissions permissions;
    @SerializedName("sport")
    @Expose
    private Boolean sport;
    /**
     * The JSON key "_id" fills this String, while the separate key "id" on the next field fills
     * the Integer sqlId. Swapping the two annotations would make Gson try to read one key's value
     * into the other field's type.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * Numeric id, read as -1 by getSqlId when the "id" key was absent.
     */
    @SerializedName("id")
    @Expose
    private Integer sqlId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("nickName")
    @Expose
    private String nickName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("zip")
    @Expose
    private String zip;
    /**
     * Boxed so that a missing "weight" key can be told apart from a real value while stored.
     * getWeight still collapses null to 0.0.
     */
    @SerializedName("weight")
    @Expose
    private Double weight;
    @SerializedName("birthday")
    @Expose
    private String birthday;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("qvcone")
    @Expose
    private Boolean qvcone;
    @SerializedName("qvctwo")
    @Expose
    private Boolean qvctwo;
    @SerializedName("sportPlan")
    @Expose
    private Boolean sportPlan;
    @SerializedName("samsPlans")
    @Expose
    private Boolean samsPlans;
    @SerializedName("acadPlans")
    @Expose
    private Boolean acadPlans;
    @SerializedName("hsnPlans")
    @Expose
    private Boolean hsnPlans;
    @SerializedName("tscPlans")
    @Expose
    private Boolean tscPlans;
    @SerializedName("tscActivated")
    @Expose
    private Boolean tscActivated;
    @SerializedName("connPlan")
    @Expose
    private Boolean connPlan;
    @SerializedName("flexPlan")
    @Expose
    private Boolean flexPlan;
    @SerializedName("extraMile")
    @Expose
    private Boolean extraMile;
    @SerializedName("customerIsHumana")
    @Expose
    private Boolean customerIsHumana;
    @SerializedName("afterRide")
    @Expose
    private Boolean afterRide;
    @SerializedName("communityMail")
    @Expose
    private Boolean communityMail;
    @SerializedName("salesMail")
    @Expose
    private Boolean salesMail;
    @SerializedName("notificationMail")
    @Expose
    private Boolean notificationMail;
    @SerializedName("promoMail")
    @Expose
    private Boolean promoMail;
    @SerializedName("commercial")
    @Expose
    private Boolean commercial;
    /**
     * Together with cG and cB, this is one of three separate integer fields. Each getter reads a
     * missing value as 0, so a record lacking all three yields 0, 0, 0.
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
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    /**
     * The JSON key "__v" is stored here as v. getV reads a missing value as -1, not 0, so 0 stays
     * a distinct stored value.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;
    @SerializedName("customerHumanaToken")
    @Expose
    private String customerHumanaToken;
    @SerializedName("connectPurchasedDate")
    @Expose
    private String connectPurchasedDate;
    @SerializedName("connectPurchasedFrom")
    @Expose
    private String connectPurchasedFrom;
    @SerializedName("purchasedDate")
    @Expose
    private String purchasedDate;
    @SerializedName("flexPurchasedDate")
    @Expose
    private String flexPurchasedDate;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    @SerializedName("lastOS")
    @Expose
    private String lastOS;
    @SerializedName("lastDevice")
    @Expose
    private String lastDevice;
    /**
     * List fields start as null instead of empty lists, so a key absent from the JSON leaves them
     * null. Each list getter then supplies a fresh empty list in place of the null.
     */
    @SerializedName("friends")
    @Expose
    private List<String> friends = null;
    @SerializedName("pending")
    @Expose
    private List<Object> pending = null;
    @SerializedName("requests")
    @Expose
    private List<Object> requests = null;
    @SerializedName("favorites")
    @Expose
    private List<String> favorites = null;
    @SerializedName("products")
    @Expose
    private List<String> products = null;
    @SerializedName("unread")
    @Expose
    private List<Object> unread = null;
    @SerializedName("classes")
    @Expose
    private List<Object> classes = null;
    /**
     * Declared with its element type so Gson can use the field's generic type to build
     * WorkoutScheduleObject elements. The Object-typed lists above get whatever Gson produces for
     * untyped JSON values.
     */
    @SerializedName("workouts")
    @Expose
    private List<WorkoutScheduleObject> workouts = null;
    @SerializedName("subscribedDate")
    @Expose
    private String subscribedDate;

    /**
     * No args constructor for use in serialization
     *
     */
    EchelonUser() {
        // Package-private, so outside this package only reflective code such as Gson can call it.
        // Gson uses a no-args constructor when one exists, so every key missing from the JSON
        // keeps the null set here, and the getters' fallbacks apply to it.
        this.token = null;
        this.phone = null;
        this.parent = null;
        this.purchasedFrom = null;
        this.flexPurchasedFrom = null;
        this.acode = null;
        this.pKey = null;
        this.pUrl = null;
        this.pBucket = null;
        this.platform = null;
        this.planId = null;
        this.serial = null;
        this.customerStatus = null;
        this.weightMetrics = null;
        this.local = null;
        this.permissions = null;
        this.sport = null;
        this.id = null;
        this.sqlId = null;
        this.firstName = null;
        this.lastName = null;
        this.nickName = null;
        this.address = null;
        this.city = null;
        this.state = null;
        this.zip = null;
        this.weight = null;
        this.birthday = null;
        this.gender = null;
        this.country = null;
        this.qvcone = null;
        this.qvctwo = null;
        this.sportPlan = null;
        this.samsPlans = null;
        this.connPlan = null;
        this.flexPlan = null;
        this.extraMile = null;
        this.afterRide = null;
        this.communityMail = null;
        this.salesMail = null;
        this.notificationMail = null;
        this.promoMail = null;
        this.commercial = null;
        this.cR = null;
        this.cG = null;
        this.cB = null;
        this.createdAt = null;
        this.updatedAt = null;
        this.v = null;
        this.customerHumanaToken = null;
        this.connectPurchasedDate = null;
        this.connectPurchasedFrom = null;
        this.purchasedDate = null;
        this.flexPurchasedDate = null;
        this.friends = null;
        this.pending = null;
        this.requests = null;
        this.favorites = null;
        this.products = null;
        this.unread = null;
        this.classes = null;
        this.workouts = null;
        this.subscribedDate = null;
        this.sportPlan = null;
        this.samsPlans = null;
        this.acadPlans = null;
        this.hsnPlans = null;
        this.tscPlans = null;
        this.tscActivated = null;
        this.connPlan = null;
    }

    /**
     * When local is null, a new Local is returned on each call and is not stored in the field.
     * Changes made to that returned object are therefore lost; call setLocal first if the user
     * should keep them.
     */
    public Local getLocal() {
        if(this.local == null){
            return new Local();
        }
        return local;
    }

    public void setLocal(Local local) {
        this.local = local;
    }

    /**
     * Same pattern as getLocal. A Permissions object obtained while the field is null is detached
     * from this user, and edits to it do not persist.
     */
    public Permissions getPermissions() {
        if(this.permissions == null){
            return new Permissions();
        }
        return permissions;
    }

    public void setPermissions(Permissions permissions) {
        this.permissions = permissions;
    }

    /**
     * Unboxes safely in conditions: a null field reads as false instead of throwing when used as
     * if (user.getSport()).
     */
    public Boolean getSport() {
        if(this.sport == null){
            return false;
        }
        return sport;
    }

    public void setSport(Boolean sport) {
        this.sport = sport;
    }

    /**
     * When friends is set, returns that same list, so adding to it changes the user directly. When
     * friends is null, each call returns a new empty list, and adding to it is lost. For example,
     * getFriends().add(x) followed by getFriends().size() gives 0 on a record without friends.
     */
    public List<String> getFriends() {
        if (friends == null){
            return new ArrayList<>();
        }
        return friends;
    }

    /**
     * Stores the caller's list reference as it is, with no copy, so later edits the caller makes
     * to that list show through getFriends. Passing null brings back the empty-list fallback.
     */
    public void setFriends(List<String> friends) {
        this.friends = friends;
    }

    /**
     * Same rule as getFriends: the stored list when present, otherwise a detached empty list that
     * is not saved.
     */
    public List<Object> getPending() {
        if (pending == null){
            return new ArrayList<>();
        }
        return pending;
    }

    public void setPending(List<Object> pending) {
        this.pending = pending;
    }

    /**
     * Same rule as getFriends: the stored list when present, otherwise a detached empty list that
     * is not saved.
     */
    public List<Object> getRequests() {
        if (requests == null){
            return new ArrayList<>();
        }
        return requests;
    }

    public void setRequests(List<Object> requests) {
        this.requests = requests;
    }

    /**
     * Same rule as getFriends. To add a favorite to a record with none, build a list and pass it
     * to setFavorites instead of adding to this result.
     */
    public List<String> getFavorites() {
        if (favorites == null){
            return new ArrayList<>();
        }
        return favorites;
    }

    public void setFavorites(List<String> favorites) {
        this.favorites = favorites;
    }

    /**
     * Same rule as getFriends: the stored list when present, otherwise a detached empty list that
     * is not saved.
     */
    public List<String> getProducts() {
        if (products == null){
            return new ArrayList<>();
        }
        return products;
    }

    public void setProducts(List<String> products) {
        this.products = products;
    }

    /**
     * Same rule as getFriends: the stored list when present, otherwise a detached empty list that
     * is not saved.
     */
    public List<Object> getUnread() {
        if (unread == null){
            return new ArrayList<>();
        }
        return unread;
    }

    public void setUnread(List<Object> unread) {
        this.unread = unread;
    }

    /**
     * Like every Boolean getter here, maps null to false. A record missing "samsPlans" is
     * therefore indistinguishable from one that sent false.
     */
    public Boolean getSamsPlans() {
        if (samsPlans == null){
            return false;
        }
        return samsPlans;
    }

    public void setSamsPlans(Boolean samsPlans) {
        this.samsPlans = samsPlans;
    }

    public Boolean getAcadPlans() {
        if (acadPlans == null){
            return false;
        }
        return acadPlans;
    }

    public void setAcadPlans(Boolean acadPlans) {
        this.acadPlans = acadPlans;
    }

    public Boolean getHsnPlans() {
        if (hsnPlans == null){
            return false;
        }
        return hsnPlans;
    }

    public void setHsnPlans(Boolean hsnPlans) {
        this.hsnPlans = hsnPlans;
    }

    public Boolean getTscPlans() {
        if (tscPlans == null){
            return false;
        }
        return tscPlans;
    }

    public void setTscPlans(Boolean tscPlans) {
        this.tscPlans = tscPlans;
    }

    /**
     * Null reads as false, so an absent "tscActivated" key behaves the same as an explicit false.
     */
    public Boolean getTscActivated() {
        if (tscActivated == null){
            return false;
        }
        return tscActivated;
    }

    public void setTscActivated(Boolean tscActivated) {
        this.tscActivated = tscActivated;
    }

    public Boolean getAfterRide() {
        if (afterRide == null){
            return false;
        }
        return afterRide;
    }

    public void setAfterRide(Boolean afterRide) {
        this.afterRide = afterRide;
    }

    /**
     * The mail-preference getters that follow all read a missing key as false, that is, as opted
     * out.
     */
    public Boolean getCommunityMail() {
        if (communityMail == null){
            return false;
        }
        return communityMail;
    }

    public void setCommunityMail(Boolean communityMail) {
        this.communityMail = communityMail;
    }

    public Boolean getSalesMail() {
        if (salesMail == null){
            return false;
        }
        return salesMail;
    }

    public void setSalesMail(Boolean salesMail) {
        this.salesMail = salesMail;
    }

    public Boolean getNotificationMail() {
        if (notificationMail == null){
            return false;
        }
        return notificationMail;
    }

    public void setNotificationMail(Boolean notificationMail) {
        this.notificationMail = notificationMail;
    }

    public Boolean getPromoMail() {
        if (promoMail == null){
            return false;
        }
        return promoMail;
    }

    public void setPromoMail(Boolean promoMail) {
        this.promoMail = promoMail;
    }

    public Boolean getCommercial() {
        if (commercial == null){
            return false;
        }
        return commercial;
    }

    public void setCommercial(Boolean commercial) {
        this.commercial = commercial;
    }

    /**
     * Returns "" when "_id" was absent, so an id check should use isEmpty(). The fresh instance
     * made by the no-args constructor always reads as "" here.
     */
    public String getId() {
        if(id == null){
            return "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * -1 marks a missing numeric id. A record that actually stores -1 cannot be told apart from
     * one without an id.
     */
    public Integer getSqlId() {
        if( sqlId == null){
            return -1;
        }
        return sqlId;
    }

    public void setSqlId(Integer sqlId) {
        this.sqlId = sqlId;
    }

    /**
     * Same rule as getFriends: the stored list when present, otherwise a detached empty list that
     * is not saved.
     */
    public List<Object> getClasses() {
        if (classes == null){
            return new ArrayList<>();
        }
        return classes;
    }

    public void setClasses(List<Object> classes) {
        this.classes = classes;
    }

    /**
     * Returns the stored workouts list itself when present. On a record without workouts, each
     * call yields a new empty list that is not stored.
     */
    public List<WorkoutScheduleObject> getWorkouts() {
        if (workouts == null){
            return new ArrayList<>();
        }
        return workouts;
    }

    public void setWorkouts(List<WorkoutScheduleObject> workouts) {
        this.workouts = workouts;
    }

    /**
     * Falls back to "Echelon" rather than "", so an isEmpty() check on the result never detects a
     * missing first name.
     */
    public String getFirstName() {
        if(firstName == null){
            return "Echelon";
        }
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Falls back to "Rider". With getFirstName, a record with neither name gives "Echelon Rider"
     * when the two are joined with a space.
     */
    public String getLastName() {
        if(lastName == null){
            return "Rider";
        }
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Unlike the first and last name, a missing nickname reads as "", so display code can use
     * isEmpty() to choose between nickname and full name.
     */
    public String getNickName() {
        if(nickName == null){
            return "";
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAddress() {
        if(address == null){
            return "";
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        if(city == null){
            return "";
        }
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        if(state == null){
            return "";
        }
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        if(zip == null){
            return "";
        }
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * Null reads as false, so the flag is safe to use directly in a condition.
     */
    public Boolean getQvcone() {
        if( qvcone == null){
            return false;
        }
        return qvcone;
    }

    public void setQvcone(Boolean qvcone) {
        this.qvcone = qvcone;
    }

    public Boolean getQvctwo() {
        if (qvctwo == null){
            return false;
        }
        return qvctwo;
    }

    public void setQvctwo(Boolean qvctwo) {
        this.qvctwo = qvctwo;
    }

    /**
     * "" stands for no value. The same holds for parent, serial and phone below.
     */
    public String getPurchasedFrom() {
        if (purchasedFrom == null){
            return "";
        }
        return purchasedFrom;
    }

    public void setPurchasedFrom(String purchasedFrom) {
        this.purchasedFrom = purchasedFrom;
    }

    public String getParent() {
        if (parent == null){
            return "";
        }
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getSerial() {
        if(serial == null){
            return "";
        }
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getPhone() {
        if ( phone == null){
            return "";
        }
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * A missing weight reads as 0.0. Code dividing by or validating weight should treat 0.0 as
     * "not set".
     */
    public Double getWeight() {
        if (weight == null){
            return 0.0;
        }
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    /**
     * Returns 0 for a missing value, as do getCG and getCB. The setters accept any Integer, with
     * no range check here.
     */
    public Integer getCR() {
        if (cR == null){
            return 0;
        }
        return cR;
    }

    public void setCR(Integer cR) {
        this.cR = cR;
    }

    public Integer getCG() {
        if( cG == null){
            return 0;
        }
        return cG;
    }

    public void setCG(Integer cG) {
        this.cG = cG;
    }

    public Integer getCB() {
        if( cB == null){
            return 0;
        }
        return cB;
    }

    public void setCB(Integer cB) {
        this.cB = cB;
    }

    public String getPlatform() {
        if (platform == null){
            return "";
        }
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Getter and setter use the upper-case P form (getPUrl, setPUrl) while the field and JSON key
     * are "pUrl". Gson binds by field, so the accessor names do not affect JSON mapping.
     */
    public String getPUrl() {
        if ( pUrl == null){
            return "";
        }
        return pUrl;
    }

    public void setPUrl(String pUrl) {
        this.pUrl = pUrl;
    }

    public String getPKey() {
        if (pKey == null){
            return "";
        }
        return pKey;
    }

    public void setPKey(String pKey) {
        this.pKey = pKey;
    }

    public String getPBucket() {
        if ( pBucket == null){
            return "";
        }
        return pBucket;
    }

    public void setPBucket(String pBucket) {
        this.pBucket = pBucket;
    }

    /**
     * "" means no plan id was sent. The flags read through getFlexPlan, getConnPlan and
     * getSportPlan are stored separately and are not derived from this value.
     */
    public String getPlanId() {
        if ( planId == null){
            return "";
        }
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    /**
     * Returned as the raw string from the JSON with no parsing. Callers must parse it themselves
     * and handle "" when the key was absent.
     */
    public String getBirthday() {
        if ( birthday == null){
            return "";
        }
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        if (gender == null){
            return "";
        }
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry() {
        if (country == null){
            return "";
        }
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Null reads as false. The matching purchase fields, flexPurchasedDate and flexPurchasedFrom,
     * are separate strings that read as "" when missing.
     */
    public Boolean getFlexPlan() {
        if (flexPlan == null){
            return false;
        }
        return flexPlan;
    }

    public void setFlexPlan(Boolean flexPlan) {
        this.flexPlan = flexPlan;
    }

    public Boolean getConnPlan() {
        if (connPlan == null){
            return false;
        }
        return connPlan;
    }

    public void setConnPlan(Boolean connPlan) {
        this.connPlan = connPlan;
    }

    public Boolean getExtraMile() {
        if( extraMile == null){
            return false;
        }
        return extraMile;
    }

    public void setExtraMile(Boolean extraMile) {
        this.extraMile = extraMile;
    }

    public Boolean getSportPlan() {
        if( sportPlan == null){
            return false;
        }
        return sportPlan;
    }

    public void setSportPlan(Boolean sportPlan) {
        this.sportPlan = sportPlan;
    }

    public String getAcode() {
        if( acode == null){
            return "";
        }
        return acode;
    }

    public void setAcode(String acode) {
        this.acode = acode;
    }

    /**
     * Raw timestamp text as sent, with no parsing or format check. It is "" when "createdAt" was
     * absent.
     */
    public String getCreatedAt() {
        if( createdAt == null){
            return "";
        }
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        if( updatedAt == null){
            return "";
        }
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * -1 when "__v" was missing. Any value the JSON supplies, 0 included, is returned unchanged.
     */
    public Integer getV() {
        if( v == null){
            return -1;
        }
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public String getConnectPurchasedDate() {
        if( connectPurchasedDate == null){
            return "";
        }
        return connectPurchasedDate;
    }

    public void setConnectPurchasedDate(String connectPurchasedDate) {
        this.connectPurchasedDate = connectPurchasedDate;
    }

    public String getConnectPurchasedFrom() {
        if( connectPurchasedFrom == null){
            return "";
        }
        return connectPurchasedFrom;
    }

    public void setConnectPurchasedFrom(String connectPurchasedFrom) {
        this.connectPurchasedFrom = connectPurchasedFrom;
    }

    public String getPurchasedDate() {
        if( purchasedDate == null){
            return "";
        }
        return purchasedDate;
    }

    public void setPurchasedDate(String purchasedDate) {
        this.purchasedDate = purchasedDate;
    }

    /**
     * appVersion, lastOS and lastDevice follow the same rule and return "" when unset. The no-args
     * constructor leaves them at their declared default of null.
     */
    public String getAppVersion() {
        if (appVersion == null){
            return "";
        }
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getLastOS() {
        if (lastOS == null){
            return "";
        }
        return lastOS;
    }

    public void setLastOS(String lastOS) {
        this.lastOS = lastOS;
    }

    public String getLastDevice() {
        if (lastDevice == null){
            return "";
        }
        return lastDevice;
    }

    public void setLastDevice(String lastDevice) {
        this.lastDevice = lastDevice;
    }

    public String getSubscribedDate() {
        if (subscribedDate == null){
            return "";
        }
        return subscribedDate;
    }

    public void setSubscribedDate(String subscribedDate) {
        this.subscribedDate = subscribedDate;
    }

    public String getToken() {
        if (token == null){
            return "";
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFlexPurchasedDate() {
        if (flexPurchasedDate == null){
            return "";
        }
        return flexPurchasedDate;
    }

    public void setFlexPurchasedDate(String flexPurchasedDate) {
        this.flexPurchasedDate = flexPurchasedDate;
    }

    public String getFlexPurchasedFrom() {
        if (flexPurchasedFrom == null){
            return "";
        }
        return flexPurchasedFrom;
    }

    public void setFlexPurchasedFrom(String flexPurchasedFrom) {
        this.flexPurchasedFrom = flexPurchasedFrom;
    }

    /**
     * Reads "" when "customerStatus" is missing, so callers comparing it against a specific status
     * string fall into their no-match branch.
     */
    public String getCustomerStatus() {
        if (customerStatus == null){
            return "";
        }
        return this.customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    /**
     * Defaults to "pounds" rather than "", so unit-conversion code gets a usable unit even when
     * the JSON sent none.
     */
    public String getWeightMetrics() {
        if (weightMetrics == null){
            return "pounds";
        }
        return weightMetrics;
    }

    public void setWeightMetrics(String weightMetrics) {
        this.weightMetrics = weightMetrics;
    }

    /**
     * Null reads as false. customerHumanaToken is read separately and returns "" when absent.
     */
    public Boolean getCustomerIsHumana() {
        if (customerIsHumana == null){
            return false;
        }
        return customerIsHumana;
    }

    public void setCustomerIsHumana(Boolean customerIsHumana) {
        this.customerIsHumana = customerIsHumana;
    }

    public String getCustomerHumanaToken() {
        if (customerHumanaToken == null){
            return "";
        }
        return customerHumanaToken;
    }

    /**
     * Stores the value as given; passing null makes getCustomerHumanaToken return "" again.
     */
    public void setCustomerHumanaToken(String customerHumanaToken) {
        this.customerHumanaToken = customerHumanaToken;
    }

}
