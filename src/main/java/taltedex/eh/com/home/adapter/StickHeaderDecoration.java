/*
 * Reserves a header band above each group-header row of a RecyclerView and paints a pinned header
 * at the top of the list. getItemOffsets opens the gap, and onDraw fills each visible gap with a
 * background, the group name and, for SymptomAdapter only, the degree labels. onDrawOver then
 * paints the header of the first visible item's group over the content, pushing it up as the next
 * header arrives. All drawing shares one set of paints and scratch Rects. drawDegreeLabels swaps
 * the mildStr and severeStr fields before each use.
 */
package taltedex.eh.com.home.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ViewUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import taltedex.eh.com.home.R;

/**
 * 对要有头部吸顶的RecyclerView 添加 ItemDecoration
 */
public class StickHeaderDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    /**
     * Base gap unit between degree labels, scaled by 1.3, 0.85 and 0.6 for the gaps after No, Mild
     * and Moderate.
     */
    private int textInterval;
    private int mItemHeaderHeight;//头部高度
    private Paint mTextPaint;//头部文字画笔
    private Rect mTextRect;//头部字体 区域
    private int mTextPaddingLeft;//文字左侧起点坐标
    /**
     * Inset from the right edge used for degree labels; in RTL it is also added to the left edge
     * for the Low and High positions.
     */
    private int mTextPaddingRight;//文字右侧起点坐标
    private Paint mItemHeaderPaint;//背景画笔
    private Paint mItemRightTextPaint;//有/无画笔（其他分组）
    /**
     * Scratch bounds refilled by getTextBounds before each use, so their contents only hold for
     * the label just measured.
     */
    private Rect mNoStrRect;
    private Rect mMildStrRect;
    private Rect mModerateStrRect;
    private Rect mSevereStrRect;
    private String noStr;
    /**
     * mildStr and severeStr are rewritten by drawDegreeLabels to Low/High or Mild/Severe on every
     * call, so their value depends on the last group drawn.
     */
    private String mildStr;
    private String moderateStr;
    private String severeStr;

    public StickHeaderDecoration(Context context) {
        this.context = context;
        // Header height is the same value getItemOffsets reserves and onDraw/onDrawOver paint
        // into; changing it here changes all three.
        mItemHeaderHeight = (int) context.getResources().getDimension(R.dimen.util_30_sp);
        mTextPaddingLeft = (int) context.getResources().getDimension(R.dimen.util_15_sp);
        mTextPaddingRight = (int) context.getResources().getDimension(R.dimen.util_20_sp);
        textInterval = (int) context.getResources().getDimension(R.dimen.util_15_sp);
        mTextRect = new Rect();
        mNoStrRect = new Rect();
        mMildStrRect = new Rect();
        mModerateStrRect = new Rect();
        mSevereStrRect = new Rect();
        mItemHeaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mItemHeaderPaint.setColor(context.getResources().getColor(R.color.util_f7f7f7));//设置背景色
        mItemRightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mItemRightTextPaint.setColor(context.getResources().getColor(R.color.util_bdbdbd));
        mItemRightTextPaint.setTextSize(context.getResources().getDimension(R.dimen.util_12_sp));
        mItemRightTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextSize(context.getResources().getDimension(R.dimen.util_12_sp));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setColor(context.getResources().getColor(R.color.util_787878));
        noStr = context.getResources().getString(R.string.common_no);
        mildStr = context.getResources().getString(R.string.common_mild);
        moderateStr = context.getResources().getString(R.string.common_moderate);
        severeStr = context.getResources().getString(R.string.common_severe);
    }

    /**
     * Measures the full four-label row: No, Mild, Moderate, Severe plus the gaps after the first
     * three. Example with widths 10, 20, 40, 30 and textInterval 15: 10+19.5+20+12.75+40+9+30 =
     * 141.25.
     */
    private float getRightTextWidth(){
        float sumWidth = 0f;
        // Locals shadow the fields and are reread from resources, so the width is always that of
        // the Mild/Severe row, even while the fields hold Low/High.
        String noStr = context.getResources().getString(R.string.common_no);
        Rect mNoStrRectTemp = new Rect();
        mItemRightTextPaint.getTextBounds(noStr, 0, noStr.length(), mNoStrRectTemp);
        sumWidth += mNoStrRectTemp.width() + textInterval * 1.3f;

        String mildStr = context.getResources().getString(R.string.common_mild);
        mItemRightTextPaint.getTextBounds(mildStr, 0, mildStr.length(), mNoStrRectTemp);
        sumWidth += mNoStrRectTemp.width() + textInterval * 0.85f;

        String moderateStr = context.getResources().getString(R.string.common_moderate);
        mItemRightTextPaint.getTextBounds(moderateStr, 0, moderateStr.length(), mNoStrRectTemp);
        sumWidth += mNoStrRectTemp.width() + textInterval *0.6f;

        String severeStr = context.getResources().getString(R.string.common_severe);
        mItemRightTextPaint.getTextBounds(severeStr, 0, severeStr.length(), mNoStrRectTemp);
        // No gap after the last label, so the sum ends exactly at the right edge of Severe.
        sumWidth += mNoStrRectTemp.width();
        return sumWidth;
    }

    /**
     * 目的：获得 view 的 position 从而判断此view是不是需要吸顶的
     * <p>
     * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
     * the number of pixels that the item view should be inset by, similar to padding or margin.
     * The default implementation sets the bounds of outRect to 0 and returns.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only SymptomAdapter rows get offsets here; for any other adapter outRect is left as
        // passed in.
        if (parent.getAdapter() instanceof SymptomAdapter) {
            int position = parent.getChildLayoutPosition(view);
            SymptomAdapter symptomAdapter = (SymptomAdapter) parent.getAdapter();
            if (symptomAdapter.isItemHeader(position)) {//判断是否需要吸顶，
                // This inset is the empty band that onDraw paints into, directly above the header
                // row's view.
                outRect.top = mItemHeaderHeight;//留出吸顶空间。
            } else {//  不需要设置吸顶
                // Non-header rows get a 1-pixel top gap that onDraw leaves unpainted.
                outRect.top = 1;
            }
        }
    }

    /**
     * 目的： 绘制出需要添加头部局的item view
     * <p>
     * Draw any appropriate decorations into the Canvas supplied to the RecyclerView.
     * Any content drawn by this method will be drawn before the item views are drawn,
     * and will thus appear underneath the views.
     */
    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached child views are visited, so only headers of on-screen rows are painted
        // here; the pinned one comes from onDrawOver.
        int childCount = parent.getChildCount();
        if(parent.getAdapter() instanceof SymptomAdapter){
            SymptomAdapter adapter = (SymptomAdapter) parent.getAdapter();
            int left;
            int right;
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean columnBreak = adapter.isItemHeader(position);
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                // RTL only changes where the group name and labels are placed in this branch; the
                // MoodRecordAdapter branch always places the name from the left.
                boolean isRight = ViewUtils.isLayoutRtl(parent);
                if (columnBreak) {//需要绘制头部的 item view
                    //1.绘制背景区域，
                    canvas.drawRect(left, view.getTop() - mItemHeaderHeight, right, view.getTop(), mItemHeaderPaint);
                    //2.绘制 分组名称
                    mTextPaint.getTextBounds(adapter.getGroupName(position), 0, adapter.getGroupName(position).length(), mTextRect);
                    // Baseline that centres the text's bound height in the band. Example: band
                    // height 90, view top 300, text height 30 gives 300-90+45+15 = 270, so the
                    // glyphs span 240 to 270 inside the band 210 to 300.
                    int baseTop = view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2;
                    String groupName = adapter.getGroupName(position);
                    float groupTxtX;
                    if(isRight){
                        // In RTL the name is right-aligned: its right edge sits mTextPaddingLeft
                        // inside the right bound.
                        groupTxtX = right - mTextPaddingLeft - mTextRect.width();
                    }else{
                        groupTxtX = left + mTextPaddingLeft;
                    }
                    canvas.drawText(groupName, groupTxtX, baseTop, mTextPaint);
                    // Labels share the name's baseline so both sit on one line in the band.
                    drawDegreeLabels(canvas, adapter.isSexCategory(position), left, right, baseTop, isRight);
                }
            }
        }else if(parent.getAdapter() instanceof MoodRecordAdapter) {
            MoodRecordAdapter adapter = (MoodRecordAdapter) parent.getAdapter();
            int left;
            int right;
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildLayoutPosition(view);
                boolean columnBreak = adapter.isItemHeader(position);
                // Unlike the SymptomAdapter branch, bounds come from start/end padding here.
                left = parent.getPaddingStart();
                right = parent.getWidth() - parent.getPaddingEnd();
                if (columnBreak) {//需要绘制头部的 item view
                    //1.绘制背景区域，
                    canvas.drawRect(left, view.getTop() - mItemHeaderHeight, right, view.getTop(), mItemHeaderPaint);
                    mTextPaint.getTextBounds(adapter.getGroupName(position), 0, adapter.getGroupName(position).length(), mTextRect);
                    int baseTop = view.getTop() - mItemHeaderHeight + mItemHeaderHeight / 2 + mTextRect.height() / 2;
                    float groupTxtX = left + mTextPaddingLeft;
                    String groupName = adapter.getGroupName(position);
                    canvas.drawText(groupName, groupTxtX, baseTop, mTextPaint);
                }
            }
        }
    }

    /**
     * 目的：当遇到需要吸顶的view 的时候，修改为 吸顶状态
     * titleItemView 向上移动的时候，画一个带头部的父布局
     * title 往上推移动效果
     * <p>
     * recyclerview 覆盖在整个recycleView最上层时候的绘制方法。
     * <p>
     * Draw any appropriate decorations into the Canvas supplied to the RecyclerView.
     * Any content drawn by this method will be drawn after the item views are drawn
     * and will thus appear over the views.
     */
    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Requires a LinearLayoutManager; any other layout manager fails this cast. With no layout
        // manager the pinned header uses position 0.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int topItemPosition = 0;
        if (layoutManager != null) {
            topItemPosition = layoutManager.findFirstVisibleItemPosition();
        }
        // The holder can be null when the position has no attached view, which sends drawing to
        // the fixed, unpushed branch below.
        RecyclerView.ViewHolder viewHolder = parent.findViewHolderForAdapterPosition(topItemPosition);
        View topItemView = null;
        if (viewHolder != null) {
            topItemView = viewHolder.itemView;
        }
        boolean isRight = ViewUtils.isLayoutRtl(parent);
        int top;
        int left;
        int right;
        if (parent.getAdapter() instanceof SymptomAdapter) {
            SymptomAdapter adapter = (SymptomAdapter) parent.getAdapter();
            // 判断下一个view是否是分组头部，是则当前吸顶头部会被向上推

            boolean flag = adapter.isItemHeader(topItemPosition + 1);
            // The pinned band starts below the RecyclerView's top padding rather than at y 0.
            top = parent.getPaddingTop();
            left = parent.getPaddingStart();
            right = parent.getWidth() - parent.getPaddingEnd();
            if (flag && (topItemView != null)) {
                // Once the top item's bottom rises above the header height, the band shrinks to
                // that bottom so the next group's header appears to push it up.
                int minHeight = Math.min(mItemHeaderHeight, topItemView.getBottom());
                //背景
                canvas.drawRect(left, topItemView.getTop() + top - mItemHeaderHeight, right, minHeight + top, mItemHeaderPaint);
                //文字区域
                mTextPaint.getTextBounds(adapter.getGroupName(topItemPosition), 0, adapter.getGroupName(topItemPosition).length(), mTextRect);
                // Baseline computed as for a full band, then shifted by the amount the band has
                // shrunk.
                int baseline = top + mItemHeaderHeight / 2 + mTextRect.height() / 2;
                //假如有分组名称重合，后一个分组名称则将被顶在前一个
                float textX;
                if(isRight){
                    textX = right - mTextPaddingLeft - mTextRect.width();
                }else{
                    textX = left + mTextPaddingLeft;
                }
                // Example: header 90, text height 30, top item bottom 40 gives minHeight 40 and a
                // shift of 50, so the name's baseline moves from top+60 to top+10.
                int yerPosition = baseline - (mItemHeaderHeight - minHeight);
                String groupName = adapter.getGroupName(topItemPosition);
                canvas.drawText(groupName, textX, yerPosition, mTextPaint);
                // Reassigned so the degree labels move up together with the pushed group name.
                baseline = yerPosition;

                //右侧程度文字
                drawDegreeLabels(canvas, adapter.isSexCategory(topItemPosition), left, right, baseline, isRight);
            } else {
                left = parent.getPaddingStart();
                top = parent.getPaddingTop();
                right = parent.getWidth() - parent.getPaddingEnd();
                // No push in progress: a full-height band at the top padding, covering whatever
                // row lies beneath.
                canvas.drawRect(left, top, right, mItemHeaderHeight + top, mItemHeaderPaint);

                mTextPaint.getTextBounds(adapter.getGroupName(topItemPosition), 0, adapter.getGroupName(topItemPosition).length(), mTextRect);
                int baseline = top + mItemHeaderHeight / 2 + mTextRect.height() / 2;

                float textX;
                if(isRight){
                    textX = right - mTextPaddingLeft - mTextRect.width();
                }else{
                    textX = left + mTextPaddingLeft;
                }
                canvas.drawText(adapter.getGroupName(topItemPosition), textX, baseline, mTextPaint);

                // Same order and gaps as the rows in onDraw, for the group of the first visible item.
                drawDegreeLabels(canvas, adapter.isSexCategory(topItemPosition), left, right, baseline, isRight);
            }

            canvas.save();
        }else if(parent.getAdapter() instanceof MoodRecordAdapter) {
            MoodRecordAdapter adapter = (MoodRecordAdapter) parent.getAdapter();
            // 判断下一个view是否是分组头部，是则当前吸顶头部会被向上推

            boolean flag = adapter.isItemHeader(topItemPosition + 1);
            // Same push logic as the SymptomAdapter branch, without degree labels, and with the
            // name always placed from the left.
            top = parent.getPaddingTop();
            left = parent.getPaddingStart();
            right = parent.getWidth() - parent.getPaddingEnd();
            if (flag && (topItemView != null)) {
                // Shrinks with the top item's bottom, exactly as in the SymptomAdapter branch.
                int minHeight = Math.min(mItemHeaderHeight, topItemView.getBottom());
                //背景
                canvas.drawRect(left, topItemView.getTop() + top - mItemHeaderHeight, right, minHeight + top, mItemHeaderPaint);
                //文字区域
                mTextPaint.getTextBounds(adapter.getGroupName(topItemPosition), 0, adapter.getGroupName(topItemPosition).length(), mTextRect);
                int baseline = top + mItemHeaderHeight / 2 + mTextRect.height() / 2;
                //假如有分组名称重合，后一个分组名称则将被顶在前一个
                float textX = left + mTextPaddingLeft;
                // The name slides up by the amount the band has lost.
                int yerPosition = baseline - (mItemHeaderHeight - minHeight);
                String groupName = adapter.getGroupName(topItemPosition);
                canvas.drawText(groupName, textX, yerPosition, mTextPaint);
            } else {
                left = parent.getPaddingStart();
                top = parent.getPaddingTop();
                right = parent.getWidth() - parent.getPaddingEnd();
                canvas.drawRect(left, top, right, mItemHeaderHeight + top, mItemHeaderPaint);
                mTextPaint.getTextBounds(adapter.getGroupName(topItemPosition), 0, adapter.getGroupName(topItemPosition).length(), mTextRect);
                int baseline = top + mItemHeaderHeight / 2 + mTextRect.height() / 2;
                float textX = left + mTextPaddingLeft;
                canvas.drawText(adapter.getGroupName(topItemPosition), textX, baseline, mTextPaint);
            }
        }
    }

    /**
     * Draws the degree labels right of a header's group name: No, Low and High for the sex group, else
     * No, Mild, Moderate and Severe, in reading order for the layout direction.
     */
    private void drawDegreeLabels(Canvas canvas, boolean isSex, int left, int right, int baseline, boolean isRight) {
        // The sex group shows three labels across the width of the four-label row, so its No and
        // High line up with No and Severe in other groups.
        if (isSex) {
            // Both branches rewrite these fields before drawing, so a previous call's values never
            // leak into this one.
            mildStr = context.getResources().getString(R.string.common_low);
            severeStr = context.getResources().getString(R.string.common_high);
            float textWidth = getRightTextWidth();
            if(isRight){
                // In RTL the span is widened by a fifth before use.
                textWidth *= 1.2f;
            }
            mItemRightTextPaint.getTextBounds(noStr, 0, noStr.length(), mNoStrRect);
            // LTR: No starts at right - mTextPaddingRight - textWidth, which is where No lands in
            // the four-label LTR row. Example: right 1000, padding 60, width 141.25 gives 798.75.
            float noX = isRight? mTextPaddingLeft + left : right - mTextPaddingRight - textWidth;
            canvas.drawText(noStr, noX, baseline, mItemRightTextPaint);

            mItemRightTextPaint.getTextBounds(mildStr, 0, mildStr.length(), mMildStrRect);
            // Low is centred on the midpoint of the span; subtracting half its width turns the
            // centre into a left x. Example: 1000-60-70.625 = 869.375 centre.
            float mildX = (isRight ? mTextPaddingRight + left + textWidth/2: right - mTextPaddingRight - textWidth/2) - mMildStrRect.width()/2f;
            canvas.drawText(mildStr, mildX, baseline, mItemRightTextPaint);

            mItemRightTextPaint.getTextBounds(severeStr, 0, severeStr.length(), mSevereStrRect);
            // High is right-aligned to the span's end: in LTR that is right - mTextPaddingRight;
            // in RTL it is left + mTextPaddingRight + textWidth.
            float severeX = isRight ? mTextPaddingRight + left + textWidth - mSevereStrRect.width() : right - mTextPaddingRight - mSevereStrRect.width();
            canvas.drawText(severeStr, severeX, baseline, mItemRightTextPaint);
        } else {
            mildStr = context.getResources().getString(R.string.common_mild);
            severeStr = context.getResources().getString(R.string.common_severe);
            // RTL lays the four labels out left to right from the left edge, with each gap
            // stretched by 1.8.
            if(isRight){
                mItemRightTextPaint.getTextBounds(noStr, 0, noStr.length(), mNoStrRect);
                float noX = left + mTextPaddingLeft ;
                canvas.drawText(noStr, noX, baseline, mItemRightTextPaint);
                // After drawing, x moves by the scaled gap and then, once the next label has been
                // measured, by the previous label's width, giving its start x.
                noX += textInterval * 1.3f *1.8f;

                mItemRightTextPaint.getTextBounds(mildStr, 0, mildStr.length(), mMildStrRect);
                noX += mNoStrRect.width();
                canvas.drawText(mildStr, noX, baseline, mItemRightTextPaint);
                noX += textInterval * 0.85f * 1.8f;

                mItemRightTextPaint.getTextBounds(moderateStr, 0, moderateStr.length(), mModerateStrRect);
                noX += mMildStrRect.width();
                canvas.drawText(moderateStr, noX, baseline, mItemRightTextPaint);
                noX += textInterval * 0.6f *1.8f;

                mItemRightTextPaint.getTextBounds(severeStr, 0, severeStr.length(), mSevereStrRect);
                noX += mModerateStrRect.width();
                canvas.drawText(severeStr, noX, baseline, mItemRightTextPaint);
            } else {
                // LTR works right to left: Severe is right-aligned to the inset edge first, and
                // each earlier label is placed by subtracting a gap and then its own width.
                mItemRightTextPaint.getTextBounds(severeStr, 0, severeStr.length(), mSevereStrRect);
                float mNoX1 = right - mTextPaddingRight - mSevereStrRect.width();
                canvas.drawText(severeStr, mNoX1, baseline, mItemRightTextPaint);

                mItemRightTextPaint.getTextBounds(moderateStr, 0, moderateStr.length(), mModerateStrRect);
                // Gaps and widths match getRightTextWidth, so the No drawn last starts at right -
                // mTextPaddingRight - getRightTextWidth().
                mNoX1 -= textInterval *0.6f;
                mNoX1 -= mModerateStrRect.width();
                canvas.drawText(moderateStr, mNoX1, baseline, mItemRightTextPaint);

                mItemRightTextPaint.getTextBounds(mildStr, 0, mildStr.length(), mMildStrRect);
                mNoX1 -= textInterval *0.85f;
                mNoX1 -= mMildStrRect.width();
                canvas.drawText(mildStr, mNoX1, baseline, mItemRightTextPaint);

                mItemRightTextPaint.getTextBounds(noStr, 0, noStr.length(), mNoStrRect);
                mNoX1 -= textInterval *1.3f;
                mNoX1 -= mNoStrRect.width();
                canvas.drawText(noStr, mNoX1, baseline, mItemRightTextPaint);
            }
        }
    }
}
