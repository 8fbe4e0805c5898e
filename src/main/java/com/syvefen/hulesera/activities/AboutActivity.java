/*
 * Builds the About screen from layout and string resources and fills in the version name read from
 * the package manager. It routes the toolbar's Up item through the back dispatcher, so Up and Back
 * leave the same way.
 */
package com.syvefen.hulesera.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syvefen.hulesera.R;

/**
 * Shows the app's name and version; Up or Back leaves.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // This is non-null because the toolbar was made the action bar just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.about);

        String version = "";
        try {
            // If the lookup fails, the version stays "" and the label is formatted with an empty
            // value.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        ((TextView) findViewById(R.id.textViewAppName)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.textViewVersion)).setText(getString(R.string.version, version));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Going through the dispatcher makes Up finish the activity just as Back does.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
