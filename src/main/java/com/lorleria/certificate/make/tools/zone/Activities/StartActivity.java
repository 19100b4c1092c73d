/*
 * Home menu with four entries. Portrait and landscape open the certificate list with the
 * orientation passed as an extra, the third entry opens the saved creations and the fourth opens
 * the privacy page. Back goes to the exit screen instead of closing directly, and this activity
 * finishes.
 */
package com.lorleria.certificate.make.tools.zone.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorleria.certificate.make.tools.zone.New.CertificateListActivity;
import com.lorleria.certificate.make.tools.zone.New.utils.AppConstant;
import com.lorleria.certificate.make.tools.zone.R;
import com.lorleria.certificate.make.tools.zone.exit.Shining_Exit_Activity;
import com.lorleria.certificate.make.tools.zone.exit.Shining_Privacy_Policy;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        findViewById(R.id.tv_portrait).setOnClickListener(this);
        findViewById(R.id.tv_landscape).setOnClickListener(this);
        findViewById(R.id.tv_my_creation).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Case labels on R.id values need those fields to be compile-time constants, as they are
        // in an app module; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.tv_portrait:
                startActivity(new Intent(this, CertificateListActivity.class).putExtra(AppConstant.SCREEN_ORIENTATION, AppConstant.ORIENTATION_PORTRAIT));
                break;
            case R.id.tv_landscape:
                startActivity(new Intent(this, CertificateListActivity.class).putExtra(AppConstant.SCREEN_ORIENTATION, AppConstant.ORIENTATION_LANDSCAPE));
                break;
            case R.id.tv_my_creation:
                startActivity(new Intent(this, MyCreationActivity.class));
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(this, Shining_Privacy_Policy.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing here means that leaving the exit screen does not land back on this menu.
        startActivity(new Intent(this, Shining_Exit_Activity.class));
        finish();
    }
}
