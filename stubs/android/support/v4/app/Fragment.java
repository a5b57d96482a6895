// Stand-in for the Android Support Library (android.support.v4.app): the fragment type arouter-api and its route processor look for; it is androidx's.
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
