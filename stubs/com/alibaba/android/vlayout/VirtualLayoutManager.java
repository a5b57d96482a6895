// Stand-in for vlayout (com.alibaba.android.vlayout): a vertical grid layout manager over the
// sections a DelegateAdapter hands it. Each section's LayoutHelper gives its items' spans and
// gaps, and its background colour is drawn behind the section's rows.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on GridLayoutManager with one span count shared by all sections, whereas vlayout's
 * VirtualLayoutManager is a LinearLayoutManager subclass in which each LayoutHelper lays out its
 * own items.
 */
public class VirtualLayoutManager extends GridLayoutManager {
    private List<LayoutHelper> mHelpers = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private int mScrolled;

    private final RecyclerView.ItemDecoration mDecoration = new RecyclerView.ItemDecoration() {
        private final Paint mPaint = new Paint();

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) position = getPosition(view);
            int start = 0;
            for (LayoutHelper helper : mHelpers) {
                if (position < start + helper.getItemCount()) {
                    helper.getItemOffsets(outRect, position - start, getSpanCount(), getWidth() - getPaddingLeft() - getPaddingRight());
                    return;
                }
                start += helper.getItemCount();
            }
        }

        // Section backgrounds are painted here as a rectangle behind the section's visible rows,
        // whereas vlayout gives a helper with a background colour its own background view.
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int start = 0;
            for (LayoutHelper helper : mHelpers) {
                int end = start + helper.getItemCount();
                if (helper instanceof BaseLayoutHelper && ((BaseLayoutHelper) helper).getBgColor() != 0) {
                    int top = Integer.MAX_VALUE;
                    int bottom = Integer.MIN_VALUE;
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        int position = getPosition(child);
                        if (position >= start && position < end) {
                            top = Math.min(top, getDecoratedTop(child) + Math.round(child.getTranslationY()));
                            bottom = Math.max(bottom, getDecoratedBottom(child) + Math.round(child.getTranslationY()));
                        }
                    }
                    if (top < bottom) {
                        mPaint.setColor(((BaseLayoutHelper) helper).getBgColor());
                        c.drawRect(0, top, parent.getWidth(), bottom, mPaint);
                    }
                }
                start = end;
            }
        }
    };

    public VirtualLayoutManager(Context context) {
        super(context, 1);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int start = 0;
                for (LayoutHelper helper : mHelpers) {
                    if (position < start + helper.getItemCount()) return helper.getSpanSize(position - start, getSpanCount());
                    start += helper.getItemCount();
                }
                return getSpanCount();
            }
        });
    }

    /** Called by the DelegateAdapter whenever its sections change. */
    public void setLayoutHelpers(List<LayoutHelper> helpers) {
        mHelpers = helpers;
        int spans = 1;
        for (LayoutHelper helper : helpers) spans = spans / gcd(spans, helper.getSpanCount()) * helper.getSpanCount();
        if (spans != getSpanCount()) setSpanCount(spans);
        if (mRecyclerView != null && !mRecyclerView.isComputingLayout()) mRecyclerView.invalidateItemDecorations();
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    /** How far the list is scrolled from its first item, in pixels. */
    public int getOffsetToStart() {
        View first = findViewByPosition(0);
        if (first != null) mScrolled = getPaddingTop() - getDecoratedTop(first);
        return mScrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        mScrolled += scrolled;
        return scrolled;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        view.addItemDecoration(mDecoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(mDecoration);
        mRecyclerView = null;
    }
}
