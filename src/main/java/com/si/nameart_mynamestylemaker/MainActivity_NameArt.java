/*
 * onCreate builds the ApiInterface from the shared Retrofit client and enqueues getData with the
 * key and token strings. That client posts its callbacks to the main looper, so onResponse and
 * onFailure run on the main thread. Only a successful reply whose body has status 1 and non-null
 * data reaches fillLists. fillLists rewrites bg, frame, textbg and every sticker list in place, so
 * the same list objects stay and only their contents change. Both callback branches end in
 * openHome, so this screen waits for the one request and no more.
 */
package com.si.nameart_mynamestylemaker;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.si.nameart_mynamestylemaker.ApiAdsClass.ApiAdClient;
import com.si.nameart_mynamestylemaker.Modal.ApiBgModal;
import com.si.nameart_mynamestylemaker.Modal.GetCategoryModal;
import com.si.nameart_mynamestylemaker.Modal.GetDataModal;
import com.si.nameart_mynamestylemaker.Modal.StickerModal;
import com.si.nameart_mynamestylemaker.helper.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loading screen: fetches nameart.php into the static image URL lists the editor and the name
 * screens read, then opens the home screen (also when the fetch fails, keeping the old lists).
 */
public class MainActivity_NameArt extends AppCompatActivity {

    /**
     * Static and filled in place: fillLists clears and refills these same objects and never
     * replaces them, so they outlive this activity and keep the last good fetch.
     */
    public static ArrayList<String> bg = new ArrayList<>();
    public static ArrayList<String> frame = new ArrayList<>();
    public static ArrayList<String> textbg = new ArrayList<>();

    // One list per sticker category, named as the server names the category.
    public static ArrayList<String> diwali = new ArrayList<>();
    public static ArrayList<String> king = new ArrayList<>();
    public static ArrayList<String> hipster = new ArrayList<>();
    public static ArrayList<String> love = new ArrayList<>();
    public static ArrayList<String> devil = new ArrayList<>();
    public static ArrayList<String> lines = new ArrayList<>();
    public static ArrayList<String> feather = new ArrayList<>();
    public static ArrayList<String> angel = new ArrayList<>();
    public static ArrayList<String> butterfly = new ArrayList<>();
    public static ArrayList<String> flower = new ArrayList<>();
    public static ArrayList<String> smiley = new ArrayList<>();
    public static ArrayList<String> star = new ArrayList<>();
    public static ArrayList<String> panda = new ArrayList<>();
    public static ArrayList<String> mickey = new ArrayList<>();
    public static ArrayList<String> ear = new ArrayList<>();
    public static ArrayList<String> photography = new ArrayList<>();

    /**
     * Each name here must also be a case in stickerList. fillLists calls clear() on
     * stickerList(name), and a name with no case gives null there and a NullPointerException.
     */
    private static final String[] STICKER_CATEGORIES = {"diwali", "king", "hipster", "love", "devil",
            "lines", "feather", "angel", "butterfly", "flower", "smiley", "star", "panda", "mickey",
            "ear", "photography"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__name_art);

        ApiInterface api = ApiAdClient.getClient().create(ApiInterface.class);
        api.getData(getString(R.string.api_key), getString(R.string.api_token)).enqueue(new Callback<GetDataModal>() {
            @Override
            public void onResponse(Call<GetDataModal> call, Response<GetDataModal> response) {
                GetDataModal body = response.body();
                // A missing body, a non-2xx code, a status other than 1 or null data each skip
                // fillLists. For example, an HTTP 200 reply with status 0 logs code 200 and
                // changes no list.
                if (response.isSuccessful() && body != null && body.getStatus() == 1 && body.getData() != null) {
                    fillLists(body.getData());
                } else {
                    Log.e("#DEBUG", "    getData: status " + response.code());
                }
                openHome();
            }

            @Override
            public void onFailure(Call<GetDataModal> call, Throwable t) {
                Log.e("#DEBUG", "    getData: onFailure: " + t.getMessage());
                openHome();
            }
        });
    }

    /**
     * Every sticker list is emptied before the loop, so a category absent from this reply ends up
     * empty rather than keeping older stickers, and a null sticker list leaves all sixteen empty.
     * Stickers are added in reply order and duplicates stay: for love/a, love/b, cat/c the love
     * list is [a, b] and c is dropped.
     */
    private static void fillLists(GetCategoryModal data) {
        copyImages(data.getBg(), bg);
        copyImages(data.getFrame(), frame);
        copyImages(data.getTextbg(), textbg);
        for (String category : STICKER_CATEGORIES) {
            stickerList(category).clear();
        }
        if (data.getSticker() != null) {
            for (StickerModal sticker : data.getSticker()) {
                ArrayList<String> list = stickerList(sticker.getCategory());
                // Stickers of a category the editor does not offer are skipped.
                if (list != null) {
                    list.add(sticker.getImage());
                }
            }
        }
    }

    /**
     * Clears to first, so a null from leaves to empty. Otherwise to holds each item's image in
     * order, null images included.
     */
    private static void copyImages(ArrayList<ApiBgModal> from, ArrayList<String> to) {
        to.clear();
        if (from != null) {
            for (ApiBgModal item : from) {
                to.add(item.getImage());
            }
        }
    }

    /**
     * An exact, case-sensitive match on the server's category name; null and any name not listed
     * give null.
     */
    private static ArrayList<String> stickerList(String category) {
        if (category == null) {
            return null;
        }
        switch (category) {
            case "diwali": return diwali;
            case "king": return king;
            case "hipster": return hipster;
            case "love": return love;
            case "devil": return devil;
            case "lines": return lines;
            case "feather": return feather;
            case "angel": return angel;
            case "butterfly": return butterfly;
            case "flower": return flower;
            case "smiley": return smiley;
            case "star": return star;
            case "panda": return panda;
            case "mickey": return mickey;
            case "ear": return ear;
            case "photography": return photography;
            default: return null;
        }
    }

    /**
     * finish() takes this screen off the back stack, so back on the home screen does not return to
     * loading.
     */
    private void openHome() {
        startActivity(new Intent(this, StartActivity_NameArt.class));
        finish();
    }
}
