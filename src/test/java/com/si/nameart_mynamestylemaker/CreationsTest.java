/*
 * Each test puts files in the NameArt folder of Robolectric's external storage through saved,
 * which also sets their modified times. It then drives MyCreationActivity, SaveImageAdapter or
 * ViewNameArtActivity through AppDriver. driver.follow launches activities this app starts and
 * destroys finishing ones, while chooser intents land in driver.external, so the share checks read
 * that list and unwrap entries with sharedFile. Dialogs are answered through ShadowAlertDialog's
 * latest dialog, and the share limit is checked by moving the main looper's clock.
 */
package com.si.nameart_mynamestylemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.si.nameart_mynamestylemaker.Adapter.SaveImageAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 7 and 8: my creations and the viewer. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    private File folder;
    private AppDriver driver;

    @Before
    public void setUp() {
        // The folder the creations screen is expected to list. saved creates it on demand, so a
        // test that never calls saved has no files there.
        folder = new File(Environment.getExternalStorageDirectory(), "NameArt");
        driver = new AppDriver();
        // FileProvider keeps its roots statically; each test has its own storage folder.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    /**
     * Writes one byte so the file is not empty, then sets its modified time in epoch milliseconds,
     * which orders the list: a larger time means newer and comes first.
     */
    private File saved(String name, long modified) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        file.setLastModified(modified);
        return file;
    }

    /**
     * Share buttons start a chooser; the intent being shared is its EXTRA_INTENT.
     */
    private static Intent sharedFile(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void creationsListNewestFirstAndOpenInViewer() throws Exception {
        saved("old.jpg", 1_000_000_000L);
        File newest = saved("new.png", 9_000_000_000L);
        // notes.txt is left out as not an image. photo.JPG is left out too although it is the
        // newest, so the extension match is case-sensitive; only old.jpg and new.png remain.
        saved("notes.txt", 9_500_000_000L);
        saved("photo.JPG", 9_600_000_000L);
        Activity creations = driver.launch(MyCreationActivity.class);
        RecyclerView list = creations.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, creations.findViewById(R.id.txt).getVisibility());
        // Row 0 is new.png, since 9_000_000_000 is later than 1_000_000_000. Tapping its image
        // opens the viewer with that path, and follow destroys the finished creations screen.
        driver.row(list, 0).findViewById(R.id.img).performClick();
        driver.follow();
        assertTrue(driver.current instanceof ViewNameArtActivity);
        assertEquals(newest.getAbsolutePath(), driver.current.getIntent().getStringExtra("path"));
        assertTrue(creations.isDestroyed());
    }

    @Test
    public void noCreationsShowsMessageAndBackGoesHome() {
        Activity creations = driver.launch(MyCreationActivity.class);
        assertEquals(View.VISIBLE, creations.findViewById(R.id.txt).getVisibility());
        // With no files, no adapter is set at all, not even an empty one.
        assertNull(((RecyclerView) creations.findViewById(R.id.recyclerView)).getAdapter());
        creations.findViewById(R.id.back).performClick();
        driver.follow();
        assertTrue(driver.current instanceof StartActivity_NameArt);
    }

    @Test
    public void rowDeleteAsksFirstAndShareSendsProviderUri() throws Exception {
        File first = saved("1.jpg", 2_000_000_000L);
        saved("2.jpg", 1_000_000_000L);
        Activity creations = driver.launch(MyCreationActivity.class);
        RecyclerView list = creations.findViewById(R.id.recyclerView);
        // 1.jpg is newer, so it is row 0 for both share and delete.
        driver.row(list, 0).findViewById(R.id.share).performClick();
        driver.follow();
        Intent shared = sharedFile(driver.external.get(driver.external.size() - 1));
        assertEquals("image/*", shared.getType());
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.si.nameart_mynamestylemaker.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/1.jpg"));

        driver.row(list, 0).findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Negative leaves the file. Only the positive button deletes; then the row goes and a
        // toast confirms.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        driver.follow();
        assertTrue(first.exists());
        driver.row(list, 0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.follow();
        assertFalse(first.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Image Deleted Successfully ...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteFileLeavesListWhenFileIsGone() throws Exception {
        File kept = saved("kept.jpg", 1_000_000_000L);
        Activity creations = driver.launch(MyCreationActivity.class);
        // Built directly so the list can hold a file that does not exist. Deleting that file
        // changes nothing and shows no toast, while deleting the real one at position 1 removes
        // both the file and its row.
        SaveImageAdapter adapter = new SaveImageAdapter(creations, new ArrayList<>(Arrays.asList(new File(folder, "gone.jpg"), kept)));
        adapter.deleteFile(new File(folder, "gone.jpg"), 0);
        assertEquals(2, adapter.getItemCount());
        assertNull(ShadowToast.getLatestToast());
        adapter.deleteFile(kept, 1);
        assertEquals(1, adapter.getItemCount());
        assertFalse(kept.exists());
    }

    @Test
    public void viewerSharesOnceInFourSecondsAndDeletes() throws Exception {
        File art = saved("art.jpg", 1_000_000_000L);
        // StartActivity serves as the context for the viewer intent. The clear drops any intents
        // to other apps raised while opening, so the counts below cover only share taps.
        Intent open = new Intent(driver.launch(StartActivity_NameArt.class), ViewNameArtActivity.class).putExtra("path", art.getAbsolutePath());
        Activity viewer = driver.launch(open);
        driver.follow();
        driver.external.clear();
        viewer.findViewById(R.id.share).performClick();
        // Two taps at the same clock time give one chooser.
        viewer.findViewById(R.id.share).performClick();
        driver.follow();
        assertEquals(1, driver.external.size());
        assertEquals("image/*", sharedFile(driver.external.get(0)).getType());
        Uri stream = sharedFile(driver.external.get(0)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith("/art.jpg"));
        // At 3900 ms after the share, still within four seconds, the tap is ignored. At 4100 ms
        // later, 8000 ms after the share, a second chooser starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        viewer.findViewById(R.id.share).performClick();
        driver.follow();
        assertEquals(1, driver.external.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        viewer.findViewById(R.id.share).performClick();
        driver.follow();
        assertEquals(2, driver.external.size());

        // A confirmed delete removes the file and finishes the viewer, with MyCreationActivity
        // then current.
        viewer.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.follow();
        assertFalse(art.exists());
        assertTrue(driver.current instanceof MyCreationActivity);
        assertTrue(viewer.isDestroyed());

        // A fresh viewer on the now deleted path still goes back to the creations screen.
        driver.launch(open).onBackPressed();
        driver.follow();
        assertTrue(driver.current instanceof MyCreationActivity);
    }
}
