/*
 * Hosts the app's main screen: onCreate sets up the push library from manifest metadata, starts
 * the ads SDK, and wires a search field to open SearchActivity. It also builds three icon tabs
 * over a ViewPager and loads a banner and an interstitial ad. The tabLayout, pager and
 * interstitialAd fields are filled in onCreate and read later by highlightTab, onBackPressed and
 * the menu handlers. Back navigation first returns the pager to page 0, then shows the
 * interstitial if one is loaded, otherwise it closes normally.
 */
package com.syvefen.hulesera;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.ViewPager;

import c.b.b.a.g.a.cy1;
import app.core.ViewShowingCallback;
import app.core.TabListener;
import app.list.CountedPagerAdapter;
import c.f.h1;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.syvefen.hulesera.activities.AboutActivity;
import com.syvefen.hulesera.activities.SearchActivity;

public class MainActivity extends AppCompatActivity {

    public ViewPager pager;

    public TabLayout tabLayout;

    public AdView adView;

    public InterstitialAd interstitialAd;

    /**
     * Set when the activity object is built; the search click handler compares against it to
     * ignore early taps.
     */
    public long startTime = System.currentTimeMillis();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // configure the push notification builder and start it
        h1.g builder = h1.d(this);
        h1.o displayOption = h1.o.Notification;
        builder.i = false;
        builder.j = displayOption;
        builder.g = true;
        h1.g previous = h1.D;
        // If the builder already stored in h1.D has i set, its j value is carried over and
        // replaces the Notification option just set.
        if (previous.i) {
            builder.j = previous.j;
        }
        h1.D = builder;
        h1.g current = h1.D;
        // Takes the context out of the installed builder and clears its field, so the metadata
        // lookup below uses that context.
        Context context = current.a;
        current.a = null;

        try {
            // A missing metaData bundle or any other failure lands in the catch below, so the h1.a
            // call is skipped and onCreate carries on.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String projectNumber = bundle.getString("onesignal_google_project_number");
            // Values longer than four characters lose their first four. For example, a
            // ten-character value keeps its last six, and a value of four characters or fewer is
            // passed through unchanged.
            if (projectNumber != null && projectNumber.length() > 4) {
                projectNumber = projectNumber.substring(4);
            }
            String appId = bundle.getString("onesignal_app_id");
            h1.a(context, projectNumber, appId);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        String appId = getString(R.string.admob_app_id);
        cy1.a().a(this, appId, null);
        findViewById(R.id.editTextSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ignore taps during the first second after the activity was created
                if(System.currentTimeMillis() - startTime < 1000) {
                    return;
                }
                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                View searchView = findViewById(R.id.editTextSearch);
                // On Lollipop and later the search field is shared with SearchActivity under the
                // transition name "search". Older versions get plain options with no
                // shared-element transition.
                ActivityOptionsCompat options = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? new ActivityOptionsCompat.ActivityOptionsCompatImpl(ActivityOptions.makeSceneTransitionAnimation(MainActivity.this, searchView, "search"))
                        : new ActivityOptionsCompat();
                startActivity(intent, options.toBundle());
            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");

        try {
            pager = (ViewPager) findViewById(R.id.pager);
            tabLayout = (TabLayout) findViewById(R.id.tab_layout);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            TabLayout.Tab homeTab = tabLayout.newTab();
            homeTab.setIcon(R.drawable.ic_vector_home);
            tabLayout.addTab(homeTab);
            TabLayout.Tab jobTab = tabLayout.newTab();
            jobTab.setIcon(R.drawable.ic_vector_job);
            tabLayout.addTab(jobTab);
            TabLayout.Tab bookmarkTab = tabLayout.newTab();
            bookmarkTab.setIcon(R.drawable.ic_vector_bookmark);
            tabLayout.addTab(bookmarkTab);
            // No tab-selected callback fires for the initial tab, so the home icon is given the
            // accent tint by hand.
            tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            // The adapter is sized from the tab count, which is 3 here, so pages and tabs line up.
            CountedPagerAdapter pagerAdapter =new CountedPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
            pager.setAdapter(pagerAdapter);
            pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            // Setting the limit to the page count keeps every page alive rather than recreating
            // them on swipe.
            pager.setOffscreenPageLimit(pagerAdapter.count);
            tabLayout.setOnTabSelectedListener(new TabListener(this));
        }
        catch (Exception e) {
        }

        try {
            adView = (AdView) findViewById(R.id.adView);
            // One request object is used for both the banner and the interstitial load.
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new ViewShowingCallback(this));
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_ad_unit));
            interstitialAd.loadAd(adRequest);
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resets all three icons, tints each one with the secondary color, then gives the tab at
     * position the accent color.
     */
    public final void highlightTab(int position) {
        try {
            tabLayout.getTabAt(0).setIcon(R.drawable.ic_vector_home);
            tabLayout.getTabAt(1).setIcon(R.drawable.ic_vector_job);
            tabLayout.getTabAt(2).setIcon(R.drawable.ic_vector_bookmark);
            for(int i = 0; i < tabLayout.getTabCount(); i++) {
                tabLayout.getTabAt(i).getIcon().setColorFilter(getResources().getColor(R.color.textColorSecondary), PorterDuff.Mode.SRC_IN);
            }
        }catch (Exception ignore){}
        // This line is outside the try, so a position outside 0..2 or a tab without an icon throws
        // to the caller.
        tabLayout.getTabAt(position).getIcon().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onBackPressed() {
        int position;
        try {
            position = pager.getCurrentItem();
        }catch (Exception e) {
            position = 0;
        }
        // For example, on page 2 the pager jumps back to page 0 before the ad check below runs.
        if(position != 0) {
            pager.setCurrentItem(0);
        }
        // When an interstitial is loaded it is shown and super is not called, so the activity
        // stays open for this press.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == R.id.action_about) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        else if(id == R.id.action_rate) {
            // Tries the store app's market scheme first, and falls back to the web page when no
            // app can handle that URI.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("http://play.google.com/store/apps/details?id="
                                + getPackageName())));
            }
        }

        // The rate item has no early return, so it also reaches super and returns its result.
        return super.onOptionsItemSelected(item);
    }

}
