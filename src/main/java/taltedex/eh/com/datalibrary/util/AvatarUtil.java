package taltedex.eh.com.datalibrary.util;

import android.content.Context;

import java.io.File;

import taltedex.eh.com.datalibrary.main.MemData;

/**
 * The user's avatar picture kept in the app's cache folder under MemData.avatarLocalImageName.
 */
public class AvatarUtil {

    public static String getAvatarPath(Context context) {
        return new File(context.getExternalCacheDir(), String.valueOf(MemData.avatarLocalImageName)).getAbsolutePath();
    }
}
