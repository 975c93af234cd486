/*
 * Runs the screen where the user types a name and picks how it is styled, from six panels:
 * gradient, pattern, colour, font, shadow and 3D font. Each panel is a RecyclerView whose adapter
 * reports a choice back through this activity's click callbacks, which store it in public static
 * fields. The create button reads those statics. It either builds a NameSticker and adds it to
 * EditNameArtActivity's sticker view, or passes the raw name on to EditNameArtActivity. Because
 * the choices live in statics, onCreate clears them first so styles from an earlier visit do not
 * leak into a new name.
 */
package com.si.nameart_mynamestylemaker;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.si.nameart_mynamestylemaker.Adapter.TextColorAdpter;
import com.si.nameart_mynamestylemaker.Adapter.TextFont3dAdpter;
import com.si.nameart_mynamestylemaker.Adapter.TextFontAdpter;
import com.si.nameart_mynamestylemaker.Adapter.TextGradientAdpter;
import com.si.nameart_mynamestylemaker.Adapter.TextPatternAdpter;
import com.si.nameart_mynamestylemaker.Adapter.TextShadowAdpter;
import com.si.nameart_mynamestylemaker.ApiAdsClass.AdManagerGoogle;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements every adapter's selection interface and passes itself to each adapter, so all user
 * picks arrive in the six callbacks at the bottom of the class.
 */
public class AddNameActivity extends AppCompatActivity
        implements TextFontAdpter.onFontClick, TextColorAdpter.onColorClick, TextShadowAdpter.onShadowColorClick,
        TextGradientAdpter.onGradientClick, TextPatternAdpter.onPatternClick,TextFont3dAdpter.onFont3dClick {

    /**
     * Colour strings from the colour and shadow panels, later handed to Color.parseColor. Null
     * means not chosen, and the sticker then keeps white text and gets no shadow call.
     */
    public static String colorfont, colorshadow;
    /**
     * Shaders from the gradient and pattern panels. Both are applied to the sticker when both are
     * set, gradient first and pattern second.
     */
    public static Shader gradientcoler, textpattern;
    /**
     * Static so the adapters and the create handler reach the same input field. It is reassigned
     * on every onCreate.
     */
    public static EditText etName;
    /**
     * Start as Typeface.DEFAULT, but onCreate sets both to null, so the create handler calls
     * setTypeface or setTypeface3d only after a font was actually tapped.
     */
    public static Typeface typefaceSelected = Typeface.DEFAULT, typefaceSelected3d = Typeface.DEFAULT;
    //Text style
    RecyclerView rotateLayout, fontRecyclerView, ColorRecyclerView, shadowRecyclerView, gradientRecyclerView, patternRecyclerView;
    /**
     * Tab buttons. Each click listener below highlights one label and shows exactly one of the six
     * RecyclerViews.
     */
    ImageView createName, gradient, pattern, color, font, shadow, three_d;
    LinearLayout subLayout;
    /**
     * Parsed with Color.parseColor on each tab click to colour the active tab's label. Every other
     * label is set to white.
     */
    String selectedTabColor="#FF8C00";
    /**
     * Tab labels, matched to tabs as txt1 gradient, txt2 pattern, txt3 colour, txt4 font, txt5
     * shadow, txt6 3D font.
     */
    TextView txt1, txt2, txt3, txt4, txt5, txt6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_name);
        LinearLayout admobBanner = findViewById(R.id.admobBanner);
        // Loads a banner ad into the admobBanner container before the rest of the screen is wired.
        AdManagerGoogle.getInstance().loadAdMobBannerWithLoader(AddNameActivity.this, admobBanner);

        // The style fields are static and outlive earlier instances of this activity. These six
        // resets make each visit start unstyled, including the two typefaces, which become null
        // here rather than DEFAULT.
        if (colorfont != null) {
            colorfont = null;
        }

        if (colorshadow != null) {
            colorshadow = null;
        }

        if (gradientcoler != null) {
            gradientcoler = null;
        }

        if (typefaceSelected != null) {
            typefaceSelected = null;
        }

        if (typefaceSelected3d != null) {
            typefaceSelected3d = null;
        }

        if (textpattern != null) {
            textpattern = null;
        }

        etName = findViewById(R.id.etName);

        // An "edit" extra means the user is changing an existing sticker, so the field is
        // pre-filled with that sticker's text.
        String edit = getIntent().getStringExtra("edit");
        if (edit != null) {
            // Relies on EditNameArtActivity.textstickerView being set and its current sticker
            // being a NameSticker. Otherwise the cast or the call on it throws.
            NameSticker currentSticker = (NameSticker) EditNameArtActivity.textstickerView.getCurrentSticker();
            etName.setText(currentSticker.getText());
        }

        createName = findViewById(R.id.createName);
        subLayout = findViewById(R.id.subLayout);

        gradient = findViewById(R.id.gradient);
        pattern = findViewById(R.id.pattern);
        color = findViewById(R.id.color);
        font = findViewById(R.id.font);
        shadow = findViewById(R.id.shadow);
        three_d = findViewById(R.id.three_d);


        fontRecyclerView = findViewById(R.id.fontRecyclerView);
        ColorRecyclerView = findViewById(R.id.ColorRecyclerView);
        shadowRecyclerView = findViewById(R.id.shadowRecyclerView);
        gradientRecyclerView = findViewById(R.id.gradientRecyclerView);
        patternRecyclerView = findViewById(R.id.patternRecyclerView);
        // rotateLayout holds the 3D font grid, not a rotation control; the three_d tab shows it.
        rotateLayout = findViewById(R.id.rotateLayout);

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        txt6 = findViewById(R.id.txt6);



        // Create button: an interstitial ad is shown first, and all validation and navigation run
        // inside its completion callback, whatever isComplete reports.
        createName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManagerGoogle.getInstance().displayInterstitialAd(AddNameActivity.this, isComplete -> {
                    // Rejects only text that exactly equals the empty string or one to five
                    // spaces. Six spaces pass this check, but the check below catches them because
                    // they start and end with a space.
                    if (!etName.getText().toString().equals("") && !etName.getText().toString().equals(" ")
                            && !etName.getText().toString().equals("  ")&& !etName.getText().toString().equals("   ")
                            && !etName.getText().toString().equals("    ")&& !etName.getText().toString().equals("     ")){
                        // Rejects text that both starts and ends with a space. For example, " Ann
                        // " is refused, while "  Ann" and "Ann " are accepted because only one end
                        // is a space.
                        if (!(etName.getText().toString().startsWith(" ") && etName.getText().toString().endsWith(" "))) {
                            // An "id" extra means this screen was opened from the editor. The
                            // sticker is then built here and added directly, instead of opening a
                            // new editor.
                            String id = getIntent().getStringExtra("id");
                            if (id != null) {
                                EditNameArtActivity.textSticker = new NameSticker(AddNameActivity.this);
                                // A transparent background drawable is set first, so the sticker
                                // has a drawable to size against before text is added.
                                EditNameArtActivity.textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
                                EditNameArtActivity.textSticker.setText(etName.getText().toString());//sticker text
                                // White is the fallback colour. It is overwritten just below when
                                // a colour was picked.
                                EditNameArtActivity.textSticker.setTextColor(Color.WHITE);//sticker text color
                                if (typefaceSelected != null) {
                                    EditNameArtActivity.textSticker.setTypeface(typefaceSelected);//sticker text font
                                }
                                if (typefaceSelected3d != null) {
                                    EditNameArtActivity.textSticker.setTypeface3d(typefaceSelected3d);//sticker text font
                                }
                                if (colorfont != null) {
                                    // Color.parseColor throws IllegalArgumentException for an
                                    // unrecognised string, so colorfont must hold a value the
                                    // colour adapter produced.
                                    EditNameArtActivity.textSticker.setTextColor(Color.parseColor(colorfont));
                                }
                                if (colorshadow != null) {
                                    EditNameArtActivity.textSticker.setTextShadow(Color.parseColor(colorshadow));
                                }
                                // Gradient and pattern are applied after the flat colour, so a
                                // chosen shader takes over the text paint. Tapping the colour tab
                                // clears both shaders to let a flat colour show.
                                if (gradientcoler != null) {
                                    EditNameArtActivity.textSticker.setTextGradient(gradientcoler);
                                }
                                if (textpattern != null) {
                                    EditNameArtActivity.textSticker.setTextPattern(textpattern);
                                }
                                EditNameArtActivity.textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                                // Called after text, fonts and styles are set, so the sticker is
                                // sized with its final typeface and content before it is added to
                                // the view.
                                EditNameArtActivity.textSticker.resizeText();
                                // Adds the sticker to the editor's shared static view, then
                                // finish() returns to that editor.
                                EditNameArtActivity.textstickerView.addSticker(EditNameArtActivity.textSticker);
                                finish();
                            } else {
                                // First-time path: only the plain name string travels to the
                                // editor as the "name" extra. The picked styles remain in the
                                // static fields.
                                Intent intent = new Intent(AddNameActivity.this, EditNameArtActivity.class);
                                intent.putExtra("name", etName.getText().toString());
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            // Both validation failures show the same toast and leave the activity
                            // open.
                            Toast.makeText(AddNameActivity.this, "Please Enter name...", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(AddNameActivity.this, "Please Enter name...", Toast.LENGTH_SHORT).show();
                    }

                });
            }
        });


        // 3D font tab, which highlights txt6 and shows the 3D font grid in rotateLayout.
        three_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt6.setTextColor(Color.parseColor(selectedTabColor));
                txt2.setTextColor(Color.WHITE);
                txt3.setTextColor(Color.WHITE);
                txt1.setTextColor(Color.WHITE);
                txt5.setTextColor(Color.WHITE);
                txt4.setTextColor(Color.WHITE);
                patternRecyclerView.setVisibility(View.GONE);
                fontRecyclerView.setVisibility(View.GONE);
                ColorRecyclerView.setVisibility(View.GONE);
                shadowRecyclerView.setVisibility(View.GONE);
                gradientRecyclerView.setVisibility(View.GONE);
                rotateLayout.setVisibility(View.VISIBLE);

            }
        });

        // Font tab, which highlights txt4 and shows the regular font grid.
        font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt4.setTextColor(Color.parseColor(selectedTabColor));
                txt2.setTextColor(Color.WHITE);
                txt3.setTextColor(Color.WHITE);
                txt1.setTextColor(Color.WHITE);
                txt5.setTextColor(Color.WHITE);
                txt6.setTextColor(Color.WHITE);
                patternRecyclerView.setVisibility(View.GONE);
                fontRecyclerView.setVisibility(View.VISIBLE);
                ColorRecyclerView.setVisibility(View.GONE);
                shadowRecyclerView.setVisibility(View.GONE);
                gradientRecyclerView.setVisibility(View.GONE);
              rotateLayout.setVisibility(View.GONE);


            }
        });

        // Colour tab, which highlights txt3 and shows the colour strip.
        color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt3.setTextColor(Color.parseColor(selectedTabColor));
                txt2.setTextColor(Color.WHITE);
                txt1.setTextColor(Color.WHITE);
                txt4.setTextColor(Color.WHITE);
                txt5.setTextColor(Color.WHITE);
                txt6.setTextColor(Color.WHITE);
                // Removes any gradient or pattern shader from the input field's paint and clears
                // both static shaders. A flat colour picked next is then visible both in the
                // preview and on the created sticker.
                etName.getPaint().setShader(null);
                gradientcoler = null;
                textpattern = null;
                patternRecyclerView.setVisibility(View.GONE);
                fontRecyclerView.setVisibility(View.GONE);
                ColorRecyclerView.setVisibility(View.VISIBLE);
                shadowRecyclerView.setVisibility(View.GONE);
                gradientRecyclerView.setVisibility(View.GONE);
                rotateLayout.setVisibility(View.GONE);
            }
        });

        // Shadow tab, which highlights txt5 and shows the shadow colour strip. It leaves existing
        // style choices unchanged.
        shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt5.setTextColor(Color.parseColor(selectedTabColor));
                txt2.setTextColor(Color.WHITE);
                txt3.setTextColor(Color.WHITE);
                txt4.setTextColor(Color.WHITE);
                txt1.setTextColor(Color.WHITE);
                txt6.setTextColor(Color.WHITE);
                patternRecyclerView.setVisibility(View.GONE);
                shadowRecyclerView.setVisibility(View.VISIBLE);
                fontRecyclerView.setVisibility(View.GONE);
                ColorRecyclerView.setVisibility(View.GONE);
                gradientRecyclerView.setVisibility(View.GONE);
                rotateLayout.setVisibility(View.GONE);

            }
        });

        // Pattern tab, which highlights txt2 and shows the pattern grid. A previously picked
        // gradient stays set.
        pattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt2.setTextColor(Color.parseColor(selectedTabColor));
                txt1.setTextColor(Color.WHITE);
                txt3.setTextColor(Color.WHITE);
                txt4.setTextColor(Color.WHITE);
                txt5.setTextColor(Color.WHITE);
                txt6.setTextColor(Color.WHITE);
                gradientRecyclerView.setVisibility(View.GONE);
                shadowRecyclerView.setVisibility(View.GONE);
                fontRecyclerView.setVisibility(View.GONE);
                ColorRecyclerView.setVisibility(View.GONE);
                patternRecyclerView.setVisibility(View.VISIBLE);
                rotateLayout.setVisibility(View.GONE);
            }
        });

        // Gradient tab, which highlights txt1 and shows the gradient grid. A previously picked
        // pattern stays set.
        gradient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt1.setTextColor(Color.parseColor(selectedTabColor));
                txt2.setTextColor(Color.WHITE);
                txt3.setTextColor(Color.WHITE);
                txt4.setTextColor(Color.WHITE);
                txt5.setTextColor(Color.WHITE);
                txt6.setTextColor(Color.WHITE);
                patternRecyclerView.setVisibility(View.GONE);
                gradientRecyclerView.setVisibility(View.VISIBLE);
                shadowRecyclerView.setVisibility(View.GONE);
                fontRecyclerView.setVisibility(View.GONE);
                ColorRecyclerView.setVisibility(View.GONE);
                rotateLayout.setVisibility(View.GONE);
            }
        });

        // Four-column grid of sixteen preset gradients.
        gradientRecyclerView.setLayoutManager(new GridLayoutManager(AddNameActivity.this, 4));
        gradientRecyclerView.setHasFixedSize(true);
        List<Shader> gradients = new ArrayList<>();
        // Each gradient runs from the origin to (etName width, etName text size) as read while
        // onCreate runs. With CLAMP, points past the end keep the last colour, and a null
        // positions array spaces the colours evenly.
        gradients.add(new LinearGradient(0f, 0f, etName.getWidth(), etName.getTextSize(), new int[]{Color.parseColor("#F97C3C"), Color.parseColor("#FDB54E"),
                Color.parseColor("#64B678"), Color.parseColor("#478AEA"), Color.parseColor("#8446CC")}, null, Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, etName.getWidth(), etName.getTextSize(), new int[]{Color.parseColor("#F97C3C"), Color.parseColor("#FDB54E")}, null, Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, etName.getWidth(), etName.getTextSize(), new int[]{Color.parseColor("#478AEA"), Color.parseColor("#8446CC")}, null, Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, etName.getWidth(), etName.getTextSize(), new int[]{Color.parseColor("#FF1493"), Color.parseColor("#00FF00"),
                Color.parseColor("#FF69B4")}, null, Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, etName.getWidth(), etName.getTextSize(), new int[]{Color.parseColor("#BA55D3"), Color.parseColor("#0000CD"),
                Color.parseColor("#FF69B4")}, null, Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, etName.getWidth(), etName.getTextSize(), new int[]{Color.parseColor("#64B678"), Color.parseColor("#478AEA")}, null, Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, etName.getWidth(), etName.getTextSize(), new int[]{Color.parseColor("#FDB54E"), Color.parseColor("#64B678")}, null, Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, etName.getWidth(), etName.getTextSize(), new int[]{Color.parseColor("#9ACD32"), Color.parseColor("#FFFF00")}, null, Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, etName.getWidth(), etName.getTextSize(), new int[]{Color.parseColor("#7B68EE"), Color.parseColor("#3CB371")}, null, Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, etName.getWidth(), etName.getTextSize(), new int[]{Color.parseColor("#8A2BE2"), Color.parseColor("#A52A2A")}, null, Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, etName.getWidth(), etName.getTextSize(), new int[]{Color.parseColor("#64B678"), Color.parseColor("#478AEA"), Color.parseColor("#8446CC")}, null, Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, etName.getWidth(), etName.getTextSize(), new int[]{Color.parseColor("#FDB54E"), Color.parseColor("#64B678"), Color.parseColor("#478AEA")}, null, Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, etName.getWidth(), etName.getTextSize(), new int[]{Color.parseColor("#FF8C00"), Color.parseColor("#9932CC"), Color.parseColor("#8B0000")}, null, Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, etName.getWidth(), etName.getTextSize(), new int[]{Color.parseColor("#F97C3C"), Color.parseColor("#FDB54E"), Color.parseColor("#64B678")}, null, Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, etName.getWidth(), etName.getTextSize(), new int[]{Color.parseColor("#FDB54E"), Color.parseColor("#64B678"),
                Color.parseColor("#478AEA"), Color.parseColor("#8446CC")}, null, Shader.TileMode.CLAMP));
        gradients.add(new LinearGradient(0f, 0f, etName.getWidth(), etName.getTextSize(), new int[]{Color.parseColor("#F97C3C"), Color.parseColor("#FDB54E"),
                Color.parseColor("#64B678"), Color.parseColor("#478AEA")}, null, Shader.TileMode.CLAMP));

        // The adapter receives etName and the shader list, and reports the tapped shader back
        // through onGradientClick.
        TextGradientAdpter textGradientAdpter = new TextGradientAdpter(this, AddNameActivity.this, etName, gradients);
        gradientRecyclerView.setAdapter(textGradientAdpter);


        //pattern
        patternRecyclerView.setLayoutManager(new GridLayoutManager(AddNameActivity.this, 4));
        patternRecyclerView.setHasFixedSize(true);
        // Pattern shaders come from the static MainActivity_NameArt.textbg, which must be
        // populated before this screen opens.
        TextPatternAdpter textPatternAdpter = new TextPatternAdpter(this, AddNameActivity.this, etName, MainActivity_NameArt.textbg);
        patternRecyclerView.setAdapter(textPatternAdpter);


        //font
        fontRecyclerView.setLayoutManager(new GridLayoutManager(AddNameActivity.this, 4));
        fontRecyclerView.setHasFixedSize(true);

        // Twenty-eight regular fonts are loaded from assets. Typeface.createFromAsset throws a
        // RuntimeException if a named file is absent, which would stop onCreate.
        List<Typeface> typefaces = new ArrayList<>();
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f1.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f2.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f3.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f4.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f5.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f6.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f7.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f8.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f9.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f10.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f11.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f12.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f13.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f14.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f15.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f16.ttf"));

        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f18.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f19.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f20.ttf"));

        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f21.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f23.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f22.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f24.ttf"));

        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f26.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f27.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f28.ttf"));

        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "f31.ttf"));
        typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font.ttf"));


        // The text string passed here is whatever etName holds at this moment: the pre-filled
        // sticker text in edit mode, otherwise empty.
        TextFontAdpter textFontAdapter = new TextFontAdpter(
                getApplicationContext(),
                AddNameActivity.this, etName.getText().toString(),
                etName, typefaces);
        fontRecyclerView.setAdapter(textFontAdapter);
        textFontAdapter.notifyDataSetChanged();


        // Four-column grid for the 3D fonts, mirroring the regular font grid.
        rotateLayout.setLayoutManager(new GridLayoutManager(AddNameActivity.this, 4));
        rotateLayout.setHasFixedSize(true);

        // Sixteen 3D fonts, whose taps arrive in onFont3dClick and set typefaceSelected3d
        // independently of the regular font.
        List<Typeface> typefaces_3d = new ArrayList<>();
        typefaces_3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font3d_1.ttf"));
        typefaces_3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font3d_2.ttf"));
        typefaces_3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font3d_3.ttf"));
        typefaces_3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font3d_4.ttf"));
        typefaces_3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font3d_5.ttf"));
        typefaces_3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font3d_6.ttf"));
        typefaces_3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font3d_7.ttf"));
        typefaces_3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font3d_8.ttf"));
        typefaces_3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font3d_9.ttf"));
        typefaces_3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font3d_10.ttf"));
        typefaces_3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font3d_15.ttf"));
        typefaces_3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font3d_17.ttf"));
        typefaces_3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font3d_18.ttf"));
        typefaces_3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font3d_19.ttf"));
        typefaces_3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font3d_20.ttf"));
        typefaces_3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font3d_22.ttf"));

        // Built like the regular font adapter, with the same text snapshot and the same etName
        // reference.
        TextFont3dAdpter textFont3dAdpter = new TextFont3dAdpter(
                getApplicationContext(),
                AddNameActivity.this, etName.getText().toString(),
                etName, typefaces_3d);

        rotateLayout.setAdapter(textFont3dAdpter);
        textFont3dAdpter.notifyDataSetChanged();

        //color
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Horizontal strip starting at position zero for the colour swatches.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        linearLayoutManager.scrollToPosition(0);
        ColorRecyclerView.setLayoutManager(linearLayoutManager);
        ColorRecyclerView.setHasFixedSize(true);

        Resources res = getApplicationContext().getResources();
        // Colour strings come from the coloros array resource.
        String[] coloros = res.getStringArray(R.array.coloros);
        // Copies entries 0 through 36, so the resource array must hold at least 37 strings or an
        // ArrayIndexOutOfBoundsException is thrown.
        List<String> coloros1 = new ArrayList<>();
        coloros1.add(coloros[0]);
        coloros1.add(coloros[1]);
        coloros1.add(coloros[2]);
        coloros1.add(coloros[3]);
        coloros1.add(coloros[4]);
        coloros1.add(coloros[5]);
        coloros1.add(coloros[6]);
        coloros1.add(coloros[7]);
        coloros1.add(coloros[8]);
        coloros1.add(coloros[9]);
        coloros1.add(coloros[10]);
        coloros1.add(coloros[11]);
        coloros1.add(coloros[12]);
        coloros1.add(coloros[13]);
        coloros1.add(coloros[14]);
        coloros1.add(coloros[15]);
        coloros1.add(coloros[16]);
        coloros1.add(coloros[17]);
        coloros1.add(coloros[18]);
        coloros1.add(coloros[19]);
        coloros1.add(coloros[20]);
        coloros1.add(coloros[21]);
        coloros1.add(coloros[22]);
        coloros1.add(coloros[23]);
        coloros1.add(coloros[24]);
        coloros1.add(coloros[25]);
        coloros1.add(coloros[26]);
        coloros1.add(coloros[27]);
        coloros1.add(coloros[28]);
        coloros1.add(coloros[29]);
        coloros1.add(coloros[30]);
        coloros1.add(coloros[31]);
        coloros1.add(coloros[32]);
        coloros1.add(coloros[33]);
        coloros1.add(coloros[34]);
        coloros1.add(coloros[35]);
        coloros1.add(coloros[36]);

        // The colour adapter reports a colour string through onClickColor, which stores it in
        // colorfont.
        TextColorAdpter textColorAdpter = new TextColorAdpter(coloros1, getApplicationContext(), AddNameActivity.this, etName);
        ColorRecyclerView.setAdapter(textColorAdpter);


        //for Shadow layout
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        linearLayoutManager2.scrollToPosition(0);
        shadowRecyclerView.setLayoutManager(linearLayoutManager2);
        shadowRecyclerView.setHasFixedSize(true);
        // Reuses the same coloros1 list as the colour strip, so shadow and text colours offer the
        // same swatches. Picks arrive in onClickShodowColor.
        TextShadowAdpter textShadowAdapter = new TextShadowAdpter(coloros1, getApplicationContext(), AddNameActivity.this, etName);
        shadowRecyclerView.setAdapter(textShadowAdapter);

    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the default back handling never runs. Leaving the screen happens
        // only inside the ad completion callback.
        AdManagerGoogle.getInstance().displayInterstitialAd(AddNameActivity.this, isComplete -> {
            // With an "id" extra the user came from the editor, so finishing alone returns there.
            String id = getIntent().getStringExtra("id");
            if (id != null) {
                finish();
            } else {
                // Otherwise the user returns to StartActivity_NameArt.
                Intent i = new Intent(AddNameActivity.this, StartActivity_NameArt.class);
                // Only the font, shadow and text colour statics are cleared here. Gradient,
                // pattern and 3D font are left as they were until the next onCreate resets all
                // six.
                typefaceSelected = null;
                colorshadow = null;
                colorfont = null;
                startActivity(i);
                finish();
            }

        });

    }



    //adapter selection callbacks
    @Override
    public void onFontClick(Typeface typeface) {
        // Stores the chosen regular font for the create handler. The preview's own update is left
        // to the adapter.
        typefaceSelected = typeface;
    }

    @Override
    public void onClickColor(String color) {
        // Stores a colour string that is later passed to Color.parseColor when the sticker is
        // built.
        colorfont = color;
    }

    @Override
    public void onClickShodowColor(String shadowColor) {
        // Stores a shadow colour string, later parsed and passed to setTextShadow.
        colorshadow = shadowColor;
    }

    @Override
    public void onGradientClick(Shader shader) {
        // Keeps the shader object chosen from the gradient grid, which is applied to the sticker
        // as is.
        gradientcoler = shader;

    }

    @Override
    public void onPatternClick(Shader shader) {
        // Keeps the pattern shader, which is applied after the gradient when both are set.
        textpattern = shader;

    }

    @Override
    public void onFont3dClick(Typeface typeface) {
        // Stores the 3D font for setTypeface3d. It is separate from typefaceSelected, so a sticker
        // can receive both a regular and a 3D font.
        typefaceSelected3d = typeface;
    }
}
