package taltedex.eh.com.utillibrary.util;

import android.content.ComponentName;
import android.content.Intent;

/**
 * Keeps a shop sign-in going across screens: a screen opened for it carries "shopSsoRequestId",
 * and every screen of this app it starts gets the same id.
 */
public class ShopLoginFlow {

    private static final String EXTRA_REQUEST_ID = "shopSsoRequestId";

    public static void forward(Intent from, Intent to, String packageName) {
        if (from == null || to == null || to.hasExtra(EXTRA_REQUEST_ID)) {
            return;
        }
        String requestId = from.getStringExtra(EXTRA_REQUEST_ID);
        ComponentName component = to.getComponent();
        if (requestId != null && component != null && packageName.equals(component.getPackageName())) {
            to.putExtra(EXTRA_REQUEST_ID, requestId);
        }
    }
}
