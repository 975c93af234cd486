package com.si.nameart_mynamestylemaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app the way Robolectric hosts it: starts each activity of this app from the intent the
 * app started it with, lets the main looper and its clock run (with a little real time for network
 * replies), finishes what the app finishes, and draws screens to PNG files.
 */
final class AppDriver {
    final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** Intents for other apps, such as the share chooser and the gallery pick. */
    final List<Intent> external = new ArrayList<>();
    /** Every activity launched so far, in order. */
    final List<Activity> launched = new ArrayList<>();
    Activity current;

    AppDriver() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.si.nameart_mynamestylemaker.androidx-startup");
    }

    @SuppressWarnings("unchecked")
    Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            launched.add(controller.get());
            current = controller.get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    Activity launch(Class<? extends Activity> type) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** One step: 100 ms of app time, then whatever the app started or finished meanwhile. */
    void step() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        follow();
    }

    /** Steps until the condition holds or maxMillis of app time pass; says whether it holds. */
    boolean runUntil(BooleanSupplier condition, long maxMillis) {
        for (long t = 0; t < maxMillis; t += 100) {
            follow();
            if (condition.getAsBoolean()) {
                return true;
            }
            step();
        }
        return condition.getAsBoolean();
    }

    /** Steps until an activity of that type has been launched (it may have finished since). */
    boolean runUntilShown(Class<? extends Activity> type, long maxMillis) {
        return runUntil(() -> launched.stream().anyMatch(type::isInstance), maxMillis);
    }

    /** Lets the list lay out, then gives the view of the row at that position. */
    View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap on the view at x, y of its own coordinates. */
    static void tap(View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }

    /** Opens the editor the way the app does: a name typed on AddNameActivity, then create. */
    EditNameArtActivity openEditor(String name) {
        AddNameActivity add = (AddNameActivity) launch(AddNameActivity.class);
        AddNameActivity.etName.setText(name);
        add.findViewById(R.id.createName).performClick();
        runUntilShown(EditNameArtActivity.class, 3000);
        return (EditNameArtActivity) current;
    }

    void follow() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                launch(next);
            } else {
                external.add(next);
            }
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers)) {
            if (controller.get().isFinishing()) {
                controllers.remove(controller);
                controller.pause().stop().destroy();
            }
        }
        current = controllers.isEmpty() ? null : controllers.get(controllers.size() - 1).get();
    }

    /**
     * Starts the stand-in server of stubs/server on the base_url port, answering api.php from the
     * given apps folder of its data; stop it with stopServer.
     */
    static Object startServer(String appsFolder) throws Exception {
        return Class.forName("Server").getMethod("start", int.class, File.class, String.class)
                .invoke(null, 8086, new File("stubs/server/data"), appsFolder);
    }

    static void stopServer(Object server) {
        if (server != null) {
            ((com.sun.net.httpserver.HttpServer) server).stop(0);
        }
    }

    /** Draws the view (an activity's or a dialog's window) into target/screens/name.png. */
    static File screenshot(View root, String name) throws IOException {
        if (root.getWidth() == 0) {
            android.util.DisplayMetrics dm = root.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
