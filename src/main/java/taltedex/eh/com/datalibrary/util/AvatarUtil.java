package taltedex.eh.com.datalibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import taltedex.eh.com.datalibrary.main.MemData;

/**
 * The user's avatar picture kept in the app's cache folder under MemData.avatarLocalImageName.
 */
public class AvatarUtil {

    public static String getAvatarPath(Context context) {
        return new File(context.getExternalCacheDir(), String.valueOf(MemData.avatarLocalImageName)).getAbsolutePath();
    }

    /**
     * Stores the picture at path as the avatar (JPEG) and returns the avatar's path; a picture
     * that cannot be read or written leaves the original path.
     */
    public static String saveAvatarBitmap(String path, Context context) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        String avatarPath = getAvatarPath(context);
        try (FileOutputStream out = new FileOutputStream(avatarPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return avatarPath;
        } catch (IOException e) {
            return path;
        }
    }
}
