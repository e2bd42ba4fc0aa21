/*
 * Holds the display values for one subscription option: its type, title, hint and button text,
 * plus flags marking it as recommended or as the current plan. The constructor sets all six values
 * and each setter can replace one of them. Unlike the Gson models here, it has no annotations, and
 * its getters return fields unchanged, null included.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models;

public class Subscription  {
    private String subType, title, hint, buttonText;
    private boolean isRecommended, isCurrentPlan;

    public Subscription(String subType, String title, String hint, String buttonText, boolean isRecommended, boolean isCurrentPlan) {
        this.subType = subType;
        this.title = title;
        this.hint = hint;
        this.buttonText = buttonText;
        this.isRecommended = isRecommended;
        this.isCurrentPlan = isCurrentPlan;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }

    public boolean isCurrentPlan() {
        return isCurrentPlan;
    }

    public void setCurrentPlan(boolean currentPlan) {
        isCurrentPlan = currentPlan;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
