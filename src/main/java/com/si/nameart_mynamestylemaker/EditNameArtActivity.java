/*
 * Runs the name-art editor, which stacks two sticker layers inside rel_layout: stickerView holds
 * frames, category stickers and gallery photos, and textstickerView holds the name. onCreate wires
 * the bottom tabs, each of which highlights one label and swaps which horizontal list or sub-menu
 * is visible. It then builds one name sticker from the styling left in AddNameActivity's static
 * fields and adds it to the name layer. Photos picked from the gallery come back through
 * onActivityResult as stickers. The done button shows an interstitial ad and, in its callback,
 * renders rel_layout to a JPEG and passes the file path to ViewNameArtActivity.
 */
package com.si.nameart_mynamestylemaker;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.si.nameart_mynamestylemaker.Adapter.BgAdapter;
import com.si.nameart_mynamestylemaker.Adapter.FrameAdapter;
import com.si.nameart_mynamestylemaker.Adapter.StickerAdpter;
import com.si.nameart_mynamestylemaker.ApiAdsClass.AdManagerGoogle;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class EditNameArtActivity extends AppCompatActivity {
    /**
     * Holds frame, category-sticker and gallery-photo stickers. Because it is static, other
     * classes can reach it, and it points at the view from the most recent onCreate.
     */
    public static StickerView stickerView;
    /**
     * Holds only the name sticker. The done button refuses to save while this view has no
     * stickers.
     */
    public static StickerView textstickerView;
    /**
     * Set to the name sticker in onCreate, but onActivityResult replaces it with each picked
     * photo's sticker, so after a photo is added it no longer refers to the name.
     */
    public static NameSticker textSticker;
    ImageView back, done, bgImg,  bg, frame, sticker, text, photo;
    TextView txt1, txt2, txt3, txt4,txt5;
    LinearLayout mainLaout, subLaout;
    String name;
    Uri uri;
    ImageView diwali, close, king, hipster, love, devil, lines, feather, angel, butterfly,
            flower, smiley, star, panda, mickey, ear, photography;
    RecyclerView recycleView, FramerecycleView, stickerrecycleView;
    ImageView FrameImg;
    RelativeLayout rel_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name_art);
        name = getIntent().getStringExtra("name");
        stickerView = findViewById(R.id.stickerView);
        textstickerView = findViewById(R.id.textstickerView);

        back = findViewById(R.id.back);
        done = findViewById(R.id.done);
        bgImg = findViewById(R.id.bgImg);
        mainLaout = findViewById(R.id.mainLaout);
        bg = findViewById(R.id.bg);
        frame = findViewById(R.id.frame);
        sticker = findViewById(R.id.sticker);
        text = findViewById(R.id.text);
        photo = findViewById(R.id.photo);
        recycleView = findViewById(R.id.recycleView);
        FramerecycleView = findViewById(R.id.FramerecycleView);
        FrameImg = findViewById(R.id.FrameImg);
        stickerrecycleView = findViewById(R.id.stickerrecycleView);
        rel_layout = findViewById(R.id.rel_layout);

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        subLaout = findViewById(R.id.subLaout);
        close = findViewById(R.id.close);

        diwali = findViewById(R.id.diwali);
        king = findViewById(R.id.king);
        hipster = findViewById(R.id.hipster);
        love = findViewById(R.id.love);
        devil = findViewById(R.id.devil);
        lines = findViewById(R.id.lines);
        feather = findViewById(R.id.feather);
        angel = findViewById(R.id.angel);
        butterfly = findViewById(R.id.butterfly);
        flower = findViewById(R.id.flower);
        smiley = findViewById(R.id.smiley);
        star = findViewById(R.id.star);
        panda = findViewById(R.id.panda);
        mickey = findViewById(R.id.mickey);
        ear = findViewById(R.id.ear);
        photography = findViewById(R.id.photography);


        // The back arrow takes the same ad-then-confirm path as the system back key.
        back.setOnClickListener(view -> onBackPressed());

        // Background tab: highlights label 1 in green and shows only the background list. Unlike
        // the sticker tab, it leaves mainLaout and subLaout as they are.
        bg.setOnClickListener(view -> {
            txt1.setTextColor(Color.parseColor("#32CD32"));
            txt2.setTextColor(Color.WHITE);
            txt3.setTextColor(Color.WHITE);
            txt4.setTextColor(Color.WHITE);
            txt5.setTextColor(Color.WHITE);
            recycleView.setVisibility(View.VISIBLE);
            FramerecycleView.setVisibility(View.GONE);
            stickerrecycleView.setVisibility(View.GONE);
        });

        // Frame tab: follows the same pattern, with label 2 in orange and the frame list.
        frame.setOnClickListener(view -> {
            txt2.setTextColor(Color.parseColor("#FF8C00"));
            txt1.setTextColor(Color.WHITE);
            txt3.setTextColor(Color.WHITE);
            txt4.setTextColor(Color.WHITE);
            txt5.setTextColor(Color.WHITE);
            FramerecycleView.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
            stickerrecycleView.setVisibility(View.GONE);
        });

        // Sticker tab: replaces the main tab row with the category row in subLaout. No list
        // appears until a category button is pressed, and close reverses the swap.
        sticker.setOnClickListener(view -> {
            txt3.setTextColor(Color.parseColor("#FF2196F3"));
            txt1.setTextColor(Color.WHITE);
            txt2.setTextColor(Color.WHITE);
            txt4.setTextColor(Color.WHITE);
            txt5.setTextColor(Color.WHITE);

            recycleView.setVisibility(View.GONE);
            FramerecycleView.setVisibility(View.GONE);
            mainLaout.setVisibility(View.GONE);
            subLaout.setVisibility(View.VISIBLE);

        });

        // Hides all three lists and brings back the main tab row, whichever tab was open.
        close.setOnClickListener(view -> {
            stickerrecycleView.setVisibility(View.GONE);
            recycleView.setVisibility(View.GONE);
            FramerecycleView.setVisibility(View.GONE);
            mainLaout.setVisibility(View.VISIBLE);
            subLaout.setVisibility(View.GONE);
        });

        // Photo tab: the picked image arrives in onActivityResult, which does not read request
        // code 101 and reacts to any result that carries an Intent.
        photo.setOnClickListener(view -> {
            txt5.setTextColor(Color.parseColor("#FFA500"));
            txt1.setTextColor(Color.WHITE);
            txt2.setTextColor(Color.WHITE);
            txt4.setTextColor(Color.WHITE);
            txt3.setTextColor(Color.WHITE);
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, 101);
        });

        // Text tab: opens AddNameActivity with id "1" on top of this editor without finishing it,
        // so this screen stays in the back stack.
        text.setOnClickListener(view -> {
            txt4.setTextColor(Color.parseColor("#FF1493"));
            txt1.setTextColor(Color.WHITE);
            txt2.setTextColor(Color.WHITE);
            txt3.setTextColor(Color.WHITE);
            txt5.setTextColor(Color.WHITE);
            Intent i = new Intent(EditNameArtActivity.this, AddNameActivity.class);
            i.putExtra("id", "1");
            startActivity(i);
        });



        // Only the click callback acts. Tapping the name sticker opens EditNameActivity with edit
        // "101", while adds, deletes, drags, zooms, flips and double taps are ignored here.
        textstickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Intent i = new Intent(EditNameArtActivity.this, EditNameActivity.class);
                i.putExtra("edit", "101");
                startActivity(i);
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

            }
        });
        // All three lists scroll horizontally from item 0. This one shows the
        // MainActivity_NameArt.bg array, and its adapter is also handed the bgImg view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setHasFixedSize(true);
        BgAdapter bgAdaptor = new BgAdapter(EditNameArtActivity.this, MainActivity_NameArt.bg, bgImg);
        recycleView.setAdapter(bgAdaptor);
        bgAdaptor.notifyDataSetChanged();


        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getApplicationContext());
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager1.scrollToPosition(0);
        FramerecycleView.setLayoutManager(layoutManager1);
        FramerecycleView.setHasFixedSize(true);
        // The frame adapter receives both FrameImg and stickerView along with the
        // MainActivity_NameArt.frame array.
        FrameAdapter frameAdapter = new FrameAdapter(EditNameArtActivity.this, MainActivity_NameArt.frame, FrameImg, stickerView);
        FramerecycleView.setAdapter(frameAdapter);
        bgAdaptor.notifyDataSetChanged();


        // The sticker list gets its layout manager here but no adapter. Each category button below
        // supplies one.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getApplicationContext());
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        layoutManager2.scrollToPosition(0);
        stickerrecycleView.setLayoutManager(layoutManager2);
        stickerrecycleView.setHasFixedSize(true);


        // Each category button shows the sticker list and installs a new StickerAdpter over that
        // category's MainActivity_NameArt array, targeting stickerView. Pressing another category
        // replaces the adapter rather than adding to the list.
        diwali.setOnClickListener(view -> {
            stickerrecycleView.setVisibility(View.VISIBLE);

            StickerAdpter stickerAdpter = new StickerAdpter(getApplicationContext(), MainActivity_NameArt.diwali, stickerView);
            stickerrecycleView.setAdapter(stickerAdpter);
            bgAdaptor.notifyDataSetChanged();
        });

        king.setOnClickListener(view -> {
            stickerrecycleView.setVisibility(View.VISIBLE);

            StickerAdpter stickerAdpter = new StickerAdpter(getApplicationContext(), MainActivity_NameArt.king, stickerView);
            stickerrecycleView.setAdapter(stickerAdpter);
            bgAdaptor.notifyDataSetChanged();
        });

        hipster.setOnClickListener(view -> {
            stickerrecycleView.setVisibility(View.VISIBLE);

            StickerAdpter stickerAdpter = new StickerAdpter(getApplicationContext(), MainActivity_NameArt.hipster, stickerView);
            stickerrecycleView.setAdapter(stickerAdpter);
            bgAdaptor.notifyDataSetChanged();
        });

        love.setOnClickListener(view -> {
            stickerrecycleView.setVisibility(View.VISIBLE);

            StickerAdpter stickerAdpter = new StickerAdpter(getApplicationContext(), MainActivity_NameArt.love, stickerView);
            stickerrecycleView.setAdapter(stickerAdpter);
            bgAdaptor.notifyDataSetChanged();
        });

        devil.setOnClickListener(view -> {
            stickerrecycleView.setVisibility(View.VISIBLE);

            StickerAdpter stickerAdpter = new StickerAdpter(getApplicationContext(), MainActivity_NameArt.devil, stickerView);
            stickerrecycleView.setAdapter(stickerAdpter);
            bgAdaptor.notifyDataSetChanged();
        });

        lines.setOnClickListener(view -> {
            stickerrecycleView.setVisibility(View.VISIBLE);

            StickerAdpter stickerAdpter = new StickerAdpter(getApplicationContext(), MainActivity_NameArt.lines, stickerView);
            stickerrecycleView.setAdapter(stickerAdpter);
            bgAdaptor.notifyDataSetChanged();
        });

        feather.setOnClickListener(view -> {
            stickerrecycleView.setVisibility(View.VISIBLE);

            StickerAdpter stickerAdpter = new StickerAdpter(getApplicationContext(), MainActivity_NameArt.feather, stickerView);
            stickerrecycleView.setAdapter(stickerAdpter);
            bgAdaptor.notifyDataSetChanged();
        });

        angel.setOnClickListener(view -> {
            stickerrecycleView.setVisibility(View.VISIBLE);

            StickerAdpter stickerAdpter = new StickerAdpter(getApplicationContext(), MainActivity_NameArt.angel, stickerView);
            stickerrecycleView.setAdapter(stickerAdpter);
            bgAdaptor.notifyDataSetChanged();
        });

        butterfly.setOnClickListener(view -> {
            stickerrecycleView.setVisibility(View.VISIBLE);

            StickerAdpter stickerAdpter = new StickerAdpter(getApplicationContext(), MainActivity_NameArt.butterfly, stickerView);
            stickerrecycleView.setAdapter(stickerAdpter);
            bgAdaptor.notifyDataSetChanged();
        });

        flower.setOnClickListener(view -> {
            stickerrecycleView.setVisibility(View.VISIBLE);

            StickerAdpter stickerAdpter = new StickerAdpter(getApplicationContext(), MainActivity_NameArt.flower, stickerView);
            stickerrecycleView.setAdapter(stickerAdpter);
            bgAdaptor.notifyDataSetChanged();
        });

        smiley.setOnClickListener(view -> {
            stickerrecycleView.setVisibility(View.VISIBLE);

            StickerAdpter stickerAdpter = new StickerAdpter(getApplicationContext(), MainActivity_NameArt.smiley, stickerView);
            stickerrecycleView.setAdapter(stickerAdpter);
            bgAdaptor.notifyDataSetChanged();
        });

        star.setOnClickListener(view -> {
            stickerrecycleView.setVisibility(View.VISIBLE);

            StickerAdpter stickerAdpter = new StickerAdpter(getApplicationContext(), MainActivity_NameArt.star, stickerView);
            stickerrecycleView.setAdapter(stickerAdpter);
            bgAdaptor.notifyDataSetChanged();
        });

        panda.setOnClickListener(view -> {
            stickerrecycleView.setVisibility(View.VISIBLE);

            StickerAdpter stickerAdpter = new StickerAdpter(getApplicationContext(), MainActivity_NameArt.panda, stickerView);
            stickerrecycleView.setAdapter(stickerAdpter);
            bgAdaptor.notifyDataSetChanged();
        });

        mickey.setOnClickListener(view -> {
            stickerrecycleView.setVisibility(View.VISIBLE);

            StickerAdpter stickerAdpter = new StickerAdpter(getApplicationContext(), MainActivity_NameArt.mickey, stickerView);
            stickerrecycleView.setAdapter(stickerAdpter);
            bgAdaptor.notifyDataSetChanged();
        });

        ear.setOnClickListener(view -> {
            stickerrecycleView.setVisibility(View.VISIBLE);

            StickerAdpter stickerAdpter = new StickerAdpter(getApplicationContext(), MainActivity_NameArt.ear, stickerView);
            stickerrecycleView.setAdapter(stickerAdpter);
            bgAdaptor.notifyDataSetChanged();
        });

        photography.setOnClickListener(view -> {
            stickerrecycleView.setVisibility(View.VISIBLE);

            StickerAdpter stickerAdpter = new StickerAdpter(getApplicationContext(), MainActivity_NameArt.photography, stickerView);
            stickerrecycleView.setAdapter(stickerAdpter);
            bgAdaptor.notifyDataSetChanged();
        });

        // Saving runs inside the interstitial callback, so nothing is captured until the ad step
        // reports back. The name layer must hold at least one sticker; this check fails once the
        // user removes the name sticker with its delete icon.
        done.setOnClickListener(v -> {
            AdManagerGoogle.getInstance().displayInterstitialAd(EditNameArtActivity.this, result -> {
                if (textstickerView.getStickerCount() != 0) {
                    // Both layers are locked before the capture. They stay locked on success,
                    // because the activity then finishes.
                    stickerView.setLocked(true);
                    textstickerView.setLocked(true);
                    // The drawing cache is copied with createBitmap before caching is disabled,
                    // because disabling it destroys the cached bitmap that b would otherwise
                    // share.
                    rel_layout.setDrawingCacheEnabled(true);
                    rel_layout.buildDrawingCache(true);
                    Bitmap b = Bitmap.createBitmap(rel_layout.getDrawingCache());
                    rel_layout.setDrawingCacheEnabled(false);

                    // The NameArt folder sits directly under the external storage root, and mkdir
                    // creates only this last level.
                    File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "NameArt");
                    if (!myDir.exists()) {
                        myDir.mkdir();
                    }
                    // The file name is the millisecond clock plus ".jpg", so files in the folder
                    // sort by save time.
                    String fname = System.currentTimeMillis() + ".jpg";
                    File output_path = new File(myDir.getAbsolutePath(), fname);
                    // A failed write keeps the editor open with its stickers unlocked, and the
                    // viewer is not opened.
                    try {
                        FileOutputStream outputStream = new FileOutputStream(output_path);
                        // 100 is the highest JPEG quality setting, so the only loss comes from
                        // JPEG encoding itself.
                        b.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        stickerView.setLocked(false);
                        textstickerView.setLocked(false);
                        Toast.makeText(EditNameArtActivity.this, "Image Not Saved...", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The viewer locates the file through the "path" extra. Finishing here means
                    // back from the viewer does not return to this editor.
                    Intent intent = new Intent(EditNameArtActivity.this, ViewNameArtActivity.class);
                    intent.putExtra("path", output_path.getAbsolutePath());
                    Log.e("------", output_path.getAbsolutePath());
                    startActivity(intent);
                    finish();
                    Toast.makeText(EditNameArtActivity.this, "Image Saved Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(EditNameArtActivity.this, "Please Add Name...", Toast.LENGTH_SHORT).show();
                }
            });
        });


        // Each sticker view gets its own three icons: delete at the top left, zoom at the bottom
        // right and horizontal flip at the top right. The set with suffix 1 goes to the name
        // layer.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getApplicationContext(),
                R.drawable.sticker_ic_close_white_18dp),
                BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getApplicationContext(),
                R.drawable.sticker_ic_scale_white_18dp),
                BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getApplicationContext(),
                R.drawable.sticker_ic_flip_white_18dp),
                BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        BitmapStickerIcon deleteIcon1 = new BitmapStickerIcon(ContextCompat.getDrawable(getApplicationContext(),
                R.drawable.sticker_ic_close_white_18dp),
                BitmapStickerIcon.LEFT_TOP);
        deleteIcon1.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon1 = new BitmapStickerIcon(ContextCompat.getDrawable(getApplicationContext(),
                R.drawable.sticker_ic_scale_white_18dp),
                BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon1.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon1 = new BitmapStickerIcon(ContextCompat.getDrawable(getApplicationContext(),
                R.drawable.sticker_ic_flip_white_18dp),
                BitmapStickerIcon.RIGHT_TOP);
        flipIcon1.setIconEvent(new FlipHorizontallyEvent());

        // Both layers get a transparent background so the layers and images beneath show through.
        // Both start unlocked for editing and are constrained.
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        textstickerView.setIcons(Arrays.asList(deleteIcon1, zoomIcon1, flipIcon1));
        textstickerView.setBackgroundColor(Color.TRANSPARENT);
        textstickerView.setLocked(false);
        textstickerView.setConstrained(true);

        // The name sticker starts as white text on a transparent drawable. Each style that
        // AddNameActivity left non-null is then applied in this order, so a set colorfont replaces
        // the white.
        textSticker = new NameSticker(EditNameArtActivity.this);
        textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        // AddNameActivity.etName is static and must already be set, or onCreate fails. The text
        // comes from this field, not from the name extra read above.
        textSticker.setText(AddNameActivity.etName.getText().toString());
        textSticker.setTextColor(Color.WHITE);
        if (AddNameActivity.typefaceSelected != null) {
            textSticker.setTypeface(AddNameActivity.typefaceSelected);
        }
        if (AddNameActivity.typefaceSelected3d != null) {
            textSticker.setTypeface3d(AddNameActivity.typefaceSelected3d);
        }
        if (AddNameActivity.colorfont != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // would abort onCreate; colorshadow below carries the same rule.
            textSticker.setTextColor(Color.parseColor(AddNameActivity.colorfont));
        }
        if (AddNameActivity.colorshadow != null) {
            textSticker.setTextShadow(Color.parseColor(AddNameActivity.colorshadow));
        }
        if (AddNameActivity.gradientcoler != null) {
            textSticker.setTextGradient(AddNameActivity.gradientcoler);
        }
        if (AddNameActivity.textpattern != null) {
            textSticker.setTextPattern(AddNameActivity.textpattern);
        }
        // resizeText is called only after the text, both typefaces, colors and alignment are set.
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.resizeText();
        // Adding the sticker to textstickerView is what lets the done check pass.
        textstickerView.addSticker(textSticker);


    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned Intent is required; neither the request code nor the result code is
        // checked.
        if (data != null) {
            uri = data.getData();


            // A new sticker with three spaces of text is sized first, then its drawable is swapped
            // for the picked image. It goes on stickerView, so photos never count toward the name
            // check in the done button.
            textSticker = new NameSticker(EditNameArtActivity.this);
            textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
            textSticker.setText("   ");
            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            textSticker.resizeText();
            // The sticker is added once the picked image is read; if opening the uri throws,
            // nothing is added.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // The uri string serves only as the drawable's source name. Try-with-resources
                // closes the stream after the drawable is built.
                Drawable d = Drawable.createFromStream(in, uri.toString());
                textSticker.setDrawable(d);
                stickerView.addSticker(textSticker);
            } catch (final IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * super is never called, so back leaves only through the dialog. After the ad, "Yes" runs
     * DiscardClickListener and "No" just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AdManagerGoogle.getInstance().displayInterstitialAd(this, result -> new AlertDialog.Builder(this)
                .setTitle("Discard Image...!!")
                .setMessage("Are you sure you want to discard this image?")
                .setPositiveButton("Yes", new DiscardClickListener(EditNameArtActivity.this))
                .setNegativeButton("No", null)
                .show());

    }


}
