package taltedex.eh.com.utillibrary.util;

import android.content.Context;
import android.content.res.Configuration;

public class DarkModeUtils {

    /**
     * True while the context shows the night (dark) theme.
     */
    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
