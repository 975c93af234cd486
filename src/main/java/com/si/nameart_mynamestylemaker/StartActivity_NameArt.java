/*
 * Home screen that offers two choices, creating a new name image or browsing saved ones, with a
 * native ad over half the screen height and a banner. It asks for storage permissions on entry and
 * keeps asking while the system still offers the rationale. Both buttons and the back key go
 * through an interstitial before starting the next screen and finishing this one; back leads to
 * CloseActivity_NameArt.
 */
package com.si.nameart_mynamestylemaker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.si.nameart_mynamestylemaker.ApiAdsClass.AdManagerGoogle;

public class StartActivity_NameArt extends AppCompatActivity {


    ImageView create, myCreation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start__name_art);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // The native ad box takes the full display width and half its height, e.g. 1080 x 2340 px
        // gives 1080 x 1170.
        height = height / 2;
        FrameLayout adContainerLayout = findViewById(R.id.admobNativeLarge);
        adContainerLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        AdManagerGoogle.getInstance().loadAdMobNativeWithLoader(StartActivity_NameArt.this, adContainerLayout);

        LinearLayout admobBanner = findViewById(R.id.admobBanner);
        AdManagerGoogle.getInstance().loadAdMobBannerWithLoader(StartActivity_NameArt.this, admobBanner);

        create = findViewById(R.id.create);
        myCreation = findViewById(R.id.myCreation);

        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // Request code 111 is matched in onRequestPermissionsResult.
        if (!hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 111);
        }

        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback ignores isAdShow, so AddNameActivity opens whether or not an ad was
                // shown.
                AdManagerGoogle.getInstance().displayInterstitialAd(StartActivity_NameArt.this, isAdShow -> {
                    Intent intent = new Intent(StartActivity_NameArt.this, AddNameActivity.class);
                    startActivity(intent);
                    finish();
                });
            }
        });
        myCreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManagerGoogle.getInstance().displayInterstitialAd(StartActivity_NameArt.this, isAdShow -> {
                    Intent intent = new Intent(StartActivity_NameArt.this, MyCreationActivity.class);
                    startActivity(intent);
                    finish();
                });
            }
        });
    }

    /**
     * Returns true before Android 6.0, where permissions are granted at install, and also for a
     * null context or array; otherwise false at the first permission not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For 111 requestCode, ask again until the permission is granted, unless the system will
        // no longer show the request (denied for good)
        if (requestCode == 111) {

            // Only the first result, WRITE_EXTERNAL_STORAGE, is checked. An empty result counts as
            // denied.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                String[] permissions1 = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

                // shouldShowRequestPermissionRationale turns false once the user has chosen not to
                // be asked again, so the repeated requests stop there while the toast still
                // appears on each denial.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    ActivityCompat.requestPermissions(this, permissions1, 111);
                Toast.makeText(this, "You must accept permissions.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; after the interstitial step it opens CloseActivity_NameArt
        // and finishes this screen.
        AdManagerGoogle.getInstance().displayInterstitialAd(StartActivity_NameArt.this, isAdShow -> {
            Intent intent = new Intent(StartActivity_NameArt.this, CloseActivity_NameArt.class);
            startActivity(intent);
            finish();
        });
    }
}
