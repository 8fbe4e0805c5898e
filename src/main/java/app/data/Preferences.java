/*
 * Each helper fetches the default SharedPreferences for the given context on every call. Reads
 * return the caller's default when the key is absent or no preferences object comes back. Writes
 * commit synchronously and pass on commit's boolean result.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 *  Reads and writes values in the default shared preferences.
 */

public class Preferences {

    /**
     * getInt throws ClassCastException if the key holds a value that is not an int; the default is
     * not returned in that case.
     */
    public static int readInt(Context context, String prefKey, int prefValue){
        int value = prefValue;

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if(sharedPrefs != null)
            value = sharedPrefs.getInt(prefKey, prefValue);

        return value;
    }

    public static String readString(Context context, String prefKey, String prefValue){
        String value = prefValue;

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if(sharedPrefs != null)
            value = sharedPrefs.getString(prefKey, prefValue);

        return value;
    }

    public static boolean writeInt(Context context, String prefKey, int value){
        boolean isSaved = false;

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if(sharedPrefs != null){
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putInt(prefKey, value);
            // commit blocks until the value is written to storage and returns false if writing
            // failed; isSaved stays false when no preferences object was obtained.
            isSaved = editor.commit();
        }

        return isSaved;
    }

    public static boolean writeString(Context context, String prefKey, String value){
        boolean isSaved = false;

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if(sharedPrefs != null){
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(prefKey, value);
            isSaved = editor.commit();
        }

        return isSaved;
    }
}
