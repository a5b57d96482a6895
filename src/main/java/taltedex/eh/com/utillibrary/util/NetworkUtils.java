package taltedex.eh.com.utillibrary.util;

import android.content.Context;

public class NetworkUtils {

    /**
     * True while the phone has a connected network.
     */
    public static boolean checkNetwork(Context context) {
        return InternetUtil.hasInternet(context);
    }
}
