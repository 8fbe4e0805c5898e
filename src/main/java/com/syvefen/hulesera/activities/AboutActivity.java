package com.syvefen.hulesera.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.b.k.l;

import com.syvefen.hulesera.R;

/**
 * Shows the app's name and version; Up or Back leaves.
 */
public class AboutActivity extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        a((Toolbar) findViewById(R.id.toolbar));
        l().c(true);
        setTitle(R.string.about);

        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        ((TextView) findViewById(R.id.textViewAppName)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.textViewVersion)).setText(getString(R.string.version, version));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            f.a();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
