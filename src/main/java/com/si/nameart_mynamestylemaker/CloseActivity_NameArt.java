package com.si.nameart_mynamestylemaker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Exit screen opened by back on home: "yes" closes the app, "no" returns home.
 */
public class CloseActivity_NameArt extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close__name_art);

        TextView yes = findViewById(R.id.yes);
        TextView no = findViewById(R.id.no);
        yes.setOnClickListener(v -> finishAffinity());
        no.setOnClickListener(v -> stay());
    }

    private void stay() {
        // Home finished itself before opening this screen, so it is started again.
        startActivity(new Intent(this, StartActivity_NameArt.class));
        finish();
    }
}
