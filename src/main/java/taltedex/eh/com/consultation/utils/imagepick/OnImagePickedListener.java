package taltedex.eh.com.consultation.utils.imagepick;

import java.io.File;

/**
 * Told how picking an image for a request ended.
 */
public interface OnImagePickedListener {

    void onImagePicked(int requestCode, File file);

    void onImagePickError(int requestCode, Exception e);

    void onImagePickClosed(int requestCode);
}
