package taltedex.eh.com.utillibrary.util;

import java.io.File;

/**
 * Size of a file, or of all files under a folder, in B (unit 1), KB (2), MB (3) or GB (4).
 */
public class FileSizeUtil {

    public static double getFileOrFilesSize(String filePath, int sizeType) {
        double size = size(new File(filePath));
        for (int i = 1; i < sizeType; i++) {
            size /= 1024;
        }
        return size;
    }

    private static long size(File file) {
        if (file.isDirectory()) {
            long total = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    total += size(child);
                }
            }
            return total;
        }
        return file.length();
    }
}
