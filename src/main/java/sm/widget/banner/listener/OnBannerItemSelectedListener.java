package sm.widget.banner.listener;

import android.view.View;

public interface OnBannerItemSelectedListener<M> {

    /**
     * position is the model index of the new page and lastPosition the one of the page before.
     */
    void onItemSelected(View view, M model, int position, int lastPosition);
}
