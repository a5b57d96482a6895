/*
 * Turns a stored model and options into one Glide load and routes the result to the listeners.
 * builder() converts the flags into a Glide RequestBuilder. load() sends it to a target with no
 * view. into(view) either attaches listeners and loads straight into the view, or, for a file
 * load, wraps the success listener so the finished file is then loaded into the view. Options take
 * effect only if set before load() or into() is called.
 */
package sm.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * One load: a drawable, or with asFile() the downloaded file. The result goes to the success or
 * failure listener, and with into(view) also to the view (a file is shown there once it is on
 * disk).
 */
public class ImageRequest<T> {

    private final RequestManager requestManager;
    private final Object model;
    private final boolean asFile;
    private boolean onlyCache;
    private int placeholderId;
    private ImageProcessSuccessListener<T> successListener;
    private ImageProcessFailureListener failureListener;

    ImageRequest(RequestManager requestManager, Object model, boolean asFile) {
        this.requestManager = requestManager;
        this.model = model;
        this.asFile = asFile;
    }

    /**
     * Returns a new request with onlyCache, the placeholder and the failure listener copied. The
     * success listener is not copied because T changes to File, so onSuccess must be set after
     * asFile().
     */
    public ImageRequest<File> asFile() {
        ImageRequest<File> request = new ImageRequest<>(requestManager, model, true);
        request.onlyCache = onlyCache;
        request.placeholderId = placeholderId;
        request.failureListener = failureListener;
        return request;
    }

    /**
     * The load fails unless the result is already in Glide's caches.
     */
    public ImageRequest<T> onlyCache() {
        this.onlyCache = true;
        return this;
    }

    /**
     * A resource shown while loading; 0 or less shows none.
     */
    public ImageRequest<T> placeholder(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    public ImageRequest<T> onSuccess(ImageProcessSuccessListener<T> successListener) {
        this.successListener = successListener;
        return this;
    }

    public ImageRequest<T> onFailure(ImageProcessFailureListener failureListener) {
        this.failureListener = failureListener;
        return this;
    }

    /**
     * Loads without a view.
     */
    @SuppressWarnings("unchecked")
    public void load() {
        // Each call starts a new Glide load into a fresh target tied to no view. The cast to T
        // holds because builder() picks asFile or asDrawable to match how the request was made.
        builder().into(new CustomTarget<Object>() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
                if (successListener != null) {
                    successListener.onSuccess((T) resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A custom target gets no GlideException, so the failure listener receives a
                // generic exception naming the model.
                if (failureListener != null) {
                    failureListener.onFailure(new Exception("load failed: " + model));
                }
            }

            // The target keeps no reference to the resource, so there is nothing to release when
            // Glide clears it.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void into(final ImageView view) {
        // For a file load, the success listener is replaced in place by a wrapper. The wrapper
        // loads the downloaded file into the view with a second Glide request, then calls the
        // listener saved beforehand.
        if (asFile) {
            final ImageProcessSuccessListener<T> fileListener = successListener;
            successListener = file -> {
                requestManager.load((File) file).into(view);
                if (fileListener != null) {
                    fileListener.onSuccess(file);
                }
            };
            load();
            return;
        }
        // The double cast is needed because builder() returns RequestBuilder<Object>; here asFile
        // is false, so the builder came from asDrawable.
        RequestBuilder<Drawable> builder = (RequestBuilder<Drawable>) (RequestBuilder<?>) builder();
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object m, @NonNull Target<Drawable> target, boolean isFirstResource) {
                if (failureListener != null) {
                    // Glide's own exception is passed on when it has one; otherwise a generic
                    // exception naming the model is used.
                    failureListener.onFailure(e == null ? new Exception("load failed: " + model) : e);
                }
                // Returning false lets Glide carry on with its normal handling, so the view still
                // shows any error drawable, and on success the resource is still set on the view.
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object m, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                if (successListener != null) {
                    successListener.onSuccess((T) resource);
                }
                return false;
            }
        }).into(view);
    }

    @SuppressWarnings("unchecked")
    private RequestBuilder<Object> builder() {
        // The resource type is fixed first, then the model and cache flag. With
        // onlyRetrieveFromCache(true), a result that is not cached makes the load fail instead of
        // fetching.
        RequestBuilder<?> builder = asFile ? requestManager.asFile() : requestManager.asDrawable();
        builder = builder.load(model).onlyRetrieveFromCache(onlyCache);
        // The placeholder is applied only for a positive id, so the default 0 adds none.
        if (placeholderId > 0) {
            builder = builder.placeholder(placeholderId);
        }
        return (RequestBuilder<Object>) builder;
    }
}
