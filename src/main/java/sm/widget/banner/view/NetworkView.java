/*
 * Lets a view receive a Fragment to scope its loading requests.
 */
package sm.widget.banner.view;

import androidx.fragment.app.Fragment;

public interface NetworkView {

    void attachFragment(Fragment fragment);
}
