/*
 * Robolectric tests for the content fetch, the home screen with its create, my-creation and exit
 * paths, the storage permission request and ad slots when ads cannot load. Each test builds its
 * own AppDriver and launches the screen it needs. Only the content-fetch test starts a local
 * server. In the others, server stays null and is still passed to stopServer. Results are read
 * from static lists on MainActivity_NameArt, from the driver's current activity and from
 * Robolectric's toast and permission shadows.
 */
package com.si.nameart_mynamestylemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Jobs 2, 3 and 9: content fetch, home, the exit screen and the ads around them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set only by tests that start a server.
     */
    private Object server;

    @After
    public void tearDown() {
        AppDriver.stopServer(server);
    }

    @Test
    public void contentFetchFillsListsAndOpensHome() throws Exception {
        server = AppDriver.startServer("apps");
        AppDriver driver = new AppDriver();
        driver.launch(MainActivity_NameArt.class);
        assertTrue(driver.runUntilShown(StartActivity_NameArt.class, 60000));
        // The "apps" set yields three entries in each of these three lists.
        assertEquals(3, MainActivity_NameArt.bg.size());
        assertEquals(3, MainActivity_NameArt.frame.size());
        assertEquals(3, MainActivity_NameArt.textbg.size());
        // Stored entries are full URLs built from the local server's address, not bare names.
        assertTrue(MainActivity_NameArt.bg.get(0).startsWith("http://127.0.0.1:8086/images/bg/"));
        // All sixteen sticker categories must get at least one URL from the fetch.
        for (java.util.List<String> category : Arrays.asList(MainActivity_NameArt.diwali, MainActivity_NameArt.king,
                MainActivity_NameArt.hipster, MainActivity_NameArt.love, MainActivity_NameArt.devil, MainActivity_NameArt.lines,
                MainActivity_NameArt.feather, MainActivity_NameArt.angel, MainActivity_NameArt.butterfly, MainActivity_NameArt.flower,
                MainActivity_NameArt.smiley, MainActivity_NameArt.star, MainActivity_NameArt.panda, MainActivity_NameArt.mickey,
                MainActivity_NameArt.ear, MainActivity_NameArt.photography)) {
            assertFalse(category.isEmpty());
        }
        // Photography URLs carry their own category folder under the sticker path.
        assertTrue(MainActivity_NameArt.photography.get(0).contains("/images/sticker/photography/"));
    }

    @Test
    public void failedContentFetchStillOpensHome() {
        // No server is started here, so the fetch fails, yet home must still appear within 60
        // seconds.
        AppDriver driver = new AppDriver();
        driver.launch(MainActivity_NameArt.class);
        assertTrue(driver.runUntilShown(StartActivity_NameArt.class, 60000));
    }

    @Test
    public void homeOpensCreateMyCreationAndExitScreen() {
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(StartActivity_NameArt.class);
        home.findViewById(R.id.create).performClick();
        driver.follow();
        assertTrue(driver.current instanceof AddNameActivity);
        // Create closes home instead of keeping it underneath AddNameActivity.
        assertTrue(home.isDestroyed());

        // Home is launched again because the earlier one has been destroyed.
        home = driver.launch(StartActivity_NameArt.class);
        home.findViewById(R.id.myCreation).performClick();
        driver.follow();
        assertTrue(driver.current instanceof MyCreationActivity);

        home = driver.launch(StartActivity_NameArt.class);
        // Back on home opens the exit screen instead of closing the app.
        home.onBackPressed();
        driver.follow();
        Activity close = driver.current;
        assertTrue(close instanceof CloseActivity_NameArt);
        // "No" on the exit screen returns to home.
        close.findViewById(R.id.no).performClick();
        driver.follow();
        assertTrue(driver.current instanceof StartActivity_NameArt);

        driver.current.onBackPressed();
        driver.follow();
        close = driver.current;
        close.findViewById(R.id.yes).performClick();
        // "Yes" finishes the exit screen.
        assertTrue(close.isFinishing());
    }

    @Test
    public void storagePermissionIsAskedAgainUntilGrantedOrRefusedForGood() {
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(StartActivity_NameArt.class);
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Home requests storage with code 111, and the answers below are delivered with the same
        // code.
        assertEquals(111, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // As the framework does before it hands the user's answer to the activity.
        ReflectionHelpers.setField(home, "mHasCurrentPermissionsRequest", false);
        // A plain denial: the system would show the request again.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // Both results are denials, with rationale still allowed, so home must ask again and show
        // a toast.
        home.onRequestPermissionsResult(111, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowActivity.PermissionsRequest again = shadow.getLastRequestedPermission();
        // A new request object with the same code shows that home asked again, not that the first
        // request was read back.
        assertTrue(again != request && again.requestCode == 111);
        assertEquals("You must accept permissions.", ShadowToast.getTextOfLatestToast());

        // Denied for good ("don't ask again", or a system that always refuses): not asked again.
        ReflectionHelpers.setField(home, "mHasCurrentPermissionsRequest", false);
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        // Denied again with rationale off: the last request must still be the same object, so
        // nothing new was asked.
        home.onRequestPermissionsResult(111, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(shadow.getLastRequestedPermission() == again);

        ReflectionHelpers.setField(home, "mHasCurrentPermissionsRequest", false);
        // A granted answer also must not trigger another request.
        home.onRequestPermissionsResult(111, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(shadow.getLastRequestedPermission() == again);

        shadowOf(home.getApplication()).grantPermissions(request.requestedPermissions);
        // With storage granted to the whole application, a freshly launched home requests nothing.
        assertEquals(null, shadowOf(driver.launch(StartActivity_NameArt.class)).getLastRequestedPermission());
    }

    @Test
    public void adsOnLeaveSlotsEmptyAndEveryMoveGoesOn() {
        MyApp app = MyApp.getInstance();
        // Stored config turns ads on with fake unit ids. No server runs and nothing real can load,
        // so the ad slots must stay empty and navigation must still work.
        app.preferences.edit()
                .putString("app_details", "{\"admobnew\":\"unit-open\",\"adstatus\":\"1\",\"admobadstatus\":\"1\"}")
                .putString("ads_details", "[{\"interstitial\":\"unit-i\",\"banner\":\"unit-b\",\"native\":\"unit-n\"}]")
                .commit();
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(StartActivity_NameArt.class);
        // Lets one second pass so any ad load has time to fail before the slots are checked.
        driver.runUntil(() -> false, 1000);
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.admobNativeLarge)).getChildCount());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.admobBanner)).getChildCount());
        // An ad that never loads must not block the move to AddNameActivity.
        home.findViewById(R.id.create).performClick();
        driver.follow();
        assertTrue(driver.current instanceof AddNameActivity);
    }
}
