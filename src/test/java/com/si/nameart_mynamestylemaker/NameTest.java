/*
 * Robolectric tests for the add-name and edit-name screens and for the NameSticker they put on the
 * editor. The tests style a name by colour, font and server pattern and send it to the editor as a
 * NameSticker. They check which names both screens refuse and how back navigation depends on the
 * id extra. Tapping the name reopens it for editing in place. NameSticker's resizeText shrinks the
 * text down to a minimum size and then cuts it. Most checks read static fields such as
 * AddNameActivity.etName and EditNameArtActivity.textstickerView.
 */
package com.si.nameart_mynamestylemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 and 6: the add-name and edit-name screens, their name checks, and the name sticker. */
@RunWith(RobolectricTestRunner.class)
public class NameTest {
    /**
     * Started only by the pattern test; elsewhere it stays null and is passed to stopServer as is.
     */
    private Object server;

    @After
    public void tearDown() {
        AppDriver.stopServer(server);
    }

    @Test
    public void addNameStylesAndOpensEditorWithTheName() {
        AppDriver driver = new AppDriver();
        Activity add = driver.launch(AddNameActivity.class);
        add.findViewById(R.id.color).performClick();
        RecyclerView colors = add.findViewById(R.id.ColorRecyclerView);
        assertEquals(View.VISIBLE, colors.getVisibility());
        // Row 1 of the colour list matches entry 1 of the coloros array, so the picked colour is
        // compared with that parsed string.
        driver.row(colors, 1).performClick();
        String picked = add.getResources().getStringArray(R.array.coloros)[1];
        assertEquals(Color.parseColor(picked), AddNameActivity.etName.getCurrentTextColor());
        add.findViewById(R.id.font).performClick();
        driver.row(add.findViewById(R.id.fontRecyclerView), 2).performClick();
        // Font row 2 sets the static typeface that the editor later gives the sticker.
        assertNotNull(AddNameActivity.typefaceSelected);
        AddNameActivity.etName.setText("Ann");
        add.findViewById(R.id.createName).performClick();
        driver.follow();

        assertTrue(driver.current instanceof EditNameArtActivity);
        // The name goes to the editor in the "name" extra.
        assertEquals("Ann", driver.current.getIntent().getStringExtra("name"));
        NameSticker name = (NameSticker) EditNameArtActivity.textstickerView.getCurrentSticker();
        assertEquals("Ann", name.getText());
        assertEquals(Color.parseColor(picked), name.getTextColor());
        // The very same Typeface object is passed on, not a copy.
        assertSame(AddNameActivity.typefaceSelected, name.getTypeface());
    }

    @Test
    public void nameChecksRefuseEmptyAndSpaceWrappedNames() {
        AppDriver driver = new AppDriver();
        // An editor is opened before either name screen is launched.
        driver.openEditor("Ann");
        for (Class<? extends Activity> screen : java.util.Arrays.asList(AddNameActivity.class, EditNameActivity.class)) {
            Activity activity = driver.launch(screen);
            for (String bad : new String[]{"", "   ", " Ann "}) {
                // Reset, so the toast check reads this click's toast rather than one from an
                // earlier loop.
                ShadowToast.reset();
                ((android.widget.EditText) activity.findViewById(R.id.etName)).setText(bad);
                activity.findViewById(R.id.createName).performClick();
                assertEquals("Please Enter name...", ShadowToast.getTextOfLatestToast());
                // A refused name leaves the screen open.
                assertFalse(activity.isFinishing());
            }
            ((android.widget.EditText) activity.findViewById(R.id.etName)).setText("Ann ");
            activity.findViewById(R.id.createName).performClick();
            // "Ann " passes, while " Ann " was refused above, so a trailing space alone is
            // accepted.
            assertTrue(activity.isFinishing());
            driver.follow();
        }
    }

    @Test
    public void textTabAddsAnotherNameToTheOpenEditor() {
        AppDriver driver = new AppDriver();
        EditNameArtActivity editor = driver.openEditor("Ann");
        editor.findViewById(R.id.text).performClick();
        driver.follow();
        Activity add = driver.current;
        // The editor's text tab passes id "1" to the add screen.
        assertEquals("1", add.getIntent().getStringExtra("id"));
        AddNameActivity.etName.setText("Bob");
        add.findViewById(R.id.createName).performClick();
        driver.follow();
        // The same editor instance comes back; it is not recreated.
        assertSame(editor, driver.current);
        // The new name is added next to the first one rather than replacing it.
        assertEquals(2, EditNameArtActivity.textstickerView.getStickerCount());
        assertEquals("Bob", ((NameSticker) EditNameArtActivity.textstickerView.getCurrentSticker()).getText());

        // Back from the add screen returns to the editor with id, and goes home without it.
        editor.findViewById(R.id.text).performClick();
        driver.follow();
        driver.current.onBackPressed();
        driver.follow();
        assertSame(editor, driver.current);
        // A bare launch has no id, so back goes to home.
        driver.launch(AddNameActivity.class).onBackPressed();
        driver.follow();
        assertTrue(driver.current instanceof StartActivity_NameArt);
    }

    @Test
    public void patternTabFillsTheNameWithAServerPattern() throws Exception {
        server = AppDriver.startServer("apps");
        AppDriver driver = new AppDriver();
        driver.launch(MainActivity_NameArt.class);
        driver.runUntilShown(StartActivity_NameArt.class, 60000);
        Activity add = driver.launch(AddNameActivity.class);
        add.findViewById(R.id.pattern).performClick();
        RecyclerView patterns = add.findViewById(R.id.patternRecyclerView);
        // The served set gives three patterns.
        assertEquals(3, patterns.getAdapter().getItemCount());
        driver.row(patterns, 0).performClick();
        // The pattern image loads asynchronously; once it arrives, the name's paint gets a
        // BitmapShader.
        assertTrue(driver.runUntil(() -> AddNameActivity.etName.getPaint().getShader() instanceof BitmapShader, 30000));
        // That shader is the same object as the static textpattern.
        assertSame(AddNameActivity.etName.getPaint().getShader(), AddNameActivity.textpattern);

        // The colour tab drops the pattern again.
        add.findViewById(R.id.color).performClick();
        assertNull(AddNameActivity.textpattern);
        // Both the static pattern and the paint's shader are cleared.
        assertNull(AddNameActivity.etName.getPaint().getShader());
    }

    @Test
    public void tappingTheNameEditsItInPlace() {
        AppDriver driver = new AppDriver();
        EditNameArtActivity editor = driver.openEditor("Ann");
        View layer = EditNameArtActivity.textstickerView;
        // A tap at the centre of the text layer lands on the single name sticker and opens it for
        // editing.
        AppDriver.tap(layer, layer.getWidth() / 2f, layer.getHeight() / 2f);
        driver.follow();
        Activity edit = driver.current;
        assertTrue(edit instanceof EditNameActivity);
        // The edit screen starts with the current name filled in.
        assertEquals("Ann", EditNameActivity.etName.getText().toString());
        EditNameActivity.etName.setText("Zoe");
        edit.findViewById(R.id.createName).performClick();
        driver.follow();
        assertSame(editor, driver.current);
        // Editing changes the existing sticker, so the count stays at one.
        assertEquals(1, EditNameArtActivity.textstickerView.getStickerCount());
        assertEquals("Zoe", ((NameSticker) EditNameArtActivity.textstickerView.getCurrentSticker()).getText());
    }

    @Test
    public void resizeTextShrinksToFitAndCutsWithEllipsisAtMinimum() {
        Activity activity = new AppDriver().launch(StartActivity_NameArt.class);
        // Sizes are compared in pixels, so the 6 sp floor is 6 × scaledDensity; at density 1.5
        // that is 9 px.
        float scaled = activity.getResources().getDisplayMetrics().scaledDensity;
        NameSticker shortName = new NameSticker(activity);
        shortName.setDrawable(ContextCompat.getDrawable(activity, R.drawable.sticker_transparent_background));
        shortName.setText("Ann").resizeText();
        NameSticker longName = new NameSticker(activity);
        longName.setDrawable(ContextCompat.getDrawable(activity, R.drawable.sticker_transparent_background));
        String words = "Anna Maria Theresa Walburga Amalia Christina of the House of Habsburg Lorraine";
        longName.setText(words).resizeText();
        // A name that fits at a smaller size keeps its full text.
        assertEquals(words, longName.getText());
        assertTrue(textSize(longName) < textSize(shortName));
        // The long name shrinks but stays above the floor, so shrinking alone made it fit.
        assertTrue(textSize(longName) > 6 * scaled);

        NameSticker tooLong = new NameSticker(activity);
        tooLong.setDrawable(ContextCompat.getDrawable(activity, R.drawable.sticker_transparent_background));
        StringBuilder text = new StringBuilder();
        // 1,000 copies of "Name " make 5,000 characters, far too many to fit even at the floor.
        for (int i = 0; i < 1000; i++) {
            text.append("Name ");
        }
        tooLong.setText(text.toString()).resizeText();
        // Text that still overflows stops at the 6 sp floor, checked to within 0.01 px.
        assertEquals(6 * scaled, textSize(tooLong), 0.01);
        // It is then cut and ends with the ellipsis character U+2026, leaving it shorter than the
        // input.
        assertTrue(tooLong.getText().endsWith("\u2026"));
        assertTrue(tooLong.getText().length() < text.length());
    }

    private static float textSize(NameSticker sticker) {
        // textPaint is private, so its size is read by reflection.
        return ((android.text.TextPaint) org.robolectric.util.ReflectionHelpers.getField(sticker, "textPaint")).getTextSize();
    }
}
