package sm.widget.banner.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import sm.widget.banner.view.GlideImageView;

/**
 * Shows each model (a url, file, uri or resource) as an image.
 */
public class GlideBannerAdapter implements BannerAdapter<Object, GlideImageView> {

    @Override
    public GlideImageView createItemView(Context context, Object model, int viewType) {
        return new GlideImageView(context);
    }

    @Override
    public void bindItemView(Fragment fragment, Object model, GlideImageView itemView) {
        itemView.attachFragment(fragment);
        itemView.display(model);
    }
}
