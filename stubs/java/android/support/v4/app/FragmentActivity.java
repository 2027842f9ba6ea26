// Stand-in for the pre-androidx support FragmentActivity (com.android.support:support-fragment; not on the class
// path): AndPermission 1.1.2 names it (Fragment.getActivity()), so its classes verify only when it exists.
// Nothing in this app extends it.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
