/*
 * Launch screen that checks connectivity, fetches the app's ad settings for its package name and
 * then hands off to MainActivity_NameArt, possibly by way of an app-open ad. The ping runs on a
 * worker thread and its answer is handled on the main thread. A successful fetch stores the app
 * and ad details through MyApp and clears the isFirstTime flag; a failed or unsuccessful fetch
 * still moves on with whatever details were stored before. While offline, the first launch goes no
 * further than a dialog that closes the app, and later launches wait 2.5 s and carry on.
 */
package com.si.nameart_mynamestylemaker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.si.nameart_mynamestylemaker.ApiAdsClass.AdManagerGoogle;
import com.si.nameart_mynamestylemaker.ApiAdsClass.ApiAdClient;
import com.si.nameart_mynamestylemaker.ApiAdsClass.ApiAdInterface;
import com.si.nameart_mynamestylemaker.ApiAdsClass.AppOpenManager;
import com.si.nameart_mynamestylemaker.Modal.AppResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity_NameArt extends BaseActivity {

    public static ConstraintLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppOpenManager.doNotDisplayAd = true;
        setContentView(R.layout.activity_splash__name_art);
        layout = findViewById(R.id.layout);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // isOnline waits for a ping process to exit, so it runs off the main thread and the
        // answer is handled back on it, unless the splash was closed meanwhile.
        new Thread(() -> {
            boolean online = isOnline();
            runOnUiThread(() -> {
                if (isFinishing()) {
                    return;
                }
                if (online) {
                    getAdAppList();
                } else {
                    if (MyApp.getInstance().preferences.getBoolean("isFirstTime", true)) {
                        InternetDialog();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                openMainActivity();
                            }
                        }, 2500);
                    }
                }
            });
        }).start();
    }

    public Boolean isOnline() {
        try {
            // Sends one echo request; exit code 0 means a reply came back, and any failure to
            // start or wait on the process counts as offline.
            Process process = Runtime.getRuntime().exec("ping -c 1 www.google.com");
            int returnVal = process.waitFor();
            return (returnVal == 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void getAdAppList() {
        ApiAdInterface apiService = ApiAdClient.getClient().create(ApiAdInterface.class);
        // Retrofit's enqueue delivers its callbacks on the main thread on Android, so they can
        // start activities directly.
        Call<AppResponse> call = apiService.getAll(getPackageName());
        call.enqueue(new Callback<AppResponse>() {
            @Override
            public void onResponse(Call<AppResponse> call, Response<AppResponse> response) {
                if (response.isSuccessful()) {
                    Log.e("#DEBUG", "    getAdAppList: " + new Gson().toJson(response.body()));
                    myApp.setAppDetail(response.body().getAppdetail());
                    myApp.setAdsDetails(response.body().getAdsdetail());
                    // isFirstTime is cleared only here, so an offline launch shows the closing
                    // dialog until one fetch has succeeded.
                    myApp.preferences.edit().putBoolean("isFirstTime", false).apply();
                    openMainActivity();
                } else {
                    openMainActivity();
                }
            }

            @Override
            public void onFailure(Call<AppResponse> call, Throwable t) {
                Log.e("#DEBUG", "    getAdAppList: onFailure: " + t.getMessage());
                openMainActivity();
            }
        });
    }

    private void openNext() {
        // Fixed 3-second delay, then MainActivity_NameArt replaces the splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity_NameArt.this, MainActivity_NameArt.class);
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    private void openMainActivity() {
        AdManagerGoogle.getInstance().loadInterstitialAds(this);
        // The app-open path needs a non-empty admobnew and both status fields equal to "1"; when a
        // manager was already built in MyApp, only fetchAd is called and this method itself starts
        // no activity.
        if (myApp.getAppDetail() != null && myApp.getAppDetail().getAdmobnew() != null && !TextUtils.isEmpty(myApp.getAppDetail().getAdmobnew())) {
            AppOpenManager.AD_UNIT_ID = myApp.getAppDetail().getAdmobnew();
            if (myApp.getAppDetail().getAdmobadstatus().equalsIgnoreCase("1") && myApp.getAppDetail().getAdstatus().equalsIgnoreCase("1")) {
                if (MyApp.appOpenManager != null) {
                    MyApp.appOpenManager.fetchAd();
                } else {
                    openNext();
                }
            } else {
                // The refreshed settings turn ads off, so the unit ID and manager that MyApp may
                // have created from older stored details are cleared.
                AppOpenManager.AD_UNIT_ID = "";
                MyApp.appOpenManager = null;
                openNext();
            }
        } else {
            openNext();
        }
    }

    public void InternetDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.app_dialog);
        // Not cancelable, so the only way out is the button, which finishes this activity and the
        // others of its affinity in the task.
        dialog.setCancelable(false);

        final RelativeLayout btnYes = dialog.findViewById(R.id.yes);
        TextView text = dialog.findViewById(R.id.txt);
        text.setText("Internet is not working.\nStart your Internet and restart app.");

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                finishAffinity();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Shows a short "back" toast, then leaves through the default behavior.
        Toast.makeText(myApp, "back", Toast.LENGTH_SHORT).show();
        super.onBackPressed();
    }
}
