package sm.widget.banner.adapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Makes and fills the page views of a banner. Each model gets its own view, made once by
 * createItemView; bindItemView runs every time the page is shown.
 */
public interface BannerAdapter<M, V extends View> {

    V createItemView(Context context, M model, int viewType);

    /**
     * The fragment is the one attached to the banner, or null.
     */
    void bindItemView(Fragment fragment, M model, V itemView);
}
