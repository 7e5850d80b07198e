package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentActivity, which Glide's with(...) overloads name and
 * pass on as an Activity; the app passes none.
 */
public class FragmentActivity extends android.app.Activity {
}
