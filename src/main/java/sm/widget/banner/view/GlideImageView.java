/*
 * Shows an image loaded through ImageProcessor, using the attached Fragment as the request context
 * when one is set and the view's Context otherwise. Each display call first restores the scale
 * type captured at construction. It switches to center-crop only when the load succeeds, so the
 * default scaling stays in effect until then.
 */
package sm.widget.banner.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import sm.image.ImageProcessSuccessListener;
import sm.image.ImageProcessor;

@SuppressLint("AppCompatCustomView")
public class GlideImageView extends ImageView implements NetworkView {

    private Fragment fragment;
    /**
     * Field initializers run after the ImageView constructor, so this holds the scale type from
     * XML attributes or the platform default.
     */
    private final ScaleType defaultScaleType = getScaleType();

    public GlideImageView(Context context) {
        this(context, null);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void display(Object url) {
        setScaleType(defaultScaleType);
        ImageProcessor.with(fragment == null ? getContext() : fragment)
                .loadDrawableBy(url)
                .onSuccess(new ImageProcessSuccessListener<Drawable>() {
                    @Override
                    public void onSuccess(Drawable getByUrl) {
                        setScaleType(ScaleType.CENTER_CROP);
                    }
                })
                .into(GlideImageView.this);
    }
}
