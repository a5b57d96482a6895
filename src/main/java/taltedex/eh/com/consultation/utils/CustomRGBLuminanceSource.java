/*
 * Copies a bitmap's ARGB pixels into an int array and lets ZXing's RGBLuminanceSource convert
 * them, forwarding row and matrix reads to it so a decoder can scan the picture.
 */
package taltedex.eh.com.consultation.utils;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;

/**
 * ZXing's luminance source over a bitmap's pixels, for reading a QR code from a picture.
 */
public class CustomRGBLuminanceSource extends LuminanceSource {

    private final RGBLuminanceSource source;

    public CustomRGBLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels(bitmap));
    }

    private static int[] pixels(Bitmap bitmap) {
        // One int per pixel with a stride of the width, so a 100×50 bitmap fills 5000 entries in
        // row order.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
