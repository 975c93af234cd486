/*
 * An Android screen for editing the text and style of the name sticker currently selected in
 * EditNameArtActivity's sticker view. onCreate first resets the static style fields and pre-fills
 * the input with that sticker's text. It then builds six pickers (gradient, pattern, colour, font,
 * shadow, 3D font), and each adapter reports taps back through this activity's click callbacks.
 * Those callbacks only store the choice in a static field. The create button then reads every
 * stored choice and builds a new NameSticker from them. That sticker replaces the selected one,
 * and the screen closes.
 */
package com.si.nameart_mynamestylemaker;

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
 * Implements all six adapter callback interfaces, so each picker can pass this activity as its
 * listener. Each callback writes one static style field that the create handler reads later.
 */
public class EditNameActivity extends AppCompatActivity implements TextFontAdpter.onFontClick,
        TextColorAdpter.onColorClick, TextShadowAdpter.onShadowColorClick,
        TextGradientAdpter.onGradientClick, TextPatternAdpter.onPatternClick, TextFont3dAdpter.onFont3dClick {
    /**
     * Static, so it outlives this instance. It is reassigned on every onCreate, and each picker
     * adapter receives it.
     */
    public static EditText etName;
    ImageView three_d;
    ImageView createName, pattern, shadow, font, color, gradient;
    RecyclerView ColorRecyclerView, fontRecyclerView, shadowRecyclerView, gradientRecyclerView, patternRecyclerView;
    /**
     * Declared as DEFAULT but set to null in every onCreate. Null means no font was picked, and
     * the create handler then leaves the sticker's typeface alone.
     */
    public static Typeface typefaceSelected = Typeface.DEFAULT, typefaceSelected3d = Typeface.DEFAULT;
    /**
     * Colour strings as supplied by the colour and shadow pickers. They are later passed to
     * Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
     */
    public static String colorfont2, colorshadow;
    RecyclerView rotateLayout;
    LinearLayout subLayout;
    /**
     * Shader chosen in the gradient picker. The colour tab nulls it again.
     */
    public static Shader gradientcoler;
    public static Shader textpattern;
    TextView txt1, txt2, txt3, txt4, txt5, txt6;
    /**
     * Highlight colour for the active tab label; the other five labels turn white.
     */
    String selectedTabColor = "#FF8C00";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        LinearLayout adContainer = findViewById(R.id.admobBanner);
        // Loads a banner ad into the admobBanner container before the rest of the screen is set
        // up.
        AdManagerGoogle.getInstance().loadAdMobBannerWithLoader(this, adContainer);



        etName = findViewById(R.id.etName);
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
        rotateLayout = findViewById(R.id.rotateLayout);
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt5 = findViewById(R.id.txt5);
        txt6 = findViewById(R.id.txt6);


        // The style fields are static, so they keep the values from an earlier visit to this
        // screen. Clearing them here makes a new edit start with no choices, and the sticker then
        // gets only the styles picked this time.
        if (colorfont2!=null){
            colorfont2 = null;
        }
        if (colorshadow!=null){
            colorshadow = null;
        }
        if (gradientcoler!=null){
            gradientcoler = null;
        }
        if (typefaceSelected!=null){
            typefaceSelected = null;
        }
        if (typefaceSelected3d!=null){
            typefaceSelected3d = null;
        }
        if (textpattern!=null){
            textpattern = null;
        }


        // Assumes the sticker view's current sticker is a NameSticker; the cast throws otherwise.
        // Its text pre-fills the input so the user edits the existing name.
        NameSticker selectedtext = (NameSticker) EditNameArtActivity.textstickerView.getCurrentSticker();
        String edittext = selectedtext.getText();
        etName.setText(edittext);



        // The build runs inside the interstitial callback and ignores the status value. It
        // therefore runs after the ad step whatever that step reports.
        createName.setOnClickListener(view -> {
            AdManagerGoogle.getInstance().displayInterstitialAd(this, status -> {


                    // Rejects input that is exactly empty or made of one to five spaces. For
                    // example, "" and "   " show the toast, while "Ann" passes.
                    if (etName.getText().toString().equals("") || etName.getText().toString().equals(" ") || etName.getText().toString().equals("  ")
                            || etName.getText().toString().equals("   ") || etName.getText().toString().equals("    ")
                            || etName.getText().toString().equals("     ")){
                        Toast.makeText(EditNameActivity.this, "Please Enter name...", Toast.LENGTH_SHORT).show();
                    }
                    // leading and trailing spaces
                    else if (etName.getText().toString().startsWith(" ") && etName.getText().toString().endsWith(" ")){
                        // Rejects text that both starts and ends with a space. For example, " Ann
                        // " is rejected, while "Ann " and " Ann" pass this test and are kept as
                        // typed.
                        Toast.makeText(EditNameActivity.this, "Please Enter name...", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // A new sticker is built instead of changing the selected one, so the new
                        // sticker carries only the styles set below. It gets a transparent
                        // background drawable and the typed text.
                        NameSticker textsticker=new NameSticker(EditNameActivity.this);
                        textsticker.setDrawable(ContextCompat.getDrawable(
                                getApplicationContext(),R.drawable.sticker_transparent_background));
                        textsticker.setText(etName.getText().toString());
                        // White is the default; a picked colour overrides it a few lines below.
                        textsticker.setTextColor(Color.WHITE);
                        // Each style is applied only when its field is non-null, that is, only
                        // when its picker was used after the reset in onCreate.
                        if (typefaceSelected != null){
                            textsticker.setTypeface(typefaceSelected);
                        }

                        if (typefaceSelected3d != null){
                            textsticker.setTypeface3d(typefaceSelected3d);
                        }

                        if (colorfont2 != null){
                            textsticker.setTextColor(Color.parseColor(colorfont2));
                        }

                        if (colorshadow != null){
                            textsticker.setTextShadow(Color.parseColor(colorshadow));
                        }

                        if (gradientcoler != null){
                            textsticker.setTextGradient(gradientcoler);
                        }
                        if (textpattern != null){
                            textsticker.setTextPattern(textpattern);
                        }
                        // Text is centred and resized only after every style is set, so resizeText
                        // sees the final typeface and text.
                        textsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        textsticker.resizeText();
                        // Swaps the new sticker in for the current one in EditNameArtActivity's
                        // view. finish then returns to that screen with the result already in
                        // place.
                        EditNameArtActivity.textstickerView.replace(textsticker);

                        finish();
                    }
            });
        });



        // 3 D TEXT
        three_d.setOnClickListener(view -> {
            // Each tab highlights its own label in selectedTabColor and resets the other five to
            // white. It then shows exactly one picker and hides the rest. The label mapping is txt1
            // gradient, txt2 pattern, txt3 colour, txt4 font, txt5 shadow, txt6 3D.
            txt6.setTextColor(Color.parseColor(selectedTabColor));
            // Resets the five other tab labels to white.
            txt2.setTextColor(Color.WHITE);
            txt3.setTextColor(Color.WHITE);
            txt1.setTextColor(Color.WHITE);
            txt5.setTextColor(Color.WHITE);
            txt4.setTextColor(Color.WHITE);

            // Hides the other five pickers, so only the 3D font grid is visible.
            patternRecyclerView.setVisibility(View.GONE);
            fontRecyclerView.setVisibility(View.GONE);
            ColorRecyclerView.setVisibility(View.GONE);
            shadowRecyclerView.setVisibility(View.GONE);
            gradientRecyclerView.setVisibility(View.GONE);
            rotateLayout.setVisibility(View.VISIBLE);
        });

        // FONT
        font.setOnClickListener(view -> {

            // Highlights the font label (txt4) and resets the rest.
            txt4.setTextColor(Color.parseColor(selectedTabColor));
            txt2.setTextColor(Color.WHITE);
            txt3.setTextColor(Color.WHITE);
            txt1.setTextColor(Color.WHITE);
            txt5.setTextColor(Color.WHITE);
            txt6.setTextColor(Color.WHITE);

            // Only the font grid stays visible.
            patternRecyclerView.setVisibility(View.GONE);
            fontRecyclerView.setVisibility(View.VISIBLE);
            ColorRecyclerView.setVisibility(View.GONE);
            shadowRecyclerView.setVisibility(View.GONE);
            gradientRecyclerView.setVisibility(View.GONE);
            rotateLayout.setVisibility(View.GONE);
        });


        // COLOR
        color.setOnClickListener(view -> {

            // Highlights the colour label (txt3) and resets the rest.
            txt3.setTextColor(Color.parseColor(selectedTabColor));
            txt2.setTextColor(Color.WHITE);
            txt1.setTextColor(Color.WHITE);
            txt4.setTextColor(Color.WHITE);
            txt5.setTextColor(Color.WHITE);
            txt6.setTextColor(Color.WHITE);
            // Opening the colour tab removes any gradient or pattern shader from the input's paint
            // and clears both stored shaders. A solid colour then shows, and create skips gradient
            // and pattern unless one is picked again after this.
            etName.getPaint().setShader(null);
            gradientcoler = null;
            textpattern = null;

            // Only the colour list stays visible.
            patternRecyclerView.setVisibility(View.GONE);
            fontRecyclerView.setVisibility(View.GONE);
            ColorRecyclerView.setVisibility(View.VISIBLE);
            shadowRecyclerView.setVisibility(View.GONE);
            gradientRecyclerView.setVisibility(View.GONE);
            rotateLayout.setVisibility(View.GONE);
        });


        // SHADOW
        shadow.setOnClickListener(view -> {

            // Highlights the shadow label (txt5) and resets the rest.
            txt5.setTextColor(Color.parseColor(selectedTabColor));
            txt2.setTextColor(Color.WHITE);
            txt3.setTextColor(Color.WHITE);
            txt4.setTextColor(Color.WHITE);
            txt1.setTextColor(Color.WHITE);
            txt6.setTextColor(Color.WHITE);

            // Only the shadow list stays visible.
            patternRecyclerView.setVisibility(View.GONE);
            shadowRecyclerView.setVisibility(View.VISIBLE);
            fontRecyclerView.setVisibility(View.GONE);
            ColorRecyclerView.setVisibility(View.GONE);
            gradientRecyclerView.setVisibility(View.GONE);
            rotateLayout.setVisibility(View.GONE);
        });

        // PATTERN
        pattern.setOnClickListener(view -> {

            // Highlights the pattern label (txt2) and resets the rest.
            txt2.setTextColor(Color.parseColor(selectedTabColor));
            txt1.setTextColor(Color.WHITE);
            txt3.setTextColor(Color.WHITE);
            txt4.setTextColor(Color.WHITE);
            txt5.setTextColor(Color.WHITE);
            txt6.setTextColor(Color.WHITE);

            // Only the pattern grid stays visible.
            gradientRecyclerView.setVisibility(View.GONE);
            shadowRecyclerView.setVisibility(View.GONE);
            fontRecyclerView.setVisibility(View.GONE);
            ColorRecyclerView.setVisibility(View.GONE);
            patternRecyclerView.setVisibility(View.VISIBLE);
            rotateLayout.setVisibility(View.GONE);
        });


        // GRADIENT
        gradient.setOnClickListener(view -> {

            // Highlights the gradient label (txt1) and resets the rest.
            txt1.setTextColor(Color.parseColor(selectedTabColor));
            txt2.setTextColor(Color.WHITE);
            txt3.setTextColor(Color.WHITE);
            txt4.setTextColor(Color.WHITE);
            txt5.setTextColor(Color.WHITE);
            txt6.setTextColor(Color.WHITE);

            // Only the gradient grid stays visible.
            patternRecyclerView.setVisibility(View.GONE);
            gradientRecyclerView.setVisibility(View.VISIBLE);
            shadowRecyclerView.setVisibility(View.GONE);
            fontRecyclerView.setVisibility(View.GONE);
            ColorRecyclerView.setVisibility(View.GONE);
            rotateLayout.setVisibility(View.GONE);
        });


        //Gradient Text Color

        gradientRecyclerView.setLayoutManager(new GridLayoutManager(this,4));
        // A fixed size lets the RecyclerView skip relayout of itself when its items change.
        gradientRecyclerView.setHasFixedSize(true);

        // Sixteen left-to-right gradients from (0,0) to (input width, text size). With null
        // positions the colours are spread evenly: the five colours of the first gradient sit at
        // 0, 0.25, 0.5, 0.75 and 1. CLAMP repeats the end colours beyond the gradient's bounds.
        // List order is grid order.
        List<Shader> gradientlist = new ArrayList<>();
        gradientlist.add(new LinearGradient(0,0,etName.getWidth(),etName.getTextSize(),
                new int[] { Color.parseColor("#F97C3C"),Color.parseColor("#FDB54E"),Color.parseColor("#64B678"),
                        Color.parseColor("#478AEA"), Color.parseColor("#8446CC")},
                null, Shader.TileMode.CLAMP));

        gradientlist.add(new LinearGradient(0,0,etName.getWidth(),etName.getTextSize(),
                new int[] { Color.parseColor("#F97C3C"),Color.parseColor("#FDB54E")},
                null, Shader.TileMode.CLAMP));
        gradientlist.add(new LinearGradient(0,0,etName.getWidth(),etName.getTextSize(),
                new int[] { Color.parseColor("#478AEA"),Color.parseColor("#8446CC")},
                null, Shader.TileMode.CLAMP));
        gradientlist.add(new LinearGradient(0,0,etName.getWidth(),etName.getTextSize(),
                new int[] { Color.parseColor("#FF1493"),Color.parseColor("#00FF00"),Color.parseColor("#FF69B4")},
                null, Shader.TileMode.CLAMP));
        gradientlist.add(new LinearGradient(0,0,etName.getWidth(),etName.getTextSize(),
                new int[] { Color.parseColor("#BA55D3"),Color.parseColor("#0000CD"),Color.parseColor("#FF69B4")},
                null, Shader.TileMode.CLAMP));
        gradientlist.add(new LinearGradient(0,0,etName.getWidth(),etName.getTextSize(),
                new int[] { Color.parseColor("#64B678"),Color.parseColor("#478AEA")},
                null, Shader.TileMode.CLAMP));
        gradientlist.add(new LinearGradient(0,0,etName.getWidth(),etName.getTextSize(),
                new int[] { Color.parseColor("#FDB54E"),Color.parseColor("#64B678")},
                null, Shader.TileMode.CLAMP));
        gradientlist.add(new LinearGradient(0,0,etName.getWidth(),etName.getTextSize(),
                new int[] { Color.parseColor("#9ACD32"),Color.parseColor("#FFFF00")},
                null, Shader.TileMode.CLAMP));
        gradientlist.add(new LinearGradient(0,0,etName.getWidth(),etName.getTextSize(),
                new int[] { Color.parseColor("#7B68EE"),Color.parseColor("#3CB371")},
                null, Shader.TileMode.CLAMP));
        gradientlist.add(new LinearGradient(0,0,etName.getWidth(),etName.getTextSize(),
                new int[] { Color.parseColor("#8A2BE2"),Color.parseColor("#A52A2A")},
                null, Shader.TileMode.CLAMP));
        gradientlist.add(new LinearGradient(0,0,etName.getWidth(),etName.getTextSize(),
                new int[] { Color.parseColor("#64B678"),Color.parseColor("#478AEA"),Color.parseColor("#8446CC")},
                null, Shader.TileMode.CLAMP));
        gradientlist.add(new LinearGradient(0,0,etName.getWidth(),etName.getTextSize(),
                new int[] { Color.parseColor("#FDB54E"),Color.parseColor("#64B678"),Color.parseColor("#478AEA")},
                null, Shader.TileMode.CLAMP));
        gradientlist.add(new LinearGradient(0,0,etName.getWidth(),etName.getTextSize(),
                new int[] { Color.parseColor("#FF8C00"),Color.parseColor("#9932CC"),Color.parseColor("#8B0000")},
                null, Shader.TileMode.CLAMP));
        gradientlist.add(new LinearGradient(0,0,etName.getWidth(),etName.getTextSize(),
                new int[] { Color.parseColor("#F97C3C"),Color.parseColor("#FDB54E"),Color.parseColor("#64B678")},
                null, Shader.TileMode.CLAMP));
        gradientlist.add(new LinearGradient(0,0,etName.getWidth(),etName.getTextSize(),
                new int[] { Color.parseColor("#FDB54E"),Color.parseColor("#64B678"),Color.parseColor("#478AEA"),Color.parseColor("#8446CC")},
                null, Shader.TileMode.CLAMP));
        gradientlist.add(new LinearGradient(0,0,etName.getWidth(),etName.getTextSize(),
                new int[] { Color.parseColor("#F97C3C"),Color.parseColor("#FDB54E"),Color.parseColor("#64B678"),Color.parseColor("#478AEA")},
                null, Shader.TileMode.CLAMP));

        // The activity is both context and listener, so a tapped gradient arrives in
        // onGradientClick. etName is also passed to the adapter.
        TextGradientAdpter adapter = new TextGradientAdpter(this, this, etName, gradientlist);
        gradientRecyclerView.setAdapter(adapter);


        /// TEXT PATTERN

        patternRecyclerView.setLayoutManager(new GridLayoutManager(this,4));
        patternRecyclerView.setHasFixedSize(true);
        // The pattern shaders come from the static MainActivity_NameArt.textbg list; taps arrive
        // in onPatternClick.
        TextPatternAdpter adaptertextpattern = new TextPatternAdpter(this, this, etName, MainActivity_NameArt.textbg);
        patternRecyclerView.setAdapter(adaptertextpattern);

        // Font List....
        fontRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        fontRecyclerView.setHasFixedSize(true);
        // Twenty-eight typefaces from assets, shown in this order. createFromAsset throws if a
        // named file is missing, which stops onCreate.
        List<Typeface> fontlist = new ArrayList<>();
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f1.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f2.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f3.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f4.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f5.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f6.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f7.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f8.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f9.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f10.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f11.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f12.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f13.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f14.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f15.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f16.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f18.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f19.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f20.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f21.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f23.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f22.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f24.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f26.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f27.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f28.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"f31.ttf"));
        fontlist.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font.ttf"));

        // The adapter receives the input's text as it is now, plus the EditText itself. Taps
        // arrive in onFontClick.
        TextFontAdpter adapter1 = new TextFontAdpter(getApplicationContext(), this, etName.getText().toString(), etName, fontlist);
        fontRecyclerView.setAdapter(adapter1);
        adapter1.notifyDataSetChanged();





        // 3d font
        rotateLayout.setLayoutManager(new GridLayoutManager(this,4));
        rotateLayout.setHasFixedSize(true);
        // Sixteen 3D typefaces from assets, shown in this order in the four-column grid.
        List<Typeface> fontlist3d = new ArrayList<>();
        fontlist3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font3d_1.ttf"));
        fontlist3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font3d_2.ttf"));
        fontlist3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font3d_3.ttf"));
        fontlist3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font3d_4.ttf"));
        fontlist3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font3d_5.ttf"));
        fontlist3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font3d_6.ttf"));
        fontlist3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font3d_7.ttf"));
        fontlist3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font3d_8.ttf"));
        fontlist3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font3d_9.ttf"));
        fontlist3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font3d_10.ttf"));
        fontlist3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font3d_15.ttf"));
        fontlist3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font3d_17.ttf"));
        fontlist3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font3d_18.ttf"));
        fontlist3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font3d_19.ttf"));
        fontlist3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font3d_20.ttf"));
        fontlist3d.add(Typeface.createFromAsset(getApplicationContext().getAssets(),"font3d_22.ttf"));

        // Built like the font adapter; taps arrive in onFont3dClick and set typefaceSelected3d.
        TextFont3dAdpter adapterrotate = new TextFont3dAdpter(getApplicationContext(), this, etName.getText().toString(), etName, fontlist3d);
        rotateLayout.setAdapter(adapterrotate);
        adapterrotate.notifyDataSetChanged();



        //Color list...

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getApplicationContext());
        // A horizontal strip starting at the first colour.
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager1.scrollToPosition(0);

        ColorRecyclerView.setLayoutManager(layoutManager1);
        ColorRecyclerView.setHasFixedSize(true);
        // The coloros string array is read from resources. The copies below take indices 0 to 36,
        // so the array needs at least 37 entries or an ArrayIndexOutOfBoundsException is thrown.
        String[] colorlist = getApplicationContext().getResources().getStringArray(R.array.coloros);


        List<String> list1 = new ArrayList<>();
        list1.add(colorlist[0]);
        list1.add(colorlist[1]);
        list1.add(colorlist[2]);
        list1.add(colorlist[3]);
        list1.add(colorlist[4]);
        list1.add(colorlist[5]);
        list1.add(colorlist[6]);
        list1.add(colorlist[7]);
        list1.add(colorlist[8]);
        list1.add(colorlist[9]);
        list1.add(colorlist[10]);
        list1.add(colorlist[11]);
        list1.add(colorlist[12]);
        list1.add(colorlist[13]);
        list1.add(colorlist[14]);
        list1.add(colorlist[15]);
        list1.add(colorlist[16]);
        list1.add(colorlist[17]);
        list1.add(colorlist[18]);
        list1.add(colorlist[19]);
        list1.add(colorlist[20]);
        list1.add(colorlist[21]);
        list1.add(colorlist[22]);
        list1.add(colorlist[23]);
        list1.add(colorlist[24]);
        list1.add(colorlist[25]);
        list1.add(colorlist[26]);
        list1.add(colorlist[27]);
        list1.add(colorlist[28]);
        list1.add(colorlist[29]);
        list1.add(colorlist[30]);
        list1.add(colorlist[31]);
        list1.add(colorlist[32]);
        list1.add(colorlist[33]);
        list1.add(colorlist[34]);
        list1.add(colorlist[35]);
        list1.add(colorlist[36]);

        // Taps arrive in onClickColor, which stores the colour string.
        TextColorAdpter adapterColor1 = new TextColorAdpter(list1, getApplicationContext(), this, etName);
        ColorRecyclerView.setAdapter(adapterColor1);



        // A second horizontal strip for shadow colours, set up like the colour strip.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getApplicationContext());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager2.scrollToPosition(0);

        shadowRecyclerView.setLayoutManager(layoutManager2);
        shadowRecyclerView.setHasFixedSize(true);


        // Reuses the same 37-colour list, so shadow and text colour offer the same palette. Taps
        // arrive in onClickShodowColor.
        TextShadowAdpter adapterColor2 = new TextShadowAdpter(list1,getApplicationContext(), this, etName);
        shadowRecyclerView.setAdapter(adapterColor2);

    }

    @Override
    public void onBackPressed() {
        // Back shows an interstitial and then closes without replacing the sticker, so choices
        // made here are not applied. They stay in the static fields until the next onCreate clears
        // them.
        AdManagerGoogle.getInstance().displayInterstitialAd(this, status -> finish());
    }

    @Override
    public void onFontClick(Typeface typeface) {
        // Only stores the choice; nothing reaches the sticker until create is tapped.
        typefaceSelected = typeface;
    }

    @Override
    public void onClickColor(String colorfont2) {
        // Writes the static field through this, so the value is shared by every instance.
        this.colorfont2 = colorfont2;
    }

    @Override
    public void onClickShodowColor(String colorshadow) {
        // Stored as a string and parsed with Color.parseColor at create time.
        this.colorshadow = colorshadow;
    }

    @Override
    public void onGradientClick(Shader shader) {
        // The colour tab can null this again.
        this.gradientcoler = shader;
    }


    @Override
    public void onPatternClick(Shader shader) {
        // The colour tab also clears this value.
        this.textpattern = shader;
    }

    @Override
    public void onFont3dClick(Typeface typeface) {
        // Applied with setTypeface3d after the plain typeface when the sticker is built.
        typefaceSelected3d = typeface;
    }

}
