// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a header with an arrow and a text that reads "pull down", "release
// to refresh" or "refreshing" as the pull goes on.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

public class SinaRefreshView extends FrameLayout implements IHeaderView {
    private final ImageView mArrow;
    private final TextView mText;
    /**
     * These default texts are English in this stub; the library's own defaults are Chinese.
     */
    private String mPullDownStr = "Pull down to refresh";
    private String mReleaseRefreshStr = "Release to refresh";
    private String mRefreshingStr = "Refreshing";

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        mArrow = new ImageView(context);
        mText = new TextView(context);
        mText.setText(mPullDownStr);
        row.addView(mArrow);
        row.addView(mText);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setArrowResource(int resId) {
        mArrow.setImageResource(resId);
    }

    public void setPullDownStr(String text) {
        mPullDownStr = text;
        mText.setText(text);
    }

    public void setReleaseRefreshStr(String text) {
        mReleaseRefreshStr = text;
    }

    public void setRefreshingStr(String text) {
        mRefreshingStr = text;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        mText.setText(fraction < 1f ? mPullDownStr : mReleaseRefreshStr);
        mArrow.setRotation(fraction < 1f ? 0f : 180f);
        mArrow.setVisibility(VISIBLE);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        onPullingDown(fraction, maxHeadHeight, headHeight);
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        // Only the text changes and the arrow hides here; the library's header also shows and
        // starts an animated loading image while refreshing.
        mText.setText(mRefreshingStr);
        mArrow.setVisibility(GONE);
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        mArrow.setVisibility(VISIBLE);
        mArrow.setRotation(0f);
        mText.setText(mPullDownStr);
    }
}
