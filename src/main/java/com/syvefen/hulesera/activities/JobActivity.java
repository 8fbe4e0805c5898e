/*
 * Shows one job in a JobFragment, chosen by the "id" intent extra, and lets the user switch a
 * per-category notification on and off. The on/off state is stored as rows in JobDatabase.
 * onCreate wires everything in order: it may start an "OS_GETTAGS" thread while the
 * "is_onesignal_tag_updated" flag is unset, adds the fragment, sets the bell icon from the
 * database, then loads a banner ad and possibly an interstitial. Each bell tap flips the database
 * row, swaps the icon, shows a snackbar and passes every remaining notification to updateTags. Up
 * navigation follows the same interstitial rule as Back.
 */
package com.syvefen.hulesera.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import c.f.h1;
import c.f.i1;

import app.data.JobDatabase;
import app.data.Preferences;
import app.listeners.TagsResponseListener;
import app.model.NotificationEntry;
import app.ui.fragments.JobFragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarManager;
import com.syvefen.hulesera.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JobActivity extends AppCompatActivity {
    /**
     * Last error toast, kept so the next error can cancel it first; null until the first failure.
     */
    public Toast toast;
    /**
     * Created only by loadInterstitialAd on qualifying openings and null otherwise, which is why
     * both back paths test it for null.
     */
    public InterstitialAd interstitialAd;
    public ImageView notificationImage;
    public AdView adView;

    public final void showSnackbar(String str) {

        try {
            // The snackbar is anchored to R.id.container and its duration and callback go straight
            // to SnackbarManager; any exception falls to the catch, which shows the exception
            // message as a long toast.
            BaseTransientBottomBar bar = Snackbar.make(findViewById(R.id.container), str, Snackbar.LENGTH_SHORT);
            SnackbarManager.getInstance().show(bar.getDuration(), bar.managerCallback);
        } catch (Exception ex) {

            String error = ex.getMessage();
            // Cancelling the previous toast keeps at most one error toast on screen.
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(JobActivity.this, error, Toast.LENGTH_LONG);
            toast.show();
        }

    }

    @Override
    public void onBackPressed() {
        // While an interstitial exists and its a() check passes, this back press goes to
        // interstitialAd.show() and the activity stays open.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return;
        }
        getOnBackPressedDispatcher().onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);


        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Stays false both when the preference is missing and when settings is null, so the tag
        // fetch is attempted in either case.
        boolean updatedF = false;
        if (settings != null) {
            updatedF = settings.getBoolean("is_onesignal_tag_updated", false);

        }

        if (!updatedF) {
            TagsResponseListener handler = new TagsResponseListener(this);

            // The thread starts only when h1.c("getTags()") returns false; the listener wraps this
            // activity and goes into the i1 runnable.
            if (!h1.c("getTags()")) {
                new Thread(new i1(handler), "OS_GETTAGS").start();

            }
        }
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The bundle is attached before "id" is put into it; this works because the fragment
            // holds the same Bundle object, so the id is there when the fragment reads its
            // arguments.
            JobFragment mFrag = new JobFragment();
            Bundle bundle = new Bundle();
            mFrag.setArguments(bundle);
            bundle.putString("id", getJobId());

            transaction.replace(R.id.frameLayout, mFrag, null);
            transaction.commit();
            // The title keeps its default unless a "category" extra is given.
            if (getIntent().getStringExtra("category") != null) {
                setTitle(getIntent().getStringExtra("category"));
            }
            notificationImage = findViewById(R.id.imageViewNotification);
            // Final so the click listener below reuses the same database instance.
            final JobDatabase jobDatabase = new JobDatabase(this);
            // The initial icon depends on whether a notification row exists for this job id, or
            // for "0" when there is no id extra.
            if (jobDatabase.hasNotification(getJobId())) {
                this.notificationImage.setImageResource(R.drawable.ic_vector_notification_enable);
            } else {
                this.notificationImage.setImageResource(R.drawable.iic_vector_notification_disable);
            }
            this.notificationImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    String notificationMessage;
                    // The state is read from the database on every tap rather than cached, so each
                    // tap acts on the current row.
                    if (jobDatabase.hasNotification(getJobIdOf(JobActivity.this))) {
                        String jobId = getJobId();
                        // Deletes every "notification" row whose cat_id equals this id.
                        jobDatabase.getWritableDatabase()
                                .delete("notification", "cat_id" + " = ? ", new String[]{jobId});
                        // remove the OneSignal tag of this category
                        String tagKey = "c" + getJobId();
                        // The key is "c" plus the id, e.g. id "12" gives "c12"; it is sent only
                        // when both h1.c checks return false.
                        if (!h1.c("deleteTag()")) {
                            Collection<String> tagKeys = new ArrayList<>(1);
                            tagKeys.add(tagKey);
                            if (!h1.c("deleteTags()")) {
                                try {
                                    // Each key maps to an empty string.
                                    JSONObject tags = new JSONObject();
                                    for (String key : tagKeys) {
                                        tags.put(key, "");
                                    }
                                    h1.a(tags, null);
                                } catch (Throwable e) {
                                    h1.a(h1.l.ERROR, "Failed to generate JSON for deleteTags.", e);
                                }
                            }
                        }
                        notificationImage.setImageResource(R.drawable.iic_vector_notification_disable);
                        notificationMessage = getString(R.string.notification_disabled);
                    } else {
                        // Enabling inserts one row for the id.
                        jobDatabase.insertNotification(getJobId());
                        notificationImage.setImageResource(R.drawable.ic_vector_notification_enable);
                        notificationMessage = getString(R.string.notification_enabled);
                    }
                    showSnackbar(notificationMessage);
                    // After either branch the whole list from getNotifications() is sent again, so
                    // the tags follow the database rather than only the tapped category.
                    updateTags(jobDatabase.getNotifications());

                }
            });

            loadBannerAd();
            loadInterstitialAd();


        } catch (Exception e) {
            // Any failure while building the screen is only logged; the activity stays open with
            // whatever was set up before the failure.
            Log.d("huleError", e.getMessage());
        }

    }

    /**
     * Returns the "id" extra, or "0" when it is absent, so callers never get null.
     */
    public final String getJobId() {
        if (getIntent().getStringExtra("id") != null) {
            return getIntent().getStringExtra("id");
        }
        return "0";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Only the home/Up item is handled here; every other item goes to the superclass.
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }


        // A loaded interstitial is shown instead of leaving, and the item is still reported as
        // handled.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * The banner becomes visible only when onAdLoaded fires; a failure while setting it up is
     * shown as a long toast of the exception message.
     */
    public final void loadBannerAd() {
        try {

            adView = findViewById(R.id.adView);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    adView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception ex) {
            String error = ex.getMessage();
            Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
        }
    }

    public final void loadInterstitialAd() {
        try {
            // Example: a stored counter of 1, 4 or 7 gives remainder 1 and requests an ad, while
            // 0, 2 or 3 do not, so the first ad comes on the second opening; the counter is
            // incremented on every call either way.
            int adCounter = Preferences.readInt(this, "ad_counter", 0);
            // an interstitial is loaded on every third opening
            if (adCounter % 3 == 1) {
                AdRequest request = new AdRequest.Builder().build();
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_ad_unit));
                interstitialAd.loadAd(request);
            }
            Preferences.writeInt(this, "ad_counter", adCounter + 1);


        } catch (Exception ex) {

        }
    }
    /**
     * Builds one JSON object mapping "c" plus categoryId to the same string for each entry, e.g.
     * category 5 gives "c5":"c5", and passes it to h1.a; a JSONException is printed and any other
     * exception, including one from a null list, is dropped.
     */
    public final void updateTags(List<NotificationEntry> notifications) {

        try {
            JSONObject jSon = new JSONObject();
            try {
                for (NotificationEntry entry : notifications) {

                    jSon.put("c" + entry.categoryId, "c" + entry.categoryId);
                }
                h1.a(jSon, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } catch (Exception ex) {

        }


    }
    /**
     * Static accessor the anonymous click listener uses to reach getJobId().
     */
    public static String getJobIdOf(JobActivity jobActivity) {
        return jobActivity.getJobId();
    }
}
