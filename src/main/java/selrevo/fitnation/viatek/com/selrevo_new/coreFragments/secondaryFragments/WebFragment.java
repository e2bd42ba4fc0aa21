/*
 * Shows a web page inside a WebView, with a header title picked from the page's URL and a back
 * button that forwards to the activity's back handling. onCreateView inflates the binding.
 * onActivityCreated then reads the URL from the navigation arguments, sizes the header and back
 * button, sets the title, loads the page and configures the WebView. CustomWebViewClient hides the
 * WebView while a page loads and shows it again when loading finishes. WebView history is written
 * in onSaveInstanceState and read back in onViewStateRestored, and adjustSizes runs again on each
 * configuration change.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWebBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;

public class WebFragment extends Fragment {

    private FragmentWebBinding mBinding;
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_web, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String url = WebFragmentArgs.fromBundle(getArguments()).getUrl();

        Log.i("SMSM", "WebFragment, url received: " + url);

        // Sizing runs before the title is set and before the page loads, so the header already has
        // its scaled height when the text first appears.
        adjustSizes();

        String text;
        // Only exact matches of the four known URLs get a specific title; any other URL, including
        // one that differs only by a trailing slash or query string, is titled "Shop".
        switch(url) {
            case "https://fitness-app.example/pages/terms-and-conditions":
                text = "Terms and Conditions";
                break;
            case "https://fitness-app.example/pages/privacy-policy":
                text = "Privacy";
                break;
            case "https://help.fitness-app.example/hc/en-us":
                text = "Help";
                break;
            case "https://member.fitness-app.example/help/third-party":
                text = "Third Party Notices";
                break;
            default:
                text = "Shop";
                break;
        }
        mBinding.webViewHeader.setText(text);

        // A non-null bundle means the fragment is being recreated, and onViewStateRestored
        // restores the page from the saved WebView state, so loading the URL here would throw away
        // that restored history.
        if (savedInstanceState == null) {
            Log.i("SMSM", "WebFragment, instanceState null, loading url");
            //Trigger the initial load
            mBinding.webView.loadUrl(url);
        }

        // These settings are applied on every creation, including after a restore, because the
        // WebView itself is new each time.
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.webView.setWebViewClient(new CustomWebViewClient());
        // LOAD_NO_CACHE makes every request go to the network instead of the WebView cache.
        mBinding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mBinding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Wide viewport lets a page's viewport meta tag set the layout width instead of the screen
        // width.
        mBinding.webView.getSettings().setUseWideViewPort(true);

        mBinding.webBackButton.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Sizes come from DimensionManager multiples: a 40 header height, a 25 back-icon width, and
     * one text size of 20 applied to both the back label and the header so they match.
     */
    private void adjustSizes() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.webViewHeader.getLayoutParams();
        params.height = DimensionManager.getInstance().getDPMultiple(40, true);
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.webViewHeader.setLayoutParams(params);

        LinearLayout.LayoutParams backParams = (LinearLayout.LayoutParams) mBinding.webBackButton.backImage.getLayoutParams();
        backParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        backParams.width = DimensionManager.getInstance().getDPMultiple(25, true);
        mBinding.webBackButton.backImage.setLayoutParams(backParams);

        float textSize = DimensionManager.getInstance().getSPMultiple(20, true);
        mBinding.webBackButton.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.webViewHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        //Save the fragment's state here
        if (mBinding != null) {
            // The null check skips saving when onCreateView has not run yet, because without a
            // binding there is no WebView to save.
            mBinding.webView.saveState(state);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        //Restore the fragment's state here
        mBinding.webView.restoreState(savedInstanceState);
    }

    private class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // This runs for every navigation inside the WebView, not only the first load, so each
            // new page stays hidden until it has finished.
            view.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The loading indicator is hidden after the first finished page, and nothing here
            // makes it visible again.
            mBinding.webViewLoading.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the sizes when the configuration changes, since the view is kept rather than
        // rebuilt.
        adjustSizes();
    }
}
