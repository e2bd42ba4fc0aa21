/*
 * Callbacks FirmwarePresenter makes: upload percent, completion, and the update check's status
 * text, button label and whether an install is needed.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.firmware;

import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;

/**
 * The firmware screen as its presenter drives it: the install's progress and end, and the result
 * of a check for an update.
 */
public interface FirmwareView extends BaseView {

    void dfuProgressChanged(int progress);

    void dfuCompleted();

    void updateUpdateText(String text, String buttonText, boolean hasCheckedForUpdate, boolean isUpdateNeeded);
}
