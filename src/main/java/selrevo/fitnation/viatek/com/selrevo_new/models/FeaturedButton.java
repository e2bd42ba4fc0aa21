/*
 * Maps one JSON object, under the keys named in the @SerializedName annotations, onto a plain Java
 * bean that Gson fills by reflection. Fields hold Integer ids and several other Integer values,
 * titles and product strings, a URL string, and button function and data strings. Each field stays
 * null until JSON or a setter supplies it. Every getter turns null into 0 for the Integer fields
 * or an empty string for the String fields, so callers get non-null values but cannot tell a
 * missing key from a real 0 or empty string.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * With no declared constructor Java supplies a no-argument one, so instances start with every
 * field null and are filled field by field.
 */
public class FeaturedButton {

    @SerializedName("connectProductId")
    @Expose
    private Integer connectProductId;

    @SerializedName("connectProductName")
    @Expose
    private String connectProductName;

    /**
     * connectProductFeaturedButton, connectProductShowConnected and connectProductShowNonConnected
     * are Integer, not Boolean, so JSON must carry numbers for them; a JSON true or false makes
     * Gson's read of these fields fail.
     */
    @SerializedName("connectProductFeaturedButton")
    @Expose
    private Integer connectProductFeaturedButton;

    @SerializedName("connectProductShowConnected")
    @Expose
    private Integer connectProductShowConnected;

    @SerializedName("connectProductShowNonConnected")
    @Expose
    private Integer connectProductShowNonConnected;

    @SerializedName("connectProductButtonTitle")
    @Expose
    private String connectProductButtonTitle;

    @SerializedName("connectProductSelectedProduct")
    @Expose
    private String connectProductSelectedProduct;

    @SerializedName("connectProductDisplayProduct")
    @Expose
    private String connectProductDisplayProduct;

    /**
     * iconLibraryUrl is kept as a plain String, and no format check is made on it.
     */
    @SerializedName("iconLibraryUrl")
    @Expose
    private String iconLibraryUrl;

    @SerializedName("connectProductButtonFunction")
    @Expose
    private String connectProductButtonFunction;

    @SerializedName("connectProductButtonData")
    @Expose
    private String connectProductButtonData;

    public Integer getConnectProductId() {
        return connectProductId != null ? connectProductId : 0;
    }

    public void setConnectProductId(Integer connectProductId) {
        this.connectProductId = connectProductId;
    }

    public String getConnectProductName() {
        return connectProductName != null ? connectProductName : "";
    }

    public void setConnectProductName(String connectProductName) {
        this.connectProductName = connectProductName;
    }

    public Integer getConnectProductFeaturedButton() {
        // Example: JSON without connectProductFeaturedButton leaves the field null and this
        // returns 0, while JSON with 1 returns 1.
        return connectProductFeaturedButton != null ? connectProductFeaturedButton : 0;
    }

    public void setConnectProductFeaturedButton(Integer connectProductFeaturedButton) {
        this.connectProductFeaturedButton = connectProductFeaturedButton;
    }

    public Integer getConnectProductShowConnected() {
        return connectProductShowConnected != null ? connectProductShowConnected : 0;
    }

    public void setConnectProductShowConnected(Integer connectProductShowConnected) {
        this.connectProductShowConnected = connectProductShowConnected;
    }

    public Integer getConnectProductShowNonConnected() {
        return connectProductShowNonConnected != null ? connectProductShowNonConnected : 0;
    }

    public void setConnectProductShowNonConnected(Integer connectProductShowNonConnected) {
        this.connectProductShowNonConnected = connectProductShowNonConnected;
    }

    public String getConnectProductButtonTitle() {
        return connectProductButtonTitle != null ? connectProductButtonTitle : "";
    }

    public void setConnectProductButtonTitle(String connectProductButtonTitle) {
        this.connectProductButtonTitle = connectProductButtonTitle;
    }

    public String getConnectProductSelectedProduct() {
        return connectProductSelectedProduct != null ? connectProductSelectedProduct : "";
    }

    public void setConnectProductSelectedProduct(String connectProductSelectedProduct) {
        this.connectProductSelectedProduct = connectProductSelectedProduct;
    }

    public String getConnectProductDisplayProduct() {
        return connectProductDisplayProduct != null ? connectProductDisplayProduct : "";
    }

    public void setConnectProductDisplayProduct(String connectProductDisplayProduct) {
        this.connectProductDisplayProduct = connectProductDisplayProduct;
    }

    public String getIconLibraryUrl() {
        // An absent URL comes back as an empty string rather than null, so code that loads from it
        // must check for emptiness itself.
        return iconLibraryUrl != null ? iconLibraryUrl : "";
    }

    public void setIconLibraryUrl(String iconLibraryUrl) {
        this.iconLibraryUrl = iconLibraryUrl;
    }

    public String getConnectProductButtonFunction() {
        // The function and data strings both default to empty when missing, so an empty result
        // here covers an unset button as well as one given an empty value.
        return connectProductButtonFunction != null ? connectProductButtonFunction : "";
    }

    public void setConnectProductButtonFunction(String connectProductButtonFunction) {
        this.connectProductButtonFunction = connectProductButtonFunction;
    }

    public String getConnectProductButtonData() {
        return connectProductButtonData != null ? connectProductButtonData : "";
    }

    public void setConnectProductButtonData(String connectProductButtonData) {
        this.connectProductButtonData = connectProductButtonData;
    }
}
