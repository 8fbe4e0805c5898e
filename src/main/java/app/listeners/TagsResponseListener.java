/*
 * Handles the tags JSON object delivered to this callback. Each tag value is stored as a
 * notification category in the job database, and a default-preferences flag records that the tags
 * were updated.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import c.f.h1;

import app.data.JobDatabase;

import com.syvefen.hulesera.activities.JobActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TagsResponseListener implements h1.i {

    public final JobActivity activity;

    public TagsResponseListener(JobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject tags) {
        // The log step is guarded so that a failure there cannot stop the stores below.
        if (tags != null) {
            try {
                Log.d("tagsAvailable", "tagsAvailable: " + tags.toString());
            } catch (Exception e) {
            }
        }

        try {
            JobDatabase jobDatabase = new JobDatabase(activity);
            // With null tags this call throws, the outer catch swallows the exception, and the
            // updated flag is not written.
            Iterator iterator = tags.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // A value that cannot be read is skipped, and the loop goes on with the next key.
                try {
                    Object category = tags.get(key);
                    // Every letter c is removed from the value, so "c12" is stored as "12".
                    jobDatabase.insertNotification(category.toString().replace("c", ""));
                    Log.d("tagsAvailable", "tagsAvailable: " + category.toString());
                } catch (JSONException e) {
                }
                jobDatabase.close();
            }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("is_onesignal_tag_updated", true);
                // commit writes synchronously, so the flag is saved before the callback returns.
                editor.commit();
            }
        } catch (Exception e) {

        }

    }
}
