/*
 * Waits two seconds, then opens StartActivity and finishes, so Back does not return here. It also
 * exposes three server and page addresses, read from string resources through the application
 * instance.
 */
package com.lorleria.certificate.make.tools.zone.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.lorleria.certificate.make.tools.zone.New.utils.MyApplication;
import com.lorleria.certificate.make.tools.zone.R;

public class SplashScreen extends AppCompatActivity {

    // the catalogue server (templates), ends with "/"
    public static String stringShiningJNIDownload() {
        return MyApplication.getInstance().getString(R.string.download_url);
    }

    // the more-apps list, answered to a POST with packagename
    public static String stringShiningJNIBack() {
        return MyApplication.getInstance().getString(R.string.more_apps_url);
    }

    // the privacy policy page
    public static String stringShiningJNIPrivacy() {
        return MyApplication.getInstance().getString(R.string.privacy_url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Handler() binds to the looper of the thread running onCreate, which is the main thread,
        // so the runnable runs on the UI thread after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, StartActivity.class));
                finish();
            }
        }, 2000);
    }
}
