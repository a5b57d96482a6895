/*
 * Builds an Android ExifInterface that reads image metadata from an open input stream, passing any
 * IOException to the caller.
 */
package com.taltedex.ovulation.analyze.ui;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public abstract class ExifReader {

    public static ExifInterface createExifInterface(InputStream file) throws IOException {
        return new ExifInterface(file);
    }

}
