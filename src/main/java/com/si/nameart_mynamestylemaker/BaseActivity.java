package com.si.nameart_mynamestylemaker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of screens that use the MyApp instance through the myApp field.
 */
public class BaseActivity extends AppCompatActivity {

    protected MyApp myApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set first, so subclasses can use it anywhere in their own onCreate.
        myApp = MyApp.getInstance();
        super.onCreate(savedInstanceState);
    }
}
