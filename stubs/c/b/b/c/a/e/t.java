// Stand-in for the video player service's device check: whether the device is a TV.
package c.b.b.c.a.e;

import android.content.pm.PackageManager;

public class t {

    public static boolean a(PackageManager manager) {
        return manager.hasSystemFeature("android.software.leanback");
    }
}
