package com.tool.calculator.casio.fx991.es.plus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * The app's screens: a toolbar from the layout as the action bar, Up navigation, and the app's
 * settings.
 */
public class BaseActivity extends AppCompatActivity {
    protected Settings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new Settings(this);
    }

    /** Makes the layout's Toolbar the action bar. */
    protected void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /** Shows the Up arrow, which finishes the screen. */
    protected void enableUpNavigation() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Values kept in the app's default SharedPreferences. */
    public static class Settings {
        private final SharedPreferences preferences;

        public Settings(Context context) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }

        public String getString(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }

        public void put(String key, Object value) {
            preferences.edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
