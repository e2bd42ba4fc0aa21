/*
 * Holds a set of yes/no flags read from JSON through Gson, with each field bound by
 * @SerializedName to the JSON key of the same name. Every getter turns a missing or null flag into
 * false, so a caller can test a permission without a null check. Setters store the given value as
 * is, null included. The class is Serializable, so whole instances can go through Java object
 * serialization.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Permissions implements Serializable {

    @SerializedName("canUseAdmin")
    @Expose
    private Boolean canUseAdmin;

    @SerializedName("canCreateClass")
    @Expose
    private Boolean canCreateClass;

    @SerializedName("canModifyClass")
    @Expose
    private Boolean canModifyClass;

    @SerializedName("canCreateOnDemand")
    @Expose
    private Boolean canCreateOnDemand;

    @SerializedName("canModifyOnDemand")
    @Expose
    private Boolean canModifyOnDemand;

    @SerializedName("canModifyUsers")
    @Expose
    private Boolean canModifyUsers;

    @SerializedName("canCreateInstructor")
    @Expose
    private Boolean canCreateInstructor;

    @SerializedName("canModifyInstructor")
    @Expose
    private Boolean canModifyInstructor;

    @SerializedName("canDeleteItems")
    @Expose
    private Boolean canDeleteItems;

    @SerializedName("canCreateCategory")
    @Expose
    private Boolean canCreateCategory;

    @SerializedName("canModifyCategory")
    @Expose
    private Boolean canModifyCategory;

    @SerializedName("isCustomerService")
    @Expose
    private Boolean isCustomerService;

    /**
     * Returns false rather than null when the key was absent from the JSON or held null; for
     * example, a payload of {} gives false here. The result is a boxed Boolean that is never null.
     */
    public Boolean getCanUseAdmin() {
        return canUseAdmin != null ? canUseAdmin : false;
    }

    /**
     * Accepts null, which the getter later reports as false, so a flag cleared to null and a flag
     * set to false look the same to callers.
     */
    public void setCanUseAdmin(Boolean canUseAdmin) {
        this.canUseAdmin = canUseAdmin;
    }

    public Boolean getCanCreateClass() {
        return canCreateClass != null ? canCreateClass : false;
    }

    public void setCanCreateClass(Boolean canCreateClass) {
        this.canCreateClass = canCreateClass;
    }

    public Boolean getCanModifyClass() {
        return canModifyClass != null ? canModifyClass : false;
    }

    public void setCanModifyClass(Boolean canModifyClass) {
        this.canModifyClass = canModifyClass;
    }

    public Boolean getCanCreateOnDemand() {
        return canCreateOnDemand != null ? canCreateOnDemand : false;
    }

    public void setCanCreateOnDemand(Boolean canCreateOnDemand) {
        this.canCreateOnDemand = canCreateOnDemand;
    }

    public Boolean getCanModifyOnDemand() {
        return canModifyOnDemand != null ? canModifyOnDemand : false;
    }

    public void setCanModifyOnDemand(Boolean canModifyOnDemand) {
        this.canModifyOnDemand = canModifyOnDemand;
    }

    public Boolean getCanModifyUsers() {
        return canModifyUsers != null ? canModifyUsers : false;
    }

    public void setCanModifyUsers(Boolean canModifyUsers) {
        this.canModifyUsers = canModifyUsers;
    }

    public Boolean getCanCreateInstructor() {
        return canCreateInstructor != null ? canCreateInstructor : false;
    }

    public void setCanCreateInstructor(Boolean canCreateInstructor) {
        this.canCreateInstructor = canCreateInstructor;
    }

    public Boolean getCanModifyInstructor() {
        return canModifyInstructor != null ? canModifyInstructor : false;
    }

    public void setCanModifyInstructor(Boolean canModifyInstructor) {
        this.canModifyInstructor = canModifyInstructor;
    }

    public Boolean getCanDeleteItems() {
        return canDeleteItems != null ? canDeleteItems : false;
    }

    public void setCanDeleteItems(Boolean canDeleteItems) {
        this.canDeleteItems = canDeleteItems;
    }

    public Boolean getCanCreateCategory() {
        return canCreateCategory != null ? canCreateCategory : false;
    }

    public void setCanCreateCategory(Boolean canCreateCategory) {
        this.canCreateCategory = canCreateCategory;
    }

    public Boolean getCanModifyCategory() {
        return canModifyCategory != null ? canModifyCategory : false;
    }

    public void setCanModifyCategory(Boolean canModifyCategory) {
        this.canModifyCategory = canModifyCategory;
    }

    /**
     * The JSON key keeps its is prefix, so the accessors are named getIsCustomerService and
     * setIsCustomerService rather than following the can pattern of the other flags.
     */
    public Boolean getIsCustomerService() {
        return isCustomerService != null ? isCustomerService : false;
    }

    public void setIsCustomerService(Boolean isCustomerService) {
        this.isCustomerService = isCustomerService;
    }
}
