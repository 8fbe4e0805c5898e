package app.data;

import android.os.Build;

public class ApiEndpoints {

    /**
     * API 22 and above use HTTPS; API 21 and below use plain HTTP for the same path.
     */
    public static String baseUrl(){
        if(Build.VERSION.SDK_INT > 21)
            return "https://jobboard.example/JobApi/";
        else
            return "http://jobboard.example/JobApi/";
    }

    public static String apiUrl(){
        if(Build.VERSION.SDK_INT > 21)
            return "https://jobboard.example/JobApi/index.php/api/";
        else
            return "http://jobboard.example/JobApi/index.php/api/";
    }
}
