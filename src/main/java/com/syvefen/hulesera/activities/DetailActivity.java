/*
 * Shows the full details of one job posting and shows ads around it. onCreate decodes the job from
 * the "json" intent extra with Gson, finds the views, fills them, and hides any section whose
 * field is empty, too short or the literal "null". loadJobDetails then fetches the job again by id
 * through the shared Volley queue, and parseJobs replaces the job field and reveals the
 * requirement and how-to-apply sections. The views found in onCreate are shared with those two
 * methods, so onCreate must assign them before the request starts. A banner, a native ad and an
 * interstitial are also requested; the interstitial, when loaded, is shown on back or up
 * navigation instead of leaving.
 */
package com.syvefen.hulesera.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import c.b.b.a.a.k;
import c.b.b.a.a.n.j;
import c.b.b.a.g.a.av1;
import c.b.b.a.g.a.g8;
import c.b.b.a.g.a.gw1;
import c.b.b.a.g.a.k2;
import c.b.b.a.g.a.s;
import c.b.b.a.g.a.yv1;

import app.core.RequestManager;
import app.core.Utils;
import app.listeners.ActionClickListener;
import app.listeners.AdListenerAdapter;
import app.listeners.ApiKeyRequest;
import app.listeners.BookmarkClickListener;
import app.listeners.ContactClickListener;
import app.listeners.NativeAdListener;
import app.listeners.PlayClickListener;
import app.listeners.ShareClickListener;
import app.model.JobDetails;
import app.data.ApiEndpoints;
import app.data.JobDatabase;
import app.data.Preferences;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarManager;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.syvefen.hulesera.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view fields and the job field are public and the activity is passed to the click listeners,
 * so outside classes may read or call them.
 */
public class DetailActivity extends AppCompatActivity {

    public TextView titleView;
    public TextView locationView;
    public TextView workPlaceView;
    public TextView experienceView;
    public TextView companyView;
    public TextView jobDescriptionView;
    public TextView jobRequirementView;
    public TextView dateView;
    public TextView salaryView;
    public TextView howToApplyView;
    public TextView educationLevelView;
    public TextView employmentTypeView;
    public TextView phoneView;
    public TextView emailView;

    public View loadingView;
    /**
     * Holds the last toast shown, so a new error message can cancel the previous one and only one
     * stays on screen.
     */
    public Toast toast;
    public View noInternetView;
    public View jobDescriptionContainer;
    public View jobRequirementContainer;
    public View howToApplyContainer;
    public View educationLevelContainer;
    public View employmentTypeContainer;

    /**
     * Becomes true only after a successful detail response; a failed request leaves it false.
     */
    public boolean jobLoaded = false;

    public ImageView imageView;
    public ImageView playButtonView;
    public ImageView saveButton;

    public j nativeAd;


    /**
     * Starts as the job decoded from the intent and is replaced by the first job of the network
     * response in parseJobs.
     */
    public JobDetails job;

    public ImageView shareButton;
    public ImageView actionButton;

    /**
     * Kept so onDestroy can cancel the request still in flight.
     */
    public StringRequest jobRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Without the extra, or when Gson yields null, no job view is filled, but the ad requests
        // below still run.
        if (getIntent().getStringExtra("json") != null) {
            job = new Gson().fromJson(getIntent().getStringExtra("json"), JobDetails.class);
            if (job != null) {

            // Fields read here without nullToEmpty, such as website, country, link and type, must
            // be non-null. Otherwise the exception reaches the catch below and every later setup
            // step, including the detail request and the banner, is skipped.
            try {

                // Titles of three characters or fewer leave the toolbar title unchanged.
                if (job.title.length() > 3) {
                    setTitle(job.title);
                }

                imageView = (ImageView) findViewById(R.id.imageView);
                playButtonView = (ImageView) findViewById(R.id.imageViewPlayButton);
                titleView = (TextView) findViewById(R.id.textViewTitle);
                phoneView = (TextView) findViewById(R.id.textViewPhone);
                emailView = (TextView) findViewById(R.id.textViewEmail);
                locationView = (TextView) findViewById(R.id.textViewLocation);
                workPlaceView = (TextView) findViewById(R.id.textViewWorkPlace);
                dateView = (TextView) findViewById(R.id.textViewDate);
                experienceView = (TextView) findViewById(R.id.textViewExperience);
                companyView = (TextView) findViewById(R.id.textViewCompany);
                salaryView = (TextView) findViewById(R.id.textViewSalary);
                jobDescriptionView = (TextView) findViewById(R.id.textViewJobDescription);
                jobRequirementView = (TextView) findViewById(R.id.textViewJobRequirement);
                howToApplyView = (TextView) findViewById(R.id.textViewHowToApply);
                educationLevelView = (TextView) findViewById(R.id.textViewEducationLevel);
                employmentTypeView = (TextView) findViewById(R.id.textViewEmploymentType);
                shareButton= (ImageView) findViewById(R.id.buttonShare);

                shareButton.setOnClickListener(new ShareClickListener(this));


                jobDescriptionContainer = findViewById(R.id.jobDescriptionContainer);
                jobRequirementContainer = findViewById(R.id.jobRequirementContainer);
                howToApplyContainer = findViewById(R.id.jobHowApplyContainer);
                // Both sections start hidden; parseJobs shows them once the fetched job has long
                // enough text.
                howToApplyContainer.setVisibility(View.GONE);
                jobRequirementContainer.setVisibility(View.GONE);
                educationLevelContainer = findViewById(R.id.educationLevelContainer);
                employmentTypeContainer = findViewById(R.id.employmentTypeContainer);
                titleView.setText(job.title);

                  // The deadline field is parsed as a number and drives the salary text. For
                  // example, "-2" gives the company-scale string and "5000" shows 5000. Zero or
                  // any other negative number falls to the last branch and shows the negotiable
                  // string.
                  int salary = Utils.parseIntOrZero(job.deadline);

                if ( salary == -1) {
                    salaryView.setText(getString(R.string.negotiable));

                } else if ( salary == -2) {
                    salaryView.setText(getString(R.string.company_scale));

                } else if ( salary == -3) {
                    salaryView.setText(getString(R.string.attractive));
                } else if ( salary > 0) {
                    salaryView.setText(String.valueOf(salary));
                } else {
                    salaryView.setText(getString(R.string.negotiable));
                }

                // The address goes into the education-level view and the phone into the
                // employment-type view; a value of two characters or fewer hides its whole
                // container.
                if (Utils.nullToEmpty(job.getAddress()).length() > 2) {
                    educationLevelView.setText(job.getAddress());
                } else {
                    educationLevelContainer.setVisibility(View.GONE);
                }

                if (Utils.nullToEmpty(job.getPhone()).length() > 2) {
                    employmentTypeView.setText(job.getPhone());
                } else {
                    employmentTypeContainer.setVisibility(View.GONE);
                }

                final int width;
                int height;
                // Default image URL: the API base URL joined with the website path. It is replaced
                // below for the video-thumbnail case.
                String uri = ApiEndpoints.baseUrl() + job.website;
                // When the website has at most 7 characters and the country is longer than 7,
                // the country is used as the YouTube video id for a thumbnail with a fixed
                // 1920x1080 size. Otherwise the server image path is used, sized by the min and
                // max age fields.
                if (job.website.length() <= 7 && job.country.length() > 7) {
                    uri = "https://img.youtube.com/vi/" + job.country + "/mqdefault.jpg";
                    width = 1920;
                    height = 1080;
                } else {
                    width = job.getMinAge();
                    height = job.getMaxAge();
                }

                // A country shorter than 7 characters hides the play overlay.
                if (job.country.length() < 7) {
                    playButtonView.setVisibility(View.GONE);
                }


                // The image loads when either the website or the country is longer than 7
                // characters.
                if (job.website.length() > 7 || job.country.length() > 7) {

                    imageView.setVisibility(View.VISIBLE);
                    RequestCreator requestCreator = Picasso.with(this).load(uri);

                    // The same width and height give both the placeholder and the error image, so
                    // a failed load keeps the reserved size. For example, 1920x1080 in the
                    // thumbnail case.
                    requestCreator.placeholder(Utils.placeholderImage(this, width, height));
                    requestCreator.error(Utils.placeholderImage(this, width, height));
                    requestCreator.into(imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                // A link that is empty, one character long, or "null" in any letter case hides the
                // phone text.
                if (job.link.toLowerCase().equals("null") || job.link.equals("") || job.link.length() < 2) {
                    phoneView.setVisibility(View.GONE);
                } else {
                    phoneView.setText(job.link);
                }

                if (job.type.toLowerCase().equals("null") || job.type.equals("") || job.type.length() < 2) {
                    emailView.setVisibility(View.GONE);
                } else {
                    emailView.setText(job.type);
                }

                // Unlike the neighbouring checks, the region is hidden only when it is empty or
                // "null", so a one-character region is still shown.
                if (job.region.toLowerCase().equals("null") || job.region.equals("") || job.region.length() < 1) {
                    locationView.setVisibility(View.GONE);
                } else {
                    locationView.setText(job.region);
                }

                if (job.company.toLowerCase().equals("null") || job.company.equals("") || job.company.length() < 2) {
                    jobDescriptionContainer.setVisibility(View.GONE);
                } else {
                    jobDescriptionView.setText(job.company);
                }

                // The loading and no-internet views must be assigned before loadJobDetails below,
                // which changes their visibility.
                loadingView = findViewById(R.id.loadingView);
                noInternetView = findViewById(R.id.noInternetView);

                loadingView.setVisibility(View.GONE);
                noInternetView.setVisibility(View.GONE);

                // The retry button lives inside the no-internet view, which loadJobDetails shows
                // when a request fails.
                noInternetView.findViewById(R.id.buttonRetry).setOnClickListener(new ActionClickListener(this));

                loadJobDetails();

                imageView.setOnClickListener(new PlayClickListener(this));

                // A region of at least two characters is appended, e.g. contact "Office" and
                // region "North" give "Office, North".
                if (Utils.nullToEmpty(job.region).length() >= 2) {
                    workPlaceView.setText(job.contact + ", " +job.region);
                } else {
                    workPlaceView.setText(job.contact);
                }

                dateView.setText(Utils.formatJobDate(job.getSummary()));

                // The email field holds the years value, e.g. "3" renders as "3", then the year
                // string, then the experience string, separated by spaces.
                if (Utils.nullToEmpty(job.email).length() > 0) {
                    experienceView.setText(job.email+ " "+ getString(R.string.year) +" "+ getString(R.string.experience));
                    experienceView.setVisibility(View.VISIBLE);
                } else {
                    experienceView.setVisibility(View.GONE);
                }

                // The category is hidden when it is shorter than two characters or contains "null"
                // anywhere, in any letter case.
                if (Utils.nullToEmpty(job.category).length() >= 2 && !job.category.toLowerCase().contains("null")) {
                    companyView.setText(job.category);
                    findViewById(R.id.companyContainer).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.companyContainer).setVisibility(View.GONE);
                }

                saveButton = (ImageView) findViewById(R.id.buttonSave);

                // If the job id is already stored, the save button starts with the saved icon; the
                // listener gets the same database object.
                JobDatabase jobDatabase = new JobDatabase(this);
                if (jobDatabase.hasJob(job.id)) {
                    saveButton.setImageResource(R.drawable.ic_vector_saved);
                }

                saveButton.setOnClickListener(new BookmarkClickListener(this, jobDatabase));

                actionButton = (ImageView) findViewById(R.id.buttonAction);
                // A type containing "@" gives the mail icon. Otherwise a link of at least 3
                // characters gives the call icon. With neither, the button becomes INVISIBLE,
                // keeping its space, though its click listener is still attached.
                if (Utils.nullToEmpty(job.type).contains("@")) {
                    actionButton.setImageResource(R.drawable.ic_vector_mail_action_button);
                    actionButton.setVisibility(View.VISIBLE);
                } else {
                    if ( Utils.nullToEmpty(job.link).length() < 3) {
                        actionButton.setVisibility(View.INVISIBLE);
                    } else {
                        actionButton.setImageResource(R.drawable.ic_vector_call);
                        actionButton.setVisibility(View.VISIBLE);
                    }
                }
                actionButton.setOnClickListener(new ContactClickListener(this));

                loadBannerAd();

                } catch (Exception e) {

                    // Log.d needs a non-null message, so an exception without a message would
                    // throw again here.
                    Log.d("myerror", e.getMessage());
                }
            }
        }

        // Request a native ad.
        String nativeAdUnitId = getString(R.string.admob_native_ad_unit);
        // From here on the code runs whether or not a job was decoded. Each builder step that
        // fails with RemoteException is logged and the next step still runs.
        Utils.checkNotNull(this, "context cannot be null");
        gw1 builder = yv1.i.b.a(this, nativeAdUnitId, new g8());
        NativeAdListener adLoadedListener = new NativeAdListener(this);
        try {
            builder.a(new k2(adLoadedListener));
        } catch (RemoteException e) {
            Utils.logWarning("Failed to add google native ad listener", e);
        }

        c.b.b.a.a.l.a_2 videoOptionsBuilder = new c.b.b.a.a.l.a_2();
        videoOptionsBuilder.a = true;
        c.b.b.a.a.l adConfig = new c.b.b.a.a.l(videoOptionsBuilder, null);
        c.b.b.a.a.n.c_2.a_2 builder1 = new c.b.b.a.a.n.c_2.a_2();
        builder1.a(adConfig);
        c.b.b.a.a.n.c_2 adOptions = builder1.a();
        try {
            builder.a(new s(adOptions));
        } catch (RemoteException e) {
            Utils.logWarning("Failed to specify native ad options", e);
        }

        AdListenerAdapter adListener = new AdListenerAdapter(this);
        try {
            builder.b(new av1(adListener));
        } catch (RemoteException e) {
            Utils.logWarning("Failed to set AdListener.", e);
        }
        // The loader stays null if building fails, and then no native ad request is sent.
        c.b.b.a.a.c_2 adLoader = null;
        try {
            adLoader = new c.b.b.a.a.c_2(this, builder.w0());
        } catch (RemoteException e) {
            Utils.logError("Failed to build AdLoader.", e);
        }
        if (adLoader != null) adLoader.a(new AdRequest.Builder().build());


        try {
            // The counter is read from preferences with default 0 and matches counter % 3 == 1 at
            // 1, 4, 7 and so on. On a fresh install the first opening reads 0, so the first
            // interstitial loads on the second opening.
            int counter = Preferences.readInt(DetailActivity.this, "ad_counter", 0);

            // Load an interstitial on every third opening of this screen.
            if (counter % 3 == 1) {

                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_ad_unit));
                interstitialAd.loadAd(adRequest);

            }
            // The counter is incremented on every opening, whether or not an interstitial was
            // requested; any exception here is silently ignored.
            Preferences.writeInt(DetailActivity.this, "ad_counter", counter + 1);

        } catch (Exception e) {


        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemIdd = item.getItemId();
        if (itemIdd == android.R.id.home) {
            if (interstitialAd !=null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                getOnBackPressedDispatcher().onBackPressed();

            }

            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {

        if (interstitialAd !=null && interstitialAd.isLoaded()) {
            interstitialAd.show();

        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }

    }

    /**
     * Shows the loading view, hides the no-internet view, and queues a cached GET for the current
     * job id. Calling it again, for example from retry, builds a new request and overwrites
     * jobRequest.
     */
    public final void loadJobDetails() {


        String uri = ApiEndpoints.apiUrl() + "job/getjobDetails?id=" + job.id + Utils.apiQuerySuffix(this);

        loadingView.setVisibility(View.VISIBLE);

        noInternetView.setVisibility(View.GONE);

         // On success the loading view hides and parseJobs gets the raw body. On failure the
         // no-internet view appears, offering its retry button.
         jobRequest = new StringRequest(uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                loadingView.setVisibility(View.GONE);

                jobLoaded = true;

                parseJobs(response);


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingView.setVisibility(View.GONE);
                noInternetView.setVisibility(View.VISIBLE);

            }
        }
        ) {



            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("api_key", "YOUR_API_KEY");
                map.put("api_key2", "YOUR_API_KEY_2");
                return map;
            }

            @Override
            public String getUrl() {
                // The key map is merged into the URL by ApiKeyRequest.withParams, since a GET
                // request carries no body for getParams.
                return ApiKeyRequest.withParams(super.getUrl(), getParams());
            }
        };

        jobRequest.setShouldCache(true);

        // The request goes onto the single queue from RequestManager under the tag
        // "detail_request".
        RequestManager.getInstance(this).addToRequestQueue(
                jobRequest
                , "detail_request");

    }

    /**
     * An empty list leaves the intent job in place. Otherwise the first entry replaces it, and its
     * city and province reveal their sections only when at least 5 characters long.
     */
    public final void parseJobs(String response) {
        try {

            List<JobDetails> jobs = Utils.parseJobs(response, "job");

            if (jobs.size() > 0) {

                JobDetails jobFromInternet = jobs.get(0);

                job = jobFromInternet;
                if (job.city.length() >= 5) {
                    jobRequirementView.setText(job.city);
                    jobRequirementContainer.setVisibility(View.VISIBLE);
                }
                if (job.province.length() >= 5) {
                    howToApplyView.setText(job.province);
                    howToApplyContainer.setVisibility(View.VISIBLE);


                }

            }


        } catch (Exception e){

            String   myMsg =  e.getMessage();

            // A parse failure shows the exception message as a long toast, replacing any toast
            // still visible.
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(this, myMsg, Toast.LENGTH_LONG);
            toast.show();

        }

    }

    public InterstitialAd interstitialAd;

    /**
     * Registers each asset view with the ad view, then fills them from the ad. Null assets are
     * hidden: most with INVISIBLE, which keeps their layout space, while a missing icon uses GONE
     * so its space collapses. The headline is set without a null check.
     */
    public final void populateNativeAd(j nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());

        // The remaining assets may be missing, so check each before showing it.
        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }

        c.b.b.a.g.a.d2 nativeAdImpl = (c.b.b.a.g.a.d2) nativeAd;
        if (nativeAdImpl.c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAdImpl.c_4.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.f() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.f());
        }

        if (nativeAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.h());
        }

        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bind the native ad to the populated view.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        k vc = nativeAd.i();

        // Video callbacks are attached only when this check on the controller passes; the callback
        // body is empty.
        if (vc.a()) {

            // Attach empty video lifecycle callbacks.
            vc.a(new k.a_2() {
                @Override
                public void a() {
                }
            });
        }
    }


    /**
     * Static helper that re-runs loadJobDetails on the given activity, showing the loading view
     * again and sending a fresh request.
     */
    public static void retryLoadJobDetails(DetailActivity activity) {
        activity.loadJobDetails();
    }

    /**
     * Static accessor for the activity's loading view; it is null until onCreate assigns it.
     */
    public static View getLoadingView(DetailActivity activity) {
        return activity.loadingView;
    }



    /**
     * ACTION_DIAL opens the dialer with the job's link as the number prefilled and places no call.
     * Any exception, such as having no dialer, is silently ignored.
     */
    public final void callPhone(JobDetails job) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + job.link));
            startActivity(intent);
        } catch (Exception e) {
        }

    }

    /**
     * The job's type field is the recipient and its title the subject. The message/rfc822 type
     * limits the chooser to apps that handle email; failures are ignored.
     */
    public final void sendEmail(JobDetails job) {

        try {
                    /* Create the Intent */
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

                    /* Fill it with Data */
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{job.type});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, job.title);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
            emailIntent.setType("message/rfc822");

                    /* Send it off to the Activity-Chooser */
            startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
        } catch (Exception e) {
        }


    }


    /**
     * Builds a short snackbar on the container view. Failures, such as a missing container, show
     * the exception message as a toast.
     */
    public final void showSnackbar(String message) {
        try {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.container), message, Snackbar.LENGTH_SHORT);
            SnackbarManager.getInstance().show(snackbar.getDuration(), snackbar.managerCallback);
        } catch (Exception e) {
            String   myMsg =  e.getMessage();
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(this, myMsg, Toast.LENGTH_LONG);
            toast.show();
        }

    }

    /**
     * Shares the given text as plain text with the app name as subject through a system chooser;
     * exceptions are ignored.
     */
    public final void shareJob(String message) {

        try {


            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = message;
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } catch (Exception e) {
        }


    }

    /**
     * Cancelling the pending request keeps its callbacks from touching views after the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (jobRequest !=null){
            jobRequest.cancel();
        }
        super.onDestroy();
    }
    public AdView mAdView;
    /**
     * The banner view stays as the layout defines it until onAdLoaded makes it visible. Any setup
     * failure is shown as a toast with the exception message.
     */
    public final void loadBannerAd() {
        try {
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();

        }
    }
}
