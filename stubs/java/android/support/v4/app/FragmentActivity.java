// Stand-in for the old support library's android.support.v4.app.FragmentActivity. Empty: it exists
// only so that Glide 3.7.0, which names this type in its Glide.with overloads, compiles against
// AndroidX. The app's activities are androidx FragmentActivity subclasses and never are this type.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
