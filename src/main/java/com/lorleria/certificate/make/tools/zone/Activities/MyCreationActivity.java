/*
 * Lists the saved certificate images of the creation folder in a vertical list and lets the user
 * open one full screen or share it. The list is rebuilt in onResume, so files saved while this
 * screen was hidden appear when the user returns. The adapter is built from imagePaths, and both
 * click callbacks use that list to turn the position they are given into a file path.
 */
package com.lorleria.certificate.make.tools.zone.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.certificate.make.tools.zone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MyCreationActivity extends AppCompatActivity implements MycreationAdapter.OnrvgalleyItemClick {

    private RecyclerView rv_creation;
    private ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        rv_creation = (RecyclerView) findViewById(R.id.rv_creation);
        rv_creation.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        update();
    }

    // reloads the saved certificates, newest first
    public void update() {
        imagePaths = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable, and the list then stays
        // empty.
        File[] files = Portrait_ImageEditingActivity.getCreationFolder(this).listFiles();
        if (files != null) {
            // Files sort by path name and the loop runs backwards, so names a, b, c show as c, b,
            // a.
            Arrays.sort(files);
            for (int i = files.length - 1; i >= 0; i--) {
                // Subfolders are skipped.
                if (files[i].isFile()) {
                    imagePaths.add(files[i].getAbsolutePath());
                }
            }
        }
        rv_creation.setAdapter(new MycreationAdapter(this, this, imagePaths));
    }

    @Override
    public void OnGalleyImageItemClick(int selectedposition) {
        ImageView imageView = new ImageView(this);
        imageView.setImageURI(Uri.parse(imagePaths.get(selectedposition)));
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(imageView);
        dialog.show();
    }

    @Override
    public void OnGalleyShareItemClick(int selectedPpsitionShareIcon) {
        Uri uri = FileProvider.getUriForFile(this, "com.lorleria.certificate.make.tools.zone.provider", new File(imagePaths.get(selectedPpsitionShareIcon)));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The receiving app can read this content URI only because of this grant.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share Image using"));
    }
}
