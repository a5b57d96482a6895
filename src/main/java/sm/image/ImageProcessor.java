package sm.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Starts image and file loads through Glide, scoped to a context or a fragment.
 */
public class ImageProcessor {

    private final RequestManager requestManager;

    private ImageProcessor(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /**
     * @param contextOrFragment a Context or an androidx Fragment
     */
    public static ImageProcessor with(Object contextOrFragment) {
        if (contextOrFragment instanceof Fragment) {
            return new ImageProcessor(Glide.with((Fragment) contextOrFragment));
        }
        return new ImageProcessor(Glide.with((Context) contextOrFragment));
    }

    /**
     * A load of the model as a drawable; asFile() turns it into a file load.
     */
    public ImageRequest<Drawable> loadBy(Object model) {
        return new ImageRequest<>(requestManager, model, false);
    }

    public ImageRequest<Drawable> loadDrawableBy(Object model) {
        return new ImageRequest<>(requestManager, model, false);
    }
}
