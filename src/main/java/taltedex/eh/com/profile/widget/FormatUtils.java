package taltedex.eh.com.profile.widget;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Input checks of the sign-up and sign-in fields.
 */
public class FormatUtils {

    /**
     * A well-formed email address.
     */
    public static boolean isEmail(String str) {
        return !TextUtils.isEmpty(str) && Patterns.EMAIL_ADDRESS.matcher(str.trim()).matches();
    }

    /**
     * A name (or password) of 1 to 50 characters.
     */
    public static boolean iskName(String str) {
        return str != null && str.length() > 0 && str.length() <= 50;
    }

    /**
     * A password of at least 6 characters.
     */
    public static boolean iskPwd(String str) {
        return str != null && str.length() >= 6;
    }
}
