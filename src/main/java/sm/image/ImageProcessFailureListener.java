/*
 * Callback that receives the exception when an image load fails.
 */
package sm.image;

public interface ImageProcessFailureListener {

    void onFailure(Exception e);
}
