/*
 * Builds the job API's base and api URLs, using https above SDK level 21 and http otherwise, and
 * lets the api.base system property replace the scheme and host.
 */
package app.data;

import android.os.Build;

public class ApiEndpoints {

    public static String baseUrl(){
        if(Build.VERSION.SDK_INT > 21)
            return host("https://jobboard.example/JobApi/");
        else
            return host("http://jobboard.example/JobApi/");
    }

    public static String apiUrl(){
        if(Build.VERSION.SDK_INT > 21)
            return host("https://jobboard.example/JobApi/index.php/api/");
        else
            return host("http://jobboard.example/JobApi/index.php/api/");
    }

    /**
     * The system property api.base (e.g. "http://127.0.0.1:8089/") replaces the scheme and host
     * when set.
     */
    private static String host(String url){
        String base = System.getProperty("api.base");
        // Keeps the path from JobApi/ onward and puts base in front of it, so base must end with a
        // slash; with the property unset the URL is returned unchanged.
        return base == null ? url : base + url.substring(url.indexOf("JobApi/"));
    }
}
