/*
 * Gallery screen that lists the JPG and PNG files in the NameArt folder at the root of external
 * storage, newest first, in a two-column grid, with a banner ad on top. When no such file exists
 * it shows the txt view instead of the grid. Leaving the screen, by the back key or the back view,
 * goes through an interstitial and then to StartActivity_NameArt, finishing this one.
 */
package com.si.nameart_mynamestylemaker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.si.nameart_mynamestylemaker.Adapter.SaveImageAdapter;
import com.si.nameart_mynamestylemaker.ApiAdsClass.AdManagerGoogle;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyCreationActivity extends AppCompatActivity {
    ImageView back;
    RecyclerView recyclerView;
    SaveImageAdapter adapter;
    TextView txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        LinearLayout adContainerLayout = findViewById(R.id.admobBanner);
        AdManagerGoogle.getInstance().loadAdMobBannerWithLoader(MyCreationActivity.this, adContainerLayout);

        back = findViewById(R.id.back);
        recyclerView = findViewById(R.id.recyclerView);
        txt = findViewById(R.id.txt);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        File appFolder1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "NameArt");
        // listFiles returns null when the folder is missing or cannot be read, hence the null
        // check; the suffix test is case-sensitive, so a file ending in .JPG is skipped.
        File[] list1 = appFolder1.listFiles();
        List<File> fileArrayList = new ArrayList<>();
        if (list1 != null) {
            for (int i = 0; i < list1.length; i++) {
                if (list1[i].getPath().endsWith(".jpg") || list1[i].getPath().endsWith(".png")) {
                    fileArrayList.add(list1[i]);
                }
            }
        }

        // Newest files first
        Collections.sort(fileArrayList, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // The long difference is mapped to -1, 0 or 1 rather than cast to int, which could
                // overflow and flip the sign; e.g. f2 at 5000 ms and f1 at 3000 ms gives 2000, so
                // 1, and f2 sorts first.
                long diff = f2.lastModified() - f1.lastModified();
                return (diff > 0) ? 1 : ((diff == 0) ? 0 : -1);
            }
        });
        Log.d("---------", String.valueOf(fileArrayList));

        if (fileArrayList.size() == 0) {
            txt.setVisibility(View.VISIBLE);
        } else {
            txt.setVisibility(View.GONE);
            adapter = new SaveImageAdapter(this, fileArrayList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The callback ignores isAdShow, so the start screen opens whether or not an ad was shown.
        AdManagerGoogle.getInstance().displayInterstitialAd(this, isAdShow -> {
            Intent intent = new Intent(this, StartActivity_NameArt.class);
            startActivity(intent);
            finish();
        });
    }
}
