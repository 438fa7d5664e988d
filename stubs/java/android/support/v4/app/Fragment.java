// Stand-in for the old support library's android.support.v4.app.Fragment. Empty: it exists only so
// that Glide 3.7.0, which names this type in its Glide.with overloads, compiles against AndroidX.
// The app's fragments are androidx.fragment.app.Fragment and never reach these overloads.
package android.support.v4.app;

public class Fragment {
}
