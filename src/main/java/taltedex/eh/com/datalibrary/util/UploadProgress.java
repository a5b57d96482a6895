/*
 * Holds a static progress method whose body is empty, so calling it has no effect.
 */
package taltedex.eh.com.datalibrary.util;

public abstract class UploadProgress {

    public static void onUploadProgress(S3Upload.UploadResult uploadResult,int totalPercent,long write,long total){
    };
}
