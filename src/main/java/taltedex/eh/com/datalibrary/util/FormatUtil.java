package taltedex.eh.com.datalibrary.util;

import java.io.UnsupportedEncodingException;

/**
 * Text formatting for request parameters.
 */
public class FormatUtil {

    /**
     * The text URL-encoded as UTF-8.
     */
    public static String URLEncoder(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
