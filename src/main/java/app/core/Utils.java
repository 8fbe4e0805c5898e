/*
 * Static helpers with no shared mutable state besides the placeholder table. The parsers,
 * formatters and number reader never throw on bad input; they fall back to an empty list, the raw
 * text or zero, and callers get no sign that this happened. The link openers start activities from
 * the given context: openStorePage falls back to openWebPage, which sends its own failures to
 * logError.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import app.model.JobDetails;
import app.model.NamedValue;

import com.syvefen.hulesera.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's shared helpers: API query suffix, network check, response parsing, display text,
 * placeholder images, outside links and logging.
 */
public class Utils {

    /**
     * placeholderImage's modulo uses this length, so adding a drawable here widens the cycle with
     * no other change.
     */
    private static final int[] PLACEHOLDERS = {
            R.drawable.placeholder_1, R.drawable.placeholder_2, R.drawable.placeholder_3 };

    /**
     * The suffix every API call appends: "&version=" and the app's version code.
     */
    public static String apiQuerySuffix(Context context) {
        // Stays 0 when the package lookup throws, so the suffix then reads "&version=0".
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception ignored) {
        }
        return "&version=" + versionCode;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service and no active network both give false below.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The jobs under key; missing fields read as "", a missing or broken list as empty.
     */
    public static List<JobDetails> parseJobs(String json, String key) {
        List<JobDetails> jobs = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(json).optJSONArray(key);
            // The null check in the loop condition covers a missing key or a non-array value,
            // giving an empty list.
            for (int i = 0; array != null && i < array.length(); i++) {
                // getJSONObject throws on an element that is not an object, and the catch then
                // ends the loop: jobs added before it are kept and later ones are dropped.
                JSONObject o = array.getJSONObject(i);
                // A missing minAge or maxAge reads as 0, and the eighth argument is not taken from
                // the JSON.
                jobs.add(new JobDetails(o.optString("id"), o.optString("title"), o.optString("company"),
                        o.optString("category"), o.optString("type"), o.optString("link"),
                        o.optString("summary"), "", o.optString("deadline"), o.optString("region"),
                        o.optString("contact"), o.optString("email"), o.optString("phone"),
                        o.optString("website"), o.optInt("minAge"), o.optInt("maxAge"),
                        o.optString("province"), o.optString("city"), o.optString("country"),
                        o.optString("address"), o.optString("photo"), o.optString("banner")));
            }
        } catch (Exception ignored) {
        }
        return jobs;
    }

    public static List<NamedValue> parseNamedValues(String json, String key) {
        List<NamedValue> values = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(json).optJSONArray(key);
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // A missing count reads as 0, and a bad element ends the list early, as in
                // parseJobs.
                values.add(new NamedValue(o.optString("name"), o.optString("value"), o.optInt("count")));
            }
        } catch (Exception ignored) {
        }
        return values;
    }

    public static int parseIntOrZero(String text) {
        try {
            // trim lets " 42 " give 42; null, "4.5" or an out-of-range value such as "3000000000"
            // all throw and give 0.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * A job's "yyyy-MM-dd HH:mm:ss" date as a short date; other text is shown as it is.
     */
    public static String formatJobDate(String text) {
        try {
            // For example "2025-05-08 09:30:00" becomes "8 May 2025"; Locale.US keeps English
            // month names on any device. Null text throws here, so the catch returns "".
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
            return new SimpleDateFormat("d MMM yyyy", Locale.US).format(date);
        } catch (Exception e) {
            return nullToEmpty(text);
        }
    }

    public static String formatHomeDate(long time) {
        // Zero gives ""; any other time is shown in the default time zone, for example "Thursday,
        // 8 May 2025".
        return time == 0 ? "" : new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.US).format(new Date(time));
    }

    public static int placeholderImage(int position) {
        // Math.abs lets negative positions map too: 4 and -4 both give 4 % 3 = 1, the second
        // drawable.
        return PLACEHOLDERS[Math.abs(position) % PLACEHOLDERS.length];
    }

    public static int placeholderImage(Context context, int width, int height) {
        // Only the aspect decides, and equal sides count as square.
        return width > height ? R.drawable.placeholder_wide : R.drawable.placeholder_square;
    }

    public static void openWebPage(Context context, String url) {
        try {
            // Any failure, including no app for the URL, is logged rather than thrown.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            logError("Cannot open " + url, e);
        }
    }

    /**
     * Opens the store page of the package, or its web page when no store app is there.
     */
    public static void openStorePage(Context context, String packageName) {
        try {
            // Only ActivityNotFoundException falls back to the web page; other exceptions reach
            // the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openWebPage(context, "http://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static void logError(String message, Throwable throwable) {
        // Both log methods share one tag, so the app's entries filter together.
        Log.e("hulesera", message, throwable);
    }

    public static void logWarning(String message, Throwable throwable) {
        Log.w("hulesera", message, throwable);
    }
}
