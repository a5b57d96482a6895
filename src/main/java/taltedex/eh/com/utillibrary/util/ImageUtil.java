package taltedex.eh.com.utillibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Bitmap scaling, rotation and JPEG compression, and the date a photo was taken.
 */
public class ImageUtil {

    /**
     * JPEG bytes of the picture, at the highest quality that stays within maxKB.
     */
    public static byte[] compressImageByQuality(String path, int maxKB) {
        return compressImageByQuality(BitmapFactory.decodeFile(path), maxKB);
    }

    public static byte[] compressImageByQuality(Bitmap bitmap, int maxKB) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKB && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * Scales the picture at path to width x height, writes it as JPEG to outPath and returns the
     * bytes written.
     */
    public static byte[] compressImage(String path, int width, int height, String outPath) throws Exception {
        Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(path), width, height, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        byte[] bytes = out.toByteArray();
        FileOutputStream file = new FileOutputStream(outPath);
        try {
            file.write(bytes);
        } finally {
            file.close();
        }
        return bytes;
    }

    /**
     * Half the width and height.
     */
    public static Bitmap compressMatrix(Bitmap bitmap) {
        return getScaleBitmap(bitmap, 0.5f);
    }

    public static Bitmap getScaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap setImgSize(Bitmap bitmap, float width, float height) {
        Matrix matrix = new Matrix();
        matrix.postScale(width / bitmap.getWidth(), height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap getRotateBitmap(Bitmap bitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * How far the photo at path is turned, from its EXIF orientation: 0, 90, 180 or 270.
     */
    public static int readPictureDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getDateFromImage(String path) {
        return getDateFromImage(new File(path));
    }

    /**
     * When the photo was taken, as "yyyy-MM-dd HH:mm:ss": its EXIF date, else the file's time.
     */
    public static String getDateFromImage(File file) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            String exif = new ExifInterface(file.getAbsolutePath()).getAttribute(ExifInterface.TAG_DATETIME);
            if (exif != null) {
                return format.format(new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ENGLISH).parse(exif));
            }
        } catch (Exception e) {
            // no EXIF date, the file's time is used
        }
        return format.format(new Date(file.lastModified()));
    }

    public static Bitmap getBitmapFromRes(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Decodes the Base64 picture and adds it to the phone's gallery; false when that fails.
     */
    public static boolean saveBase64ToGallery(Context context, String base64, String fileName, String description) {
        try {
            byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, description) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
