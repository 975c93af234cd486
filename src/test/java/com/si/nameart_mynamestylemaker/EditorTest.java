/*
 * Robolectric tests that drive the name-art editor through AppDriver and check stickers, the
 * background and frame pickers, saving, deleting the name, importing a gallery photo and the
 * discard dialog. Before each test, a local server is started with the "apps" set and the content
 * fetch runs until home is shown. Each test then opens a fresh editor on the name Ann and clicks
 * its tabs. Results are read from shared static fields such as EditNameArtActivity.stickerView and
 * MainActivity_NameArt.diwali. Server images load asynchronously, so waits go through
 * driver.runUntil with a timeout.
 */
package com.si.nameart_mynamestylemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaopo.flying.sticker.Sticker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/** Job 5: the editor, its pickers, its stickers and the saved picture. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Handle from AppDriver.startServer; its only use is being passed back to stopServer after the
     * test.
     */
    private Object server;
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // The lists of server URLs that the pickers show are filled by the content fetch that
        // MainActivity_NameArt runs, so setup waits up to 60 seconds for home before any editor
        // opens.
        server = AppDriver.startServer("apps");
        driver = new AppDriver();
        driver.launch(MainActivity_NameArt.class);
        driver.runUntilShown(StartActivity_NameArt.class, 60000);
    }

    @After
    public void tearDown() {
        // Runs after every test, failed or not, so one test's server is stopped before the next
        // starts another.
        AppDriver.stopServer(server);
    }

    @Test
    public void stickerAddedAndPictureSavedAsJpeg() throws Exception {
        EditNameArtActivity editor = driver.openEditor("Ann");
        editor.findViewById(R.id.sticker).performClick();
        // The sticker tab shows the category panel; the category buttons used next sit in it.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.subLaout).getVisibility());
        // A sticker whose image can't be read comes first in the list.
        MainActivity_NameArt.diwali.add(0, "http://127.0.0.1:8086/images/sticker/missing.png");
        editor.findViewById(R.id.diwali).performClick();
        RecyclerView stickers = editor.findViewById(R.id.stickerrecycleView);
        // The adapter is built from the list as it stands at the click, so the inserted unreadable
        // entry counts too: a list of n served URLs gives n + 1 rows.
        assertEquals(MainActivity_NameArt.diwali.size(), stickers.getAdapter().getItemCount());
        // Row 0 is the unreadable image and row 1 a served one. Both are clicked, so the checks
        // below show that only the readable one becomes a sticker.
        driver.row(stickers, 0).findViewById(R.id.img).performClick();
        driver.row(stickers, 1).findViewById(R.id.img).performClick();
        assertTrue(driver.runUntil(() -> EditNameArtActivity.stickerView.getStickerCount() > 0, 30000));
        // A condition that never holds lets one more second of loading run, so a late result for
        // row 0 would still have time to add a second sticker before the count is checked.
        driver.runUntil(() -> false, 1000);
        assertEquals(1, EditNameArtActivity.stickerView.getStickerCount());
        assertEquals(128, EditNameArtActivity.stickerView.getCurrentSticker().getWidth());

        // A plain file where the NameArt folder should be: nothing is saved and the editor stays.
        File blocker = new File(Environment.getExternalStorageDirectory(), "NameArt");
        // createNewFile returns true only if nothing existed at that path, so this also confirms
        // that no earlier save made the folder.
        assertTrue(blocker.createNewFile());
        editor.findViewById(R.id.done).performClick();
        driver.follow();
        assertEquals("Image Not Saved...", ShadowToast.getTextOfLatestToast());
        // The click must not move on: driver.current is still this editor and it is not finishing.
        assertTrue(driver.current == editor && !editor.isFinishing());
        // Removed so the second save below can create the real folder.
        assertTrue(blocker.delete());

        // Taken before saving, so its size can be compared with the decoded file.
        View picture = editor.findViewById(R.id.rel_layout);
        editor.findViewById(R.id.done).performClick();
        driver.follow();
        assertTrue(driver.current instanceof ViewNameArtActivity);
        // The viewer receives the saved file's absolute path in the "path" extra.
        File saved = new File(driver.current.getIntent().getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "NameArt"), saved.getParentFile());
        // The name is only digits followed by .jpg, such as 12345.jpg.
        assertTrue(saved.getName().matches("\\d+\\.jpg"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // The saved bitmap keeps the layout's exact pixel size on both axes, so the picture is
        // neither scaled nor cropped.
        assertEquals(picture.getWidth(), image.getWidth());
        assertEquals(picture.getHeight(), image.getHeight());
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backgroundAndFramePickersApplyServerImages() {
        EditNameArtActivity editor = driver.openEditor("Ann");
        ImageView bgImg = editor.findViewById(R.id.bgImg);
        // Compared by identity, so any newly set drawable passes the wait below, even one that
        // looks the same.
        Drawable before = bgImg.getDrawable();
        editor.findViewById(R.id.bg).performClick();
        RecyclerView backgrounds = editor.findViewById(R.id.recycleView);
        assertEquals(View.VISIBLE, backgrounds.getVisibility());
        // Row 1 of the backgrounds list is tapped; the pick counts as applied once the ImageView
        // holds a different drawable object.
        driver.row(backgrounds, 1).findViewById(R.id.img).performClick();
        assertTrue(driver.runUntil(() -> bgImg.getDrawable() != before, 30000));

        ImageView frameImg = editor.findViewById(R.id.FrameImg);
        editor.findViewById(R.id.frame).performClick();
        RecyclerView frames = editor.findViewById(R.id.FramerecycleView);
        // Opening the frame tab hides the background list, so only one picker is visible at a
        // time.
        assertEquals(View.GONE, backgrounds.getVisibility());
        driver.row(frames, 0).findViewById(R.id.img).performClick();
        // The frame image starts empty, so any drawable at all shows that the server frame loaded.
        assertTrue(driver.runUntil(() -> frameImg.getDrawable() != null, 30000));
    }

    @Test
    public void deletedNameIsNotSaved() {
        EditNameArtActivity editor = driver.openEditor("Ann");
        Sticker name = EditNameArtActivity.textstickerView.getCurrentSticker();
        float[] corner = {0, 0};
        // Maps the sticker's local top-left corner through its matrix into view coordinates; a tap
        // at that point, as the next check shows, removes the name sticker.
        name.getMatrix().mapPoints(corner);
        AppDriver.tap(EditNameArtActivity.textstickerView, corner[0], corner[1]);
        assertEquals(0, EditNameArtActivity.textstickerView.getStickerCount());

        editor.findViewById(R.id.done).performClick();
        driver.follow();
        // With no name left, Done only shows this toast and stays in the editor.
        assertEquals("Please Add Name...", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current instanceof EditNameArtActivity);
        // The refused save must not have created the NameArt folder.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "NameArt").exists());
    }

    @Test
    public void galleryPhotoBecomesASticker() {
        EditNameArtActivity editor = driver.openEditor("Ann");
        editor.findViewById(R.id.photo).performClick();
        driver.follow();
        // The last intent the driver recorded as leaving the app is the gallery pick request.
        Intent pick = driver.external.get(driver.external.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 30 PNG in memory; its width is checked on the sticker at the end.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver returns these bytes for this URI, so the editor reads the
        // fake photo the way it would read a real one.
        shadowOf(editor.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the pick result for the recorded intent, as the gallery would on return.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, EditNameArtActivity.stickerView.getStickerCount());
        // The sticker's drawable has the photo's width of 40, so the photo itself becomes the
        // sticker.
        assertEquals(40, EditNameArtActivity.stickerView.getCurrentSticker().getDrawable().getIntrinsicWidth());
    }

    @Test
    public void backAsksBeforeDiscarding() {
        EditNameArtActivity editor = driver.openEditor("Ann");
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Back opens a confirm dialog instead of leaving the editor at once.
        assertEquals("Discard Image...!!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.follow();
        // The positive button destroys the editor and the driver lands on AddNameActivity.
        assertTrue(editor.isDestroyed());
        assertTrue(driver.current instanceof AddNameActivity);
    }
}
