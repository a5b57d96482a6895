/*
 * A plain centred text used as the footer of a TwinklingRefreshLayout: the two setters switch
 * between a blank footer and the no-data message, and the pull callbacks of IBottomView are left
 * empty, so the footer never animates.
 */
package taltedex.eh.com.utillibrary.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;

import taltedex.eh.com.utillibrary.R;

/**
 * The load-more footer of a refresh layout: blank while more pages can come, "no data" once the
 * list has reached its end.
 */
public class TwinklingRefreshLayoutLoadingView extends TextView implements IBottomView {

    public TwinklingRefreshLayoutLoadingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setHintMoreData() {
        setText("");
    }

    public void setHintNoneMoreData() {
        // The text comes from the common_no_data string resource, so it follows the app's locale.
        setText(R.string.common_no_data);
    }

    @Override
    public View getView() {
        // The layout takes this TextView itself as the footer view.
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void reset() {
    }
}
