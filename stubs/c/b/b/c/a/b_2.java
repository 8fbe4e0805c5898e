// Stand-in for the video player service's base activity: a plain activity.
package c.b.b.c.a;

import android.app.Activity;

public class b_2 extends Activity {
}
