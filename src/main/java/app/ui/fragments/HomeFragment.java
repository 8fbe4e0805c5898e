/*
 * Builds the home screen from one server response, drawn in showHomeData. On view creation it
 * first draws any response cached under "home_son" in Preferences, then always sends a fresh
 * request from loadHome. showHomeData fills a featured-jobs slider, a horizontal tips row and a
 * vertical category list, stores the server's api_version and shows the server's date. A response
 * is written back to the cache when it has at least one category. HomeRefreshListener and
 * HomeRetryListener call back into loadHome, and onDestroy cancels the request held in request.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.RequestManager;
import app.core.Utils;
import app.data.ApiEndpoints;
import app.data.Preferences;
import app.list.CategoryAdapter;
import app.list.HorizontalJobAdapter;
import app.list.SimpleJobAdapter;
import app.listeners.ApiKeyRequest;
import app.model.JobDetails;
import app.model.NamedValue;

import com.android.volley.toolbox.StringRequest;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.syvefen.hulesera.R;
import com.syvefen.hulesera.activities.JobActivity;
import com.smarteist.autoimageslider.SliderView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeFragment extends Fragment {

    public Context context;
    public View rootView;
    /**
     * Null until loadHome first runs, because only loadHome assigns it.
     */
    public StringRequest request;
    public TextView dateText;
    public RecyclerView jobRecycler;
    public RecyclerView categoryRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public View noInternetView;
    /**
     * True from the start of loadHome until either of its callbacks runs; setLoading can also
     * write it from outside.
     */
    public boolean isLoading = false;
    /**
     * Set only when a cached response was drawn in onCreateView; while true, a failed request
     * keeps that content on screen instead of showing the no-internet view.
     */
    public boolean hasCachedData = false; 

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        context = getContext();

        dateText = rootView.findViewById(R.id.textViewDate);
        // Stays blank until showHomeData reaches its last step and sets the server date.
        dateText.setText("");

        categoryRecycler = rootView.findViewById(R.id.recyclerViewCategory);
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(context);
        categoryLayoutManager.k(LinearLayoutManager.VERTICAL);
        categoryRecycler.setLayoutManager(categoryLayoutManager);

        jobRecycler = rootView.findViewById(R.id.recyclerViewJob);
        jobRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        noInternetView = rootView.findViewById(R.id.noInternetView);
        noInternetView.setVisibility(View.GONE);
        // The retry button reloads only while the network is connected, which HomeRetryListener
        // checks.
        noInternetView.findViewById(R.id.buttonRetry).setOnClickListener(new HomeRetryListener(this));

        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeColors(
                Color.parseColor("#126DDC"),
                Color.parseColor("#F40B0B"),
                Color.parseColor("#03A464")
        );
        // Pulling down calls retryLoad, which runs loadHome again; the three colours above are
        // cycled while the spinner turns.
        swipeRefresh.setOnRefreshListener(new HomeRefreshListener(this));

        // The cached response is drawn before any network work, so the screen has content while
        // the fresh request is pending.
        if (Preferences.readString(context, "home_son", null) != null) {
            hasCachedData = true; 
            showHomeData(Preferences.readString(context, "home_son", null));
        }

        // These run after the cached render, so the featured and category headings stay hidden
        // over cached content until a fresh response shows them again.
        rootView.findViewById(R.id.textViewFeatured).setVisibility(View.GONE);
        rootView.findViewById(R.id.textViewCategory).setVisibility(View.GONE);

        // Runs whether or not cached data was shown, so every creation asks the server for current
        // content.
        loadHome();

        return rootView;
    }

    /**
     * Each call replaces request, so onDestroy() can only cancel the most recent one. The spinner runs
     * until either callback clears it.
     */
    public final void loadHome() {
        isLoading = true;
        noInternetView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);

        // The page is fixed at 0: the URL is apiUrl() followed by "home/get?page=0" and then the
        // suffix from Utils.apiQuerySuffix.
        String url = ApiEndpoints.apiUrl() + "home/get?page=" + 0 + Utils.apiQuerySuffix(context);

        // This constructor sends a GET, so Volley never puts getParams into a body; the getUrl
        // override below is what carries the two keys.
        request = new StringRequest(url,
                response -> {
                    // applyHomeData hands the body to showHomeData, which also updates the cache
                    // when the response carries categories.
                    applyHomeData(this, response);
                    swipeRefresh.setRefreshing(false);
                    isLoading = false;
                },
                error -> {
                    swipeRefresh.setRefreshing(false);
                    // Only show the "no internet" screen when no cached data is shown.
                    if (!hasCachedData) {
                        noInternetView.setVisibility(View.VISIBLE);
                    }
                    isLoading = false;
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("api_key", "YOUR_API_KEY");
                params.put("api_key2", "YOUR_API_KEY_2");
                return params;
            }

            @Override
            public String getUrl() {
                // Volley requests whatever getUrl returns, so the URL that
                // ApiKeyRequest.withParams builds from the base URL and the map above is the one
                // fetched.
                return ApiKeyRequest.withParams(super.getUrl(), getParams());
            }
        };

        // Lets Volley keep this response in its own HTTP cache, which is separate from the
        // "home_son" preference.
        request.setShouldCache(true);
        RequestManager.getInstance(context).addToRequestQueue(request, "home_request");
    }

    /**
     * Each section is shown or hidden according to the size of its own list. An exception not
     * caught inside ends the method at the outer catch. Sections already drawn keep their new
     * state, and the later ones, including the cache write and the date, are skipped.
     */
    public final void showHomeData(String response) {
        try {
            // Parsed up front only for api_version; a body that is not a JSON object throws here,
            // before anything on screen changes.
            JSONObject json = new JSONObject(response);

            // Slider
            List<JobDetails> slider = Utils.parseJobs(response, "featuredJobs");
            // The slider and its heading appear only when there is at least one featured job; the
            // slider then cycles back and forth on its own every five seconds.
            if (slider.size() > 0) {
                SliderView sliderView = rootView.findViewById(R.id.imageSlider);
                sliderView.setVisibility(View.VISIBLE);

                SimpleJobAdapter simpleJobAdapter = new SimpleJobAdapter(context, slider);
                sliderView.setSliderAdapter(simpleJobAdapter);

                sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
                sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
                sliderView.setIndicatorUnselectedColor(Color.GRAY);
                sliderView.setScrollTimeInSec(5);
                sliderView.startAutoCycle();

                rootView.findViewById(R.id.textViewFeatured).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.imageSlider).setVisibility(View.GONE);
                rootView.findViewById(R.id.textViewFeatured).setVisibility(View.GONE);
            }

            // Tips
            List<JobDetails> tips = Utils.parseJobs(response, "fellow_scholar");
            // The tips row comes from the "fellow_scholar" key and is hidden together with its
            // heading and divider when that list is empty.
            if (tips.size() > 0) {
                HorizontalJobAdapter horizontalJobAdapter = new HorizontalJobAdapter(context, tips);
                jobRecycler.setAdapter(horizontalJobAdapter);
                jobRecycler.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.textViewTips).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.dividerTips).setVisibility(View.VISIBLE);
            } else {
                jobRecycler.setVisibility(View.GONE);
                rootView.findViewById(R.id.textViewTips).setVisibility(View.GONE);
                rootView.findViewById(R.id.dividerTips).setVisibility(View.GONE);
            }

            // Categories + Cache
            List<NamedValue> categories = Utils.parseNamedValues(response, "allCategories");
            // The response is cached only when it has at least one category, so a reply without
            // categories never replaces a cached one.
            if (categories.size() > 0) {
                Preferences.writeString(context, "home_son", response);
                if (categories.size() > 0) {
                    CategoryAdapter categoryAdapter = new CategoryAdapter(context, categories);
                    categoryRecycler.setAdapter(categoryAdapter);
                    // Tapping a category opens JobActivity with the category's name under "id" and
                    // its value under "category".
                    categoryAdapter.listener = new CategoryAdapter.CategoryListener() {
                        @Override
                        public void onCategoryClick(NamedValue category) {
                            Intent intent = new Intent(context, JobActivity.class);
                            intent.putExtra("id", category.name);
                            intent.putExtra("category", category.value);
                            startActivity(intent);
                        }
                    };
                    rootView.findViewById(R.id.textViewCategory).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.textViewCategory).setVisibility(View.GONE);
                }
            }

            if (json.has("api_version")) {
                // getInt throws when the value is not numeric, which ends the method at the outer
                // catch before the date is set.
                int apiVersion = json.getInt("api_version");
                Preferences.writeInt(context, "current_api_version", apiVersion);
            }

            // Date: the server's "today" value, 0 when missing or unparsable
            long time;
            // Its own try keeps a bad "today" value from ending the method at the outer catch.
            try {
                JSONObject dateJson = new JSONObject(response);
                if (dateJson.has("today")) {
                    String today = dateJson.getString("today");
                    // A SimpleDateFormat built this way reads the text in the device's default
                    // time zone and locale; getTime gives milliseconds since the epoch.
                    time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(today).getTime();
                } else {
                    time = 0L;
                }
            } catch (Exception e) {
                time = 0L;
            }
            // The value is passed to Utils.formatHomeDate even when it is 0.
            dateText.setText(Utils.formatHomeDate(time));
        } catch (Exception ignored) {
        }
    }

    // Cancels the pending home request when the fragment goes away
    @Override
    public void onDestroy()
    {
        // Null when onCreateView never ran, since only loadHome assigns it.
        if (request != null) request.cancel();
        super.onDestroy();
    }

    /**
     * Entry point for HomeRefreshListener; it has the same effect as calling loadHome directly.
     */
    public static void retryLoad(HomeFragment homeFragment) {
        homeFragment.loadHome();
    }

    public static void applyHomeData(HomeFragment homeFragment, String response) {
        homeFragment.showHomeData(response);
    }

    /**
     * Sets the fragment's flag and returns the value passed in, not the previous one.
     */
    public static boolean setLoading(HomeFragment homeFragment, boolean isLoading) {
        homeFragment.isLoading = isLoading;
        return isLoading;
    }

    public static SwipeRefreshLayout getSwipeRefresh(HomeFragment homeFragment) {
        return homeFragment.swipeRefresh;
    }
}
