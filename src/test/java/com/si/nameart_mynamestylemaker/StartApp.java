package com.si.nameart_mynamestylemaker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host (README: mvn test -Dtest=StartApp): launches the manifest's launcher
 * activity, lets the app's own handlers run until it settles, and writes a PNG of each screen it
 * reaches to target/screens. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        driver.launch(launcher);
        int screens = 0;
        Activity shown = null;
        Dialog dialog = null;
        long quiet = 0;
        while (quiet < 15000) {
            driver.step();
            quiet += 100;
            if (driver.current != shown) {
                shown = driver.current;
                quiet = 0;
                if (shown == null) {
                    break;
                }
                AppDriver.screenshot(shown.getWindow().getDecorView(), ++screens + "-" + shown.getClass().getSimpleName());
            }
            if (ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()) {
                dialog = ShadowDialog.getLatestDialog();
                quiet = 0;
                AppDriver.screenshot(dialog.getWindow().getDecorView(), ++screens + "-dialog");
            }
        }
        System.out.println("StartApp: " + screens + " screens in target/screens; last: " + (shown == null ? "closed" : shown.getClass().getSimpleName()));
    }
}
