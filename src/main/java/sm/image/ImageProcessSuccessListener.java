/*
 * Callback that receives a loaded result, typed by the request's T.
 */
package sm.image;

public interface ImageProcessSuccessListener<T> {

    void onSuccess(T getByUrl);
}
