package base;

import android.app.Activity;

/** The common superclass of the app's screens: a plain Activity (the callers use nothing beyond its API). */
public class BaseActivity extends Activity {
}
