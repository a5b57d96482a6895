/*
 * Static file helpers built on java.io and the Android content resolver. Every byte copy goes
 * through the private copy loop, with streams in try-with-resources so both ends close even when a
 * step fails. The public methods that open streams catch any exception. They report it as false or
 * null, or, in the void methods, only print it. The media helpers copy a content uri into an app
 * folder through saveUri. getImageDateTime reads a photo's date from such a cache copy through
 * ImageUtil.
 */
package taltedex.eh.com.utillibrary.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import taltedex.eh.com.shop2.LocalApplication;

/**
 * Files on the device: saving pictures, copying, deleting, and copies of picked media in the app's
 * own folders.
 */
public class FileUtil {

    public static boolean existSDCard() {
        // True only when shared storage is mounted read-write; a read-only mount counts as false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Writes the bitmap as JPEG to path.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 100 is the highest JPEG quality. The result is compress's own success flag;
            // if path cannot be opened, the catch returns false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void saveBitmap(String path, byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The bytes are written as they are, with no check that they form a picture.
            out.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as JPEG to the file bitName in the folder filePath, making the folder.
     */
    public static void saveBitmap(String filePath, Bitmap bitmap, String bitName) {
        // The result of mkdirs is not checked. If the folder cannot be made, the write below fails
        // and is caught there.
        new File(filePath).mkdirs();
        saveBitmap(new File(filePath, bitName).getAbsolutePath(), bitmap);
    }

    public static void copyFile(String fromFile, String toFile) {
        // toFile is created or truncated. Its folder must already exist, because no folders are
        // made here.
        try (InputStream in = new FileInputStream(fromFile); OutputStream out = new FileOutputStream(toFile)) {
            copy(in, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies everything under fromFile into toFile, making the folders.
     */
    public static void copyFolder(String fromFile, String toFile) {
        File to = new File(toFile);
        to.mkdirs();
        File[] children = new File(fromFile).listFiles();
        // listFiles returns null when fromFile is not a folder or cannot be read. The method then
        // stops, after having made only the target folder.
        if (children == null) {
            return;
        }
        for (File child : children) {
            File target = new File(to, child.getName());
            // The recursion mirrors the tree. Subfolders are copied the same way, and files go
            // through copyFile, which overwrites files of the same name in the target.
            if (child.isDirectory()) {
                copyFolder(child.getAbsolutePath(), target.getAbsolutePath());
            } else {
                copyFile(child.getAbsolutePath(), target.getAbsolutePath());
            }
        }
    }

    /**
     * Copies the asset assetName to destPath.
     */
    public static void copyAssetsFile(Context context, String assetName, String destPath) {
        File dest = new File(destPath);
        // A bare file name has no parent, so no folder is made for it.
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Returns false for folders and missing paths; only a regular file is removed.
        return file.isFile() && file.delete();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.isFile() && file.delete();
    }

    /**
     * The file's MD5 as 32 lowercase hex digits; null when it cannot be read.
     */
    public static String getMd5ByFile(File file) {
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                md5.update(buffer, 0, read);
            }
            // Signum 1 makes BigInteger read the digest as unsigned, and %032x pads leading zeros.
            // So a digest starting with 0x0F gives "0f..." and still has 32 digits.
            return String.format("%032x", new java.math.BigInteger(1, md5.digest()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Deletes the folder and everything under it.
     */
    public static boolean deleteDirectory(String filePath) {
        File dir = new File(filePath);
        // Only folders get past this check; a plain file path returns false here.
        if (!dir.isDirectory()) {
            return false;
        }
        return DeleteFileOrDir(filePath);
    }

    public static boolean DeleteFileOrDir(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are removed depth-first, before their folder, because File.delete fails
                // on a non-empty folder. The children's results are ignored, so a file that could
                // not be removed shows up only as a false from the final delete.
                DeleteFileOrDir(child.getAbsolutePath());
            }
        }
        return file.delete();
    }

    /**
     * Adds the picture at path to the phone's gallery.
     */
    public static boolean RefreshPhotoAlbum(Context context, String path) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // Each call inserts a new gallery entry under the file's name and marks it as JPEG,
        // whatever the file really holds.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert returns null when the provider refuses the row. Nothing is copied then.
        if (uri == null) {
            return false;
        }
        // The file's bytes are streamed into the new entry. A failure at either end returns false.
        try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            copy(in, out);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A copy of the picked media in the app's own pictures folder.
     */
    public static File saveMediaUriToAppSpecificDir(Context context, Uri uri, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable. The copy then goes
        // to the internal files folder instead.
        return saveUri(context, uri, new File(dir != null ? dir : context.getFilesDir(), fileName));
    }

    /**
     * A copy of the picked media in the app's cache folder.
     */
    public static File saveMediaUriToAppCacheDir(Context context, Uri uri, String fileName) {
        return saveUri(context, uri, new File(context.getCacheDir(), fileName));
    }

    /**
     * The file path behind a file: or content: uri; null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        // A file: uri carries its path directly; any other uri is looked up through the DATA
        // column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row's DATA value is used.
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * When the picked photo was taken, as "yyyy-MM-dd HH:mm:ss"; null when it cannot be read.
     */
    public static String getImageDateTime(Uri uri) {
        // The fixed name means each call overwrites the previous cache copy. The date is read from
        // that copy, not from the uri.
        File copy = saveMediaUriToAppCacheDir(LocalApplication.getInstance(), uri, "ImageDateTime.jpg");
        return copy == null ? null : ImageUtil.getDateFromImage(copy);
    }

    private static File saveUri(Context context, Uri uri, File file) {
        // The target file is created or overwritten. Any failure returns null, and whatever was
        // written before it stays in the file.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int read;
        // A read of -1 marks the end of the stream. Only the count read into each block is
        // written, so a short last block adds no stale bytes. For example, a 20000-byte file is
        // read as 8192, 8192 and 3616.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
