/*
 * Shows the privacy policy page in a WebView, loading a URL obtained from SplashScreen. onCreate
 * checks connectivity first. When online, it configures the WebView and loads the page through
 * refreshWebView; when offline, it only shows a toast and the page stays blank.
 */
package com.lorleria.certificate.make.tools.zone.exit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorleria.certificate.make.tools.zone.Activities.SplashScreen;
import com.lorleria.certificate.make.tools.zone.R;

public class Shining_Privacy_Policy extends AppCompatActivity {

    protected WebView webView;
    private String POLICY_URL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shining_privacy);

        POLICY_URL = SplashScreen.stringShiningJNIPrivacy();
        if (isOnline()) {
            webView = (WebView) findViewById(R.id.webView);
            // Setting a WebViewClient keeps link navigation inside this WebView instead of handing
            // it to an external browser.
            webView.setWebViewClient(new WebViewClient());
            // A wide viewport plus overview mode fit the page to the screen width, and the zoom
            // settings enable pinch zoom with the built-in controls.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            refreshWebView(webView);

        } else {
            Toast.makeText(getApplicationContext(),"Please Check Your Network Connection",Toast.LENGTH_SHORT).show();
        }
    }
    /* check whether a network connection is available */
    public boolean isOnline() {

        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()
                && connMgr.getActiveNetworkInfo().isAvailable()
                && connMgr.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reloads the policy URL into the webView field; the view argument is not used.
     */
    public void refreshWebView(View view) {

        webView.loadUrl(POLICY_URL);
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();

    }
}
