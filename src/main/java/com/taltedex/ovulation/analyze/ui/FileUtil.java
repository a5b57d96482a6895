/*
 * Builds time-stamped PNG file paths under the public DCIM folder and writes NV21 camera frames
 * there as PNG images, rotated 90 degrees.
 */
package com.taltedex.ovulation.analyze.ui;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import com.taltedex.teststripdetector.TestStripDetector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

    public static File getInvalidTestStripPngFile(String type) {
        // The millisecond stamp keeps names distinct; with type "invalid" and model "AB 12", the
        // file is DCIM/TestStrips_invalid/invalid_android_AB_12_<stamp>.png, and with a null type
        // it is DCIM/TestStrips/android_AB_12_<stamp>.png.
        final String dateStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        String fileName = "android_" + Build.MODEL.replace(" ", "_") + "_" + dateStamp + ".png";
        if (type != null) {
            fileName = type + "_" + fileName;
        }

        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/TestStrips";
        if (type != null) {
            filePath += "_" + type;
        }
        return new File(filePath, fileName);
    }

    /**
     * The date argument is used as the directory path and is created if missing; fileName is
     * resolved inside it.
     */
    public static void nv21ToPng(byte[] nv21, int width, int height, String date, String fileName) {
        //filName：图片路径
        //nv21：需要写入的图像数据
        //width:需要写入的图像宽带
        //height:需要写入的图像高度
        try {
            File dir = new File(date);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Failed to create directory: " + dir.getAbsolutePath());
            }
            File file = new File(dir, fileName);
            //临时读取图像数据的数组
            int[] data = TestStripDetector.INSTANCE.yuv2argbAndRotate90(nv21, width, height);

            // Height and width are swapped because the pixels come back rotated 90 degrees, so a
            // 640x480 frame becomes a bitmap 480 wide and 640 tall.
            Bitmap bitmap = Bitmap.createBitmap(data, height, width, Bitmap.Config.ARGB_8888);
            //写入png图像
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }finally {
                // Recycling in finally frees the bitmap whether or not the write succeeds.
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
