/*
 * Displays one saved image whose file path arrives as the "path" string extra, together with a
 * banner ad and share, delete and back controls. Share wraps the file in a FileProvider URI and
 * opens a chooser, throttled by the canShare flag. Delete asks for confirmation, removes the file,
 * opens MyCreationActivity and finishes. Back, from the button or the system, runs through the
 * interstitial ad callback and then also opens MyCreationActivity and finishes.
 */
package com.si.nameart_mynamestylemaker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.si.nameart_mynamestylemaker.ApiAdsClass.AdManagerGoogle;

import java.io.File;

public class ViewNameArtActivity extends AppCompatActivity {
    ImageView imgArt, back, share, delete;
    /**
     * True lets a tap start a share. It is cleared after the chooser opens and set back to true by
     * a delayed task.
     */
    boolean canShare = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_name_art);

        LinearLayout linearLayout = findViewById(R.id.admobBanner);
        AdManagerGoogle.getInstance().loadAdMobBannerWithLoader(ViewNameArtActivity.this, linearLayout);

        imgArt = findViewById(R.id.imgArt);
        back = findViewById(R.id.back);
        share = findViewById(R.id.share);
        delete = findViewById(R.id.delete);
        // Glide loads directly from the path string in the "path" extra.
        Glide.with(ViewNameArtActivity.this).load(getIntent().getStringExtra("path")).into(imgArt);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated taps until the 4 second delay below re-enables sharing
                if (canShare) {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    File mainFile = new File(getIntent().getStringExtra("path"));
                    // The authority must match a FileProvider declared for this package that
                    // covers the file's location, or getUriForFile throws
                    // IllegalArgumentException.
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ViewNameArtActivity.this, getApplicationContext().getPackageName() + ".provider", mainFile));
                    startActivity(Intent.createChooser(share, "Send Image to..."));
                    canShare = false;
                }
                // A new 4000 ms timer is posted on every tap, including ignored ones. For example,
                // with taps at 0 s and 3 s, sharing happens at 0 s, the 3 s tap is ignored, and
                // sharing is re-enabled at 4 s; the 3 s timer sets the flag true again at 7 s.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canShare = true;
                    }
                }, 4 * 1000);

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ViewNameArtActivity.this)
                        .setTitle("Delete Image..!!")
                        .setMessage("You want to delete this Image?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @SuppressLint("NewApi")
                            public void onClick(DialogInterface dialog, int which) {
                                // The boolean returned by delete is not checked, so the screen
                                // moves to MyCreationActivity whether or not the file was removed.
                                File file = new File(getIntent().getStringExtra("path"));
                                file.delete();
                                Intent intent = new Intent(ViewNameArtActivity.this, MyCreationActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }).setNegativeButton("No", null).show();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the back button through the overridden onBackPressed, so it shows the
                // same interstitial.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this screen closes only when the ad helper invokes
        // this callback. The callback then starts MyCreationActivity.
        AdManagerGoogle.getInstance().displayInterstitialAd(ViewNameArtActivity.this, s -> {
            startActivity(new Intent(ViewNameArtActivity.this,MyCreationActivity.class));
            finish();
        });
    }
}
