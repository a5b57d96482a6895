/*
 * Builds the FileProvider authority by appending ".provider" to the app's package name.
 */
package taltedex.eh.com.datalibrary.util;

import android.content.Context;

public class ProviderUtil {
    /**
     * 获取 FileProvider 的 authority
     */
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
