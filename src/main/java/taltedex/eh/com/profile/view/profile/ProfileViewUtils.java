/*
 * Abstract holder for a static helper taking a ProfileView and a raw List.
 */
package taltedex.eh.com.profile.view.profile;

import java.util.List;

public abstract class ProfileViewUtils {

    public static void attachProfileView(ProfileView profileView, List list) {

    }

}
