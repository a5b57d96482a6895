/*
 * String labels for the ways a test image was obtained, kept as plain constants.
 */
package com.taltedex.ovulation.analyze.comm;

/**
 * @brief 测试图片的来源。
 */
public interface ImageSource {
    public static final String Automatic = "Automatic";
    public static final String Manually = "Manually";
    public static final String Auto_manually = "Auto-manually";
    public static final String Album = "Album";
}
