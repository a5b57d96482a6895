// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): wraps a scrolling content view; pulling it down past the header height
// starts a refresh, pulling it up at its end starts loading more; the owner calls
// finishRefreshing / finishLoadmore when done.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private IHeaderView mHeaderView;
    private IBottomView mBottomView;
    private View mTargetView;
    private RefreshListenerAdapter mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private final float mHeadHeight;
    private final float mMaxHeadHeight;
    private final int mTouchSlop;
    private float mDownY;
    private float mPull;
    private int mDirection;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeadHeight = 80 * density;
        mMaxHeadHeight = 120 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View target() {
        if (mTargetView != null) return mTargetView;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeaderView == null || child != mHeaderView.getView()) && (mBottomView == null || child != mBottomView.getView())) {
                return child;
            }
        }
        return null;
    }

    public void setHeaderView(IHeaderView headerView) {
        if (mHeaderView != null) removeView(mHeaderView.getView());
        mHeaderView = headerView;
        if (headerView != null) {
            addView(headerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) mHeadHeight, Gravity.TOP));
            headerView.getView().setTranslationY(-mHeadHeight);
        }
    }

    public void setBottomView(IBottomView bottomView) {
        if (mBottomView != null) removeView(mBottomView.getView());
        mBottomView = bottomView;
        if (bottomView != null) {
            addView(bottomView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) mHeadHeight, Gravity.BOTTOM));
            bottomView.getView().setTranslationY(mHeadHeight);
        }
    }

    public void setTargetView(View targetView) {
        mTargetView = targetView;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /**
     * The target and header or footer are moved to the new offset at once here; the library
     * animates these moves, including the slide back when a refresh or load ends.
     */
    private void moveBy(float offset) {
        View t = target();
        if (t != null) t.setTranslationY(offset);
        if (offset >= 0 && mHeaderView != null) mHeaderView.getView().setTranslationY(offset - mHeadHeight);
        if (offset <= 0 && mBottomView != null) mBottomView.getView().setTranslationY(mHeadHeight + offset);
    }

    public void startRefresh() {
        if (mRefreshing || !mEnableRefresh) return;
        mRefreshing = true;
        moveBy(mHeadHeight);
        if (mHeaderView != null) mHeaderView.startAnim(mMaxHeadHeight, mHeadHeight);
        if (mListener != null) mListener.onRefresh(this);
    }

    public void startLoadMore() {
        if (mLoadingMore || !mEnableLoadmore) return;
        mLoadingMore = true;
        moveBy(-mHeadHeight);
        if (mBottomView != null) mBottomView.startAnim(mMaxHeadHeight, mHeadHeight);
        if (mListener != null) mListener.onLoadMore(this);
    }

    public void finishRefreshing() {
        mRefreshing = false;
        if (mHeaderView != null) {
            // The finish listener here does nothing, and the header is reset and moved back
            // straight away; the library slides the header back only once the header calls
            // onAnimEnd.
            mHeaderView.onFinish(new OnAnimEndListener() {
                @Override
                public void onAnimEnd() {
                }
            });
            mHeaderView.reset();
        }
        moveBy(0);
        if (mListener != null) mListener.onFinishRefresh();
    }

    public void finishLoadmore() {
        mLoadingMore = false;
        if (mBottomView != null) {
            mBottomView.onFinish();
            mBottomView.reset();
        }
        moveBy(0);
        if (mListener != null) mListener.onFinishLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View t = target();
        if (mRefreshing || mLoadingMore || t == null) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mEnableRefresh && !t.canScrollVertically(-1)) {
                    mDirection = 1;
                    return true;
                }
                if (dy < -mTouchSlop && mEnableLoadmore && !t.canScrollVertically(1)) {
                    mDirection = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDirection == 0) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mPull = Math.max(-mMaxHeadHeight, Math.min(mMaxHeadHeight, (ev.getY() - mDownY) / 2));
                if (mDirection > 0 && mPull > 0) {
                    moveBy(mPull);
                    if (mHeaderView != null) mHeaderView.onPullingDown(mPull / mHeadHeight, mMaxHeadHeight, mHeadHeight);
                    if (mListener != null) mListener.onPullingDown(this, mPull / mHeadHeight);
                } else if (mDirection < 0 && mPull < 0) {
                    moveBy(mPull);
                    if (mBottomView != null) mBottomView.onPullingUp(-mPull / mHeadHeight, mMaxHeadHeight, mHeadHeight);
                    if (mListener != null) mListener.onPullingUp(this, -mPull / mHeadHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDirection > 0) {
                    if (mListener != null) mListener.onPullDownReleasing(this, mPull / mHeadHeight);
                    if (mPull >= mHeadHeight) {
                        startRefresh();
                    } else {
                        moveBy(0);
                        if (mListener != null) mListener.onRefreshCanceled();
                    }
                } else {
                    if (mListener != null) mListener.onPullUpReleasing(this, -mPull / mHeadHeight);
                    if (-mPull >= mHeadHeight / 2) {
                        startLoadMore();
                    } else {
                        moveBy(0);
                        if (mListener != null) mListener.onLoadmoreCanceled();
                    }
                }
                mDirection = 0;
                mPull = 0;
                return true;
            default:
                return true;
        }
    }
}
