/*
 * Job search screen: a text box and four filter spinners, filled from the "preload_json"
 * preference, build a search/filter URL that is fetched page by page through Volley into an
 * XRecyclerView. performSearch checks that at least one criterion is set, cancels any pending
 * request, clears the list, resets currentPage to -1 and loads page 0. Load-more then asks for
 * currentPage + 1 once pageLoaded is true. currentPage -1 means nothing has arrived yet for the
 * current search, which decides whether the loading view, the no-internet view and a fresh adapter
 * are used. Tapping a result opens DetailActivity with that job as JSON.
 */
package com.syvefen.hulesera.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.RequestManager;
import app.core.Utils;
import app.data.ApiEndpoints;
import app.data.Preferences;
import app.list.ItemSpinnerAdapter;
import app.list.JobAdapter;
import app.listeners.ApiKeyRequest;
import app.model.JobDetails;
import app.model.KeyValuePair;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.syvefen.hulesera.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity {
    /**
     * -1 until the first page of the current search arrives; after that, the last page number that
     * loaded successfully.
     */
    public int currentPage = -1;
    /**
     * Latest request, kept so a new search can cancel it.
     */
    public StringRequest searchRequest;
    public JobAdapter resultsAdapter;
    public View advancedSearchContainer;
    public View noInternetView;
    public View noResultFoundView;
    public ImageView expandImage;
    public Toast toast;
    /**
     * False from the start of a search until its first response; it gates load-more.
     */
    public boolean pageLoaded = false;
    public XRecyclerView recyclerView;
    public View loadingView;
    public EditText searchEditText;
    /**
     * Each list holds an "All" entry at position 0 followed by the preloaded items, so a spinner
     * position indexes its list directly; all four stay null when no preload JSON is stored.
     */
    public List<KeyValuePair> employmentTypes;
    public List<KeyValuePair> regions;
    public List<KeyValuePair> categories;
    public List<KeyValuePair> educationLevels;


    public Spinner regionSpinner;
    public Spinner categorySpinner;
    public Spinner educationLevelSpinner;
    public Spinner employmentTypeSpinner;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Any exception during setup, e.g. a missing view, is shown as a long toast instead of
        // crashing the screen.
        try {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            initViews();
        } catch (Exception ex) {
            String error = ex.getMessage();

            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(SearchActivity.this, error, Toast.LENGTH_LONG);
            toast.show();

        }


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }


        // The search text is cleared before leaving, the same as in onBackPressed.
        searchEditText.getText().clear();
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Finds and wires every view; loadPage and performSearch read these fields, so this must run
     * before any search.
     */
    public final void initViews() {
        searchEditText = (EditText) findViewById(R.id.editTextSearch);
        searchEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Editor action code 3 starts a search; any other action returns false so the
                // default handling still applies.
                if (i == 3) {
                    performSearch(SearchActivity.this);
                    return true;
                }
                return false;
            }
        });
        expandImage = (ImageView) findViewById(R.id.imageViewExpand);
        expandImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (advancedSearchContainer.getVisibility() == View.VISIBLE) {
                    hideAdvancedSearch();
                } else {
                    showAdvancedSearch();
                }
            }
        });

        findViewById(R.id.buttonSearch).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                performSearch(SearchActivity.this);
            }
        });
        // The panel starts hidden and the expand image toggles it.
        advancedSearchContainer = (View) findViewById(R.id.advancedSearchContainer);
        advancedSearchContainer.setVisibility(View.GONE);
        // The keyboard is requested after a 1000 ms delay, posted to the handler of the thread
        // running this, here the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showKeyboard(searchEditText);
            }
        }, 1000);


        educationLevelSpinner = (Spinner) findViewById(R.id.spinnerEducationLevel);
        regionSpinner = (Spinner) findViewById(R.id.spinnerRegion);
        employmentTypeSpinner = findViewById(R.id.spinnerEmploymentType);
        categorySpinner = findViewById(R.id.spinnerCategory);

        loadingView = findViewById(R.id.loadingView);
        // All three status views start hidden; loadPage and its callbacks switch them.
        loadingView.setVisibility(View.GONE);
        noInternetView = findViewById(R.id.noInternetView);
        noInternetView.setVisibility(View.GONE);
        noResultFoundView = (View) findViewById(R.id.noResultFoundView);
        noResultFoundView.setVisibility(View.GONE);
        noInternetView.findViewById(R.id.buttonRetry).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Retry requests page 0 only when Utils.isNetworkConnected(this) returns true; otherwise
                // the click does nothing.
                if (Utils.isNetworkConnected(SearchActivity.this)) {
                    retryLoadPage(SearchActivity.this, 0);
                }
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        layoutManager.k(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setRefreshProgressStyle(22);
        // Pull-to-refresh is off, which is why onRefresh is left empty.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            public void onRefresh() {
            }

            public void onLoadMore() {
                // Before the first page of a search arrives, a load-more request is dropped and
                // only recyclerView.loadMoreComplete() is called.
                if (pageLoaded) {
                    loadPage(currentPage + 1);
                } else {
                    recyclerView.loadMoreComplete();
                }
            }
        });
        // With no stored preload JSON the spinners get no adapters and the four lists stay null.
        final String preloadedJson = Preferences.readString(this, "preload_json", null);
        if (preloadedJson != null) {
            // every spinner starts with an "All" entry followed by the preloaded values
            regions = new ArrayList<>();
            regions.add(new KeyValuePair("0", "All"));
            List<KeyValuePair> regionItems = new ArrayList<>();
            // A missing array or field ends the loop, but items added before the failure are kept,
            // and the "All" entry is always present; the stored JSON is parsed again for each of
            // the four arrays.
            try {
                JSONArray jsonArray = new JSONObject(preloadedJson).getJSONArray("region");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    regionItems.add(new KeyValuePair(jsonObject.getString("region_id"), jsonObject.getString("region_name")));
                }
            } catch (Exception ex) {
            }
            regions.addAll(regionItems);
            ItemSpinnerAdapter regionAdapter = new ItemSpinnerAdapter(SearchActivity.this, regions);
            regionSpinner.setAdapter(regionAdapter);

            employmentTypes = new ArrayList<>();
            employmentTypes.add(new KeyValuePair("0", "All"));
            List<KeyValuePair> employmentTypeItems = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONObject(preloadedJson).getJSONArray("employment_type");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    employmentTypeItems.add(new KeyValuePair(jsonObject.getString("employment_type_id"),
                            jsonObject.getString("employment_type_name")));
                }
            } catch (Exception ex) {
            }
            employmentTypes.addAll(employmentTypeItems);
            ItemSpinnerAdapter empAdapter = new ItemSpinnerAdapter(SearchActivity.this, employmentTypes);
            employmentTypeSpinner.setAdapter(empAdapter);

            categories = new ArrayList<>();
            categories.add(new KeyValuePair("0", "All"));
            List<KeyValuePair> categoryItems = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONObject(preloadedJson).getJSONArray("category");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    categoryItems.add(new KeyValuePair(jsonObject.getString("category_id"), jsonObject.getString("category_name")));
                }
            } catch (Exception ex) {
            }
            categories.addAll(categoryItems);
            ItemSpinnerAdapter catAdapter = new ItemSpinnerAdapter(SearchActivity.this, categories);
            categorySpinner.setAdapter(catAdapter);


            educationLevels = new ArrayList<>();
            educationLevels.add(new KeyValuePair("0", "All"));
            List<KeyValuePair> educationLevelItems = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONObject(preloadedJson).getJSONArray("education_level");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    educationLevelItems.add(new KeyValuePair(jsonObject.getString("education_level_id"),
                            jsonObject.getString("education_level_name")));
                }
            } catch (Exception ex) {
            }
            educationLevels.addAll(educationLevelItems);
            ItemSpinnerAdapter eduAdapter = new ItemSpinnerAdapter(SearchActivity.this, educationLevels);
            educationLevelSpinner.setAdapter(eduAdapter);

        }


    }


    /**
     * The URL is rebuilt from the current text and spinner state on every call, so a filter
     * changed between pages also changes the later pages.
     */
    public final void loadPage(int page) {
        try {
            // Example: page 2, query "java dev" and region position 3 give "search/filter?page=2"
            // + Utils.apiQuerySuffix(this) + "&key=java+dev&region_id=" + regions.get(3).key.
            String url = ApiEndpoints.apiUrl() + "search/filter?page=" + page + Utils.apiQuerySuffix(this);

            // The text counts only if something other than spaces remains, e.g. "  " adds no key;
            // the trimmed text is URL-encoded with the platform default charset.
            if (searchEditText.getText().toString().replace(" ", "").length() >= 1) {
                url = url + "&key=" + URLEncoder.encode(searchEditText.getText().toString().trim());
            }
            // Position 0 is the "All" entry and adds no parameter.
            if (this.educationLevelSpinner.getSelectedItemPosition() > 0) {
                url = url + "&education_level_id=" + educationLevels.get(educationLevelSpinner.getSelectedItemPosition()).key;
            }
            if (regionSpinner.getSelectedItemPosition() > 0) {
                url = url + "&region_id=" + regions.get(regionSpinner.getSelectedItemPosition()).key;

            }
            if (categorySpinner.getSelectedItemPosition() > 0) {
                url = url + "&category_id=" + (categories).get(categorySpinner.getSelectedItemPosition()).key;
            }
            if (employmentTypeSpinner.getSelectedItemPosition() > 0) {
                url = url + "&employment_type_id=" + employmentTypes.get(employmentTypeSpinner.getSelectedItemPosition()).key;
            }

            // Only the first page of a search shows the full loading view; later pages rely on the
            // list's load-more footer.
            if (currentPage == -1) {
                loadingView.setVisibility(View.VISIBLE);
            }
            noInternetView.setVisibility(View.GONE);
            noResultFoundView.setVisibility(View.GONE);
            // finalPage tells the callbacks which page they answer.
            final int finalPage = page;
            this.searchRequest = new StringRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // currentPage advances only on success, so after a failed load-more the next
                    // attempt asks for the same page again.
                    currentPage = finalPage;
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                    showResults(response);
                    if (finalPage == 0) {
                        recyclerView.setLoadingMoreEnabled(true);
                    }


                    // pageLoaded is set only after the page is shown, so load-more stays blocked
                    // until then.
                    pageLoaded = true;
                    getLoadingView(SearchActivity.this).setVisibility(View.GONE);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError ex) {
                    recyclerView.loadMoreComplete();


                    // The no-internet view appears only when no page of this search has loaded; a
                    // failed later page only stops the footer.
                    if (currentPage == -1) {
                        noInternetView.setVisibility(View.VISIBLE);
                    }
                    loadingView.setVisibility(View.GONE);
                    recyclerView.refreshComplete();
                }
            }) {
                @Override
                public Map<String, String> getParams() {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("api_key", "YOUR_API_KEY");
                    params.put("api_key2", "YOUR_API_KEY_2");
                    return params;
                }

                @Override
                public String getUrl() {
                    return ApiKeyRequest.withParams(super.getUrl(), getParams());
                }
            };
            // Caching is off so every page is fetched fresh; the request joins RequestManager's
            // queue under the tag "search_request".
            searchRequest.setShouldCache(false);
            RequestManager.getInstance(SearchActivity.this).addToRequestQueue(searchRequest, "search_request");

        } catch (Exception ex) {

        }

    }
    /**
     * Failures, such as a missing input service, are ignored.
     */
    public final void showKeyboard(EditText editText) {
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);

        } catch (Exception ex) {

        }

    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open advanced panel; only a press with the panel closed clears
        // the text and leaves.
        if (advancedSearchContainer.getVisibility() == View.VISIBLE) {
            hideAdvancedSearch();
        } else {
            searchEditText.getText().clear();
            getOnBackPressedDispatcher().onBackPressed();

        }
    }

    /**
     * Cancels the previous toast so repeated messages replace one another instead of queueing.
     */
    public final void showToast(String message) {

        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(SearchActivity.this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Example: an empty page 0 disables load-more and shows the no-result view, while an empty
     * later page only disables load-more.
     */
    public final void showResults(String json) {
        List<JobDetails> results = Utils.parseJobs(json, "job");
        if (results.size() == 0) {
            recyclerView.setLoadingMoreEnabled(false);
            if (currentPage == 0) {

                noResultFoundView.setVisibility(View.VISIBLE);
            }
        }

        // Page 0 replaces the adapter, and later pages append to its list and notify through
        // notifyDataSetChanged().
        if (resultsAdapter == null || currentPage == 0 || currentPage == -1) {
            resultsAdapter = new JobAdapter(this, results);
            recyclerView.setAdapter(resultsAdapter);
        } else if (currentPage > 0) {
            resultsAdapter.jobs.addAll(results);
            resultsAdapter.notifyDataSetChanged();
        }

        // The click listener is set again after every page and opens DetailActivity with the
        // tapped job serialized by Gson.
        if (resultsAdapter != null) {
            resultsAdapter.clickListener = new JobAdapter.JobClickListener() {
                public void onJobClick(JobDetails job) {

                    Intent intent = new Intent(SearchActivity.this, DetailActivity.class);
                    intent.putExtra("json", new Gson().toJson(job));
                    startActivity(intent);
                }
            };
        }

    }


    /**
     * Static bridge used by the retry button's listener.
     */
    public static void retryLoadPage(SearchActivity searchActivity, int page) {
        searchActivity.loadPage(page);
    }

    /**
     * A search needs at least one criterion: a spinner past position 0 or any text; here text of
     * only spaces passes, although loadPage then adds no key for it.
     */
    public static void performSearch(SearchActivity searchActivity) {
        if (!(searchActivity.employmentTypeSpinner.getSelectedItemPosition() > 0 || searchActivity.categorySpinner.getSelectedItemPosition() > 0 || searchActivity.regionSpinner.getSelectedItemPosition() > 0 || searchActivity.educationLevelSpinner.getSelectedItemPosition() > 0 || searchActivity.searchEditText.getText().toString().length() != 0)) {
            searchActivity.showToast(searchActivity.getString(R.string.please_fill_you_search_query));
        } else {
            // Clearing pageLoaded first blocks load-more while the new search is starting.
            searchActivity.pageLoaded = false;
            // A pending page of the previous search must not land in this one.
            if (searchActivity.searchRequest != null) searchActivity.searchRequest.cancel();
            if (searchActivity.resultsAdapter != null) {
                searchActivity.resultsAdapter.jobs.clear();
                searchActivity.resultsAdapter.notifyDataSetChanged();
            }
            // currentPage -1 makes loadPage show the loading view and showResults build a new
            // adapter.
            searchActivity.currentPage = -1;

            if (searchActivity.advancedSearchContainer.getVisibility() == View.VISIBLE) {
                searchActivity.hideAdvancedSearch();
            }
            searchActivity.loadPage(0);

            try {
                // When nothing has focus, a fresh View that is not attached to a window stands in,
                // so its window token is null.
                InputMethodManager imm = (InputMethodManager) searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusView = searchActivity.getCurrentFocus();
                if (focusView == null) {
                    focusView = new View(searchActivity);
                }
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);


            } catch (Exception ex) {

            }
        }
    }

    /**
     * The slide-up animation starts while the panel is hidden at once, and the icon switches back
     * to the expand image.
     */
    public final void hideAdvancedSearch() {
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        advancedSearchContainer.startAnimation(slideUp);
        advancedSearchContainer.setVisibility(View.GONE);
        expandImage.setImageResource(R.drawable.ic_vector_expand_button);
    }

    public final void showAdvancedSearch() {
        Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        advancedSearchContainer.startAnimation(slideDown);
        advancedSearchContainer.setVisibility(View.VISIBLE);
        expandImage.setImageResource(R.drawable.ic_vector_collaps_button);
    }

    /**
     * Static accessor the response listener uses to hide the loading view.
     */
    public static View getLoadingView(SearchActivity searchActivity) {
        return searchActivity.loadingView;
    }
}
