/*
 * Robolectric tests for the launch path: the splash's online check, the stored config that MyApp
 * reads to decide on an AppOpenManager, and that manager's fetch, four-hour expiry and show
 * behaviour. Two splash subclasses replace isOnline, so the tests never touch the real network.
 * One reports online; the other records the thread it ran on and reports offline.
 * AppOpenManager.doNotDisplayAd and the recorded ping thread are static and outlive a single test,
 * so setUp clears both. The app-open cases feed a fake AppOpenAd through the manager's private
 * load callback.
 */
package com.si.nameart_mynamestylemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.si.nameart_mynamestylemaker.ApiAdsClass.AppOpenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 1: the launch, MyApp's config decisions and AppOpenManager's rules. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /** The splash with its ping check answered, so tests do not depend on the machine's network. */
    public static class OnlineSplashActivity_NameArt extends SplashActivity_NameArt {
        @Override
        public Boolean isOnline() {
            return true;
        }
    }

    public static class OfflineSplashActivity_NameArt extends SplashActivity_NameArt {
        /**
         * Written by the splash's ping thread and read by the test thread in awaitPing, so it is
         * volatile.
         */
        static volatile Thread ping;

        @Override
        public Boolean isOnline() {
            // Recorded so awaitPing can check the thread and then wait for it to end.
            ping = Thread.currentThread();
            return false;
        }
    }

    /**
     * Checks that the splash pings off the main thread, waits for that thread to end, then runs
     * what it handed to the main thread.
     */
    private static void awaitPing() throws InterruptedException {
        // Polls every 5 ms until the splash has called isOnline.
        while (OfflineSplashActivity_NameArt.ping == null) {
            Thread.sleep(5);
        }
        assertNotSame(Looper.getMainLooper().getThread(), OfflineSplashActivity_NameArt.ping);
        // Joining first ensures that whatever the ping thread posted to the main looper is queued
        // before idle runs it.
        OfflineSplashActivity_NameArt.ping.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object server;

    @Before
    public void setUp() {
        // Both fields are static, so a value left by an earlier test would change this test's
        // fetch or ping wait.
        AppOpenManager.doNotDisplayAd = false;
        OfflineSplashActivity_NameArt.ping = null;
    }

    @After
    public void tearDown() {
        AppDriver.stopServer(server);
    }

    @Test
    public void onlineLaunchSavesConfigAndOpensMain() throws Exception {
        server = AppDriver.startServer("apps");
        AppDriver driver = new AppDriver();
        driver.launch(OnlineSplashActivity_NameArt.class);
        assertTrue(driver.runUntilShown(MainActivity_NameArt.class, 60000));
        MyApp app = MyApp.getInstance();
        // After a completed online launch, the first-launch flag is stored as false.
        assertFalse(app.preferences.getBoolean("isFirstTime", true));
        // The "apps" set stores adstatus "0" and one ads entry.
        assertEquals("0", app.getAppDetail().getAdstatus());
        assertEquals(1, app.getAdsDetails().size());
        // No manager exists after this launch; a manager is made only when MyApp.onCreate runs
        // with ad config already stored.
        assertNull(MyApp.appOpenManager);
    }

    @Test
    public void appOpenAdsOnReachMainThroughAppOpenManager() throws Exception {
        // This set stores admobadstatus "1", which the next onCreate needs in order to make a
        // manager.
        server = AppDriver.startServer("apps-ads");
        AppDriver driver = new AppDriver();
        driver.launch(OnlineSplashActivity_NameArt.class);
        assertTrue(driver.runUntilShown(MainActivity_NameArt.class, 60000));
        assertEquals("1", MyApp.getInstance().getAppDetail().getAdmobadstatus());

        // The next start of the process finds the stored config and makes the app-open manager.
        MyApp.getInstance().onCreate();
        AppOpenManager manager = MyApp.appOpenManager;
        assertNotNull(manager);
        // The manager's static unit id is copied from the stored admobnew value.
        assertEquals(MyApp.getInstance().getAppDetail().getAdmobnew(), AppOpenManager.AD_UNIT_ID);
        // Forgets the first run's launches before the second splash is started.
        driver.launched.clear();
        driver.launch(OnlineSplashActivity_NameArt.class);
        assertTrue(driver.runUntilShown(MainActivity_NameArt.class, 60000));
        // No ad filled, so AppOpenManager retried once before opening the next screen itself.
        assertEquals(1, (int) ReflectionHelpers.getField(manager, "counter"));
    }

    @Test
    public void offlineFirstLaunchShowsDialogThatClosesApp() throws Exception {
        // setup runs the splash through create, start and resume, which starts the ping.
        Activity splash = Robolectric.buildActivity(OfflineSplashActivity_NameArt.class).setup().get();
        awaitPing();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Internet is not working.\nStart your Internet and restart app.",
                ((TextView) dialog.findViewById(R.id.txt)).getText().toString());
        // "Yes" on the offline dialog finishes the splash.
        dialog.findViewById(R.id.yes).performClick();
        assertTrue(splash.isFinishing());
        // Ten more seconds pass with no next screen started, so a first launch without internet
        // stops at the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineLaterLaunchOpensMainAfterDelay() throws Exception {
        // Marks a previous launch, so offline is allowed to move on without the dialog.
        MyApp.getInstance().preferences.edit().putBoolean("isFirstTime", false).apply();
        Activity splash = Robolectric.buildActivity(OfflineSplashActivity_NameArt.class).setup().get();
        awaitPing();
        assertNull(ShadowDialog.getLatestDialog());
        // Nothing starts within 2400 ms after the ping. After 3200 ms more, 5600 ms in all, Main
        // has started, so the delay lies between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity_NameArt.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appOpenAdShowsOverTheScreenInFrontAndMovesOnWhenItFails() throws Exception {
        MyApp app = MyApp.getInstance();
        // Both ad flags on with a unit id; onCreate then makes the manager from this stored
        // config.
        app.preferences.edit().putBoolean("isFirstTime", false)
                .putString("app_details", "{\"admobnew\":\"unit-1\",\"adstatus\":\"1\",\"admobadstatus\":\"1\"}").commit();
        app.onCreate();
        AppOpenManager manager = MyApp.appOpenManager;
        AppDriver driver = new AppDriver();
        Activity before = driver.launch(StartActivity_NameArt.class);
        List<Activity> shownOn = new ArrayList<>();
        // fetchAd installs a fresh load callback, which is read next and answered with a fake ad.
        // Its show records the activity it was given and reports a show failure at once.
        manager.fetchAd();
        ((AppOpenAd.AppOpenAdLoadCallback) ReflectionHelpers.getField(manager, "loadCallback")).onAppOpenAdLoaded(new AppOpenAd() {
            @Override
            public void show(Activity activity, FullScreenContentCallback c) {
                shownOn.add(activity);
                c.onAdFailedToShowFullScreenContent(null);
            }
        });

        // An earlier screen closes while the splash waits for its ad; the ad then fails to show.
        Activity splash = driver.launch(OfflineSplashActivity_NameArt.class);
        // The earlier screen finishes while the splash is waiting, so the ad must not be shown on
        // that screen.
        before.finish();
        driver.follow();
        assertTrue(driver.runUntilShown(MainActivity_NameArt.class, 10000));
        // Shown exactly once, on the splash. The failure still lets the splash go on to Main.
        assertEquals(Arrays.asList(splash), shownOn);

        // Main opens home and closes; coming back to the app shows the ad over home.
        assertTrue(driver.runUntil(() -> driver.current instanceof StartActivity_NameArt, 30000));
        // Cleared by hand so the simulated return to the app is allowed to show an ad.
        AppOpenManager.doNotDisplayAd = false;
        manager.onStart();
        // The second show goes to the activity in front at that moment, which is home.
        assertSame(driver.current, shownOn.get(1));
    }

    @Test
    public void storedConfigDecidesAppOpenManager() {
        MyApp app = MyApp.getInstance();
        // Nothing stored: the app_details default has no ad unit and both flags off.
        assertEquals("", app.getAppDetail().getAdmobnew());
        // No ads details are stored, so none are returned.
        assertNull(app.getAdsDetails());
        assertEquals("", AppOpenManager.AD_UNIT_ID);
        assertNull(MyApp.appOpenManager);

        app.preferences.edit().putString("app_details", "{\"admobnew\":\"unit-1\",\"adstatus\":\"1\",\"admobadstatus\":\"1\"}").commit();
        // onCreate rereads the stored config, so calling it again here stands in for a new process
        // start.
        app.onCreate();
        assertEquals("unit-1", AppOpenManager.AD_UNIT_ID);
        assertNotNull(MyApp.appOpenManager);

        app.preferences.edit().putString("app_details", "{\"admobnew\":\"unit-1\",\"adstatus\":\"1\",\"admobadstatus\":\"0\"}").commit();
        app.onCreate();
        // Turning admobadstatus off makes onCreate clear the unit id to "" and drop the manager,
        // even with adstatus still "1".
        assertEquals("", AppOpenManager.AD_UNIT_ID);
        assertNull(MyApp.appOpenManager);
    }

    @Test
    public void appOpenAdIsKeptFourHoursAndDoNotDisplayAdSkipsOneFetch() throws Exception {
        // Built directly, so no stored config or earlier manager is involved.
        AppOpenManager manager = new AppOpenManager(MyApp.getInstance());
        Object before = ReflectionHelpers.getField(manager, "loadCallback");
        AppOpenManager.doNotDisplayAd = true;
        manager.fetchAd();
        // The flagged fetch loads nothing and clears the flag; the next one loads.
        assertEquals(before, ReflectionHelpers.getField(manager, "loadCallback"));
        assertFalse(AppOpenManager.doNotDisplayAd);
        manager.fetchAd();
        AppOpenAd.AppOpenAdLoadCallback callback = (AppOpenAd.AppOpenAdLoadCallback) ReflectionHelpers.getField(manager, "loadCallback");
        // The second fetch installs a new callback object.
        assertTrue(callback != null && callback != before);
        shadowOf(Looper.getMainLooper()).idle();
        // Even after the looper runs, no ad is available until the callback delivers one.
        assertFalse(manager.isAdAvailable());

        callback.onAppOpenAdLoaded(new AppOpenAd() {
            @Override
            public void show(Activity activity, FullScreenContentCallback c) {
            }
        });
        assertTrue(manager.isAdAvailable());
        // 4 × 3,600,000 = 14,400,000 ms.
        long hours4 = 4 * 3600000L;
        // Loaded 3 h 59 min ago, one minute inside the limit, so the ad is still available.
        ReflectionHelpers.setField(manager, "loadTime", System.currentTimeMillis() - hours4 + 60000);
        assertTrue(manager.isAdAvailable());
        // Loaded 4 h 1 s ago, past the limit, so it is no longer available.
        ReflectionHelpers.setField(manager, "loadTime", System.currentTimeMillis() - hours4 - 1000);
        assertFalse(manager.isAdAvailable());
    }
}
