// Stand-in for the video player service's check: available only where the video app is installed.
package c.b.b.c.a;

import android.content.Context;
import android.content.pm.PackageManager;

public class a_2 {

    public static c_2 a(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.youtube", 0);
            return c_2.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return c_2.SERVICE_MISSING;
        }
    }
}
