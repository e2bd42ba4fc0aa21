/*
 * Generic base that ties each screen to its Mosby presenter through MvpFragment. It adds helpers
 * for a dismiss-only dialog, hiding the soft keyboard and sizing grid columns to the screen width.
 */
package selrevo.fitnation.viatek.com.selrevo_new.base;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * A screen of the app with its presenter, and the small UI helpers the screens share.
 */
public abstract class BaseFragment<V extends BaseView, P extends MvpPresenter<V>> extends MvpFragment<V, P> {

    /**
     * Shows a dialog with one button that only closes it.
     */
    protected void showAlert(String message, String title, String button) {
        // requireContext throws if the fragment is not attached, so call this only while it is.
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, null)
                .show();
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * How many columns of columnWidth dp fit across the screen.
     */
    protected int calculateNoOfColumns(int columnWidth) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Pixels divided by density gives dp, and the cast truncates: 1080 px at density 3.0 is
        // 360 dp, so a 100 dp column gives 3 columns. columnWidth must be above zero.
        return (int) (metrics.widthPixels / metrics.density / columnWidth);
    }
}
