/*
 * Receives the view of a tapped banner page, with its model and position.
 */
package sm.widget.banner.listener;

import android.view.View;

public interface OnBannerItemClickListener<M> {

    void OnItemClick(View view, M model, int position);
}
