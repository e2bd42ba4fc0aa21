/*
 * Runs a Spotify sign-in inside a full-screen WebView dialog and passes the resulting
 * authorization code to SpotifyManager. Before loading, it clears the WebView's history, form data
 * and cache, and every cookie, so no earlier session is reused. The WebViewClient shows the
 * progress bar while pages load and closes the dialog once navigation reaches the app's
 * "fitnation-oauth" redirect scheme. When a finished page's URL carries a code query parameter,
 * the client hands that code and the login callback on for the token exchange.
 */
package selrevo.fitnation.viatek.com.selrevo_new.dialogFragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.managers.SpotifyManager;

public class ThirdPartyWebDialog {
    public interface LoginCallback {
        void onDialogLogin(boolean success);
    }
    /**
     * Called by the header back button without a null check and passed on to SpotifyManager, so it
     * must be set before webViewDialog is called.
     */
    private LoginCallback callback;


    public void setLoginCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * serviceName is compared case-insensitively with the Spotify string resource. Any other name
     * opens the dialog with no URL loaded.
     */
    public void webViewDialog(final Context mContext, @NonNull String serviceName) {
        final Dialog dialog = new Dialog(mContext);

        dialog.setContentView(R.layout.dialog_web_view);

        // Without a window the layout can't be sized, so nothing is shown and the callback is
        // never called.
        if (dialog.getWindow() == null) {
            return;
        }

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        final WebView webView = (WebView) dialog.findViewById(R.id.webView);
        final TextView headerText = (TextView) dialog.findViewById(R.id.webView_header);
        LinearLayout backLayout = (LinearLayout) dialog.findViewById(R.id.back);
        final ProgressBar loadingBar = (ProgressBar) dialog.findViewById(R.id.loading);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onDialogLogin(false);
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        // Clearing stored state before every sign-in means the page starts without a saved login.
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);

        clearCookies(mContext);

        if (serviceName.equalsIgnoreCase(mContext.getString(R.string.spotify))) {
            headerText.setText(mContext.getString(R.string.spotify));
            loadingBar.setVisibility(View.VISIBLE);
            // The redirect URI uses the app's custom scheme that the client below watches for. The
            // scope requests profile, email and public and private playlist editing.
            webView.loadUrl("https://accounts.spotify.com/authorize?client_id=" +
                    "YOUR_SPOTIFY_CLIENT_ID&response_type=code&redirect_uri=fitnation-oauth://oauth.rideclub.example/oauth/spotify&scope=user-read-private user-read-email playlist-modify-public playlist-modify-private");
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingBar.setVisibility(View.VISIBLE);
                // Also checked when a page starts, so loading stops and the dialog closes as soon
                // as navigation reaches the custom scheme.
                if (url.startsWith("fitnation-oauth")) {
                    webView.stopLoading();
                    dialog.dismiss();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingBar.setVisibility(View.GONE);
                if (url.startsWith("fitnation-oauth")) {
                    webView.stopLoading();
                    dialog.dismiss();
                }
                // This runs on every finished page but acts only on a URL containing "?code=".
                // Uri.parse then extracts the code value.
                if (serviceName.equalsIgnoreCase(mContext.getString(R.string.spotify))) {
                    if (url.contains("?code=")) {
                        String code = Uri.parse(url).getQueryParameter("code");
                        SpotifyManager.getSpotifyToken(mContext, code, callback);
                    }
                }
            }
        });

        dialog.show();
        // Cancelling with back closes the dialog without reporting to the callback, unlike the
        // header back button.
        dialog.setCancelable(true);
    }

    @SuppressWarnings("deprecation")
    public static void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.d("sdsd", "Using clearCookies code for API >=" + Build.VERSION_CODES.LOLLIPOP_MR1);
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Log.d("sdsd", "Using clearCookies code for API <" + Build.VERSION_CODES.LOLLIPOP_MR1);
            CookieSyncManager cookieSyncMngr=CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager= CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }
}
