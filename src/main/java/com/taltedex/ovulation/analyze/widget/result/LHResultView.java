/*
 * Shows a scanned test strip with two draggable cursors marking the T and C lines, the T/C result
 * computed from values passed to setTCValue, and an edit panel for typing values by hand. Dragging
 * a cursor turns its view position into a bitmap pixel position using the width ratio between the
 * image view and its bitmap. When the drag ends, those positions are reported together with the
 * bitmap. Committed values live in tValue/cValue, while changeTValue/changeCValue hold pending
 * edits that the check button commits and closing the editor discards. setViewType should run
 * before values are set, because it picks how the result is formatted. Listeners receive tracking
 * events and the bitmap after each 180-degree rotation.
 */
package com.taltedex.ovulation.analyze.widget.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.AppResourceIds;
import com.taltedex.ovulation.analyze.comm.DropUpPopupWindow;
import com.taltedex.ovulation.analyze.comm.TalteDexLHValueConverter;
import com.taltedex.taltedex.common.biz.AppResources;

import java.text.DecimalFormat;

import taltedex.eh.com.utillibrary.util.OvulationUtil;

public class LHResultView extends LinearLayout {
    private final View flCheck;
    private final View editButton;
    private final View editCloseButton;
    private final View rotateButton;
    private final ImageView testStripImage;
    private final TextView resultValueTextView;
    private final TextView tipTextView;
    private final TCCursorView tCursor;
    private final TCCursorView cCursor;
    private final ImageView slideSight;
    private final ImageView ivTLine;
    private final ImageView ivCLine;
    private final LHResultEditView lhResultEditView;
    private final View readingVarianceTipLayout;
    private final TalteDexLHValueConverter talteDexLHValueConverter;
    private boolean isTalteDex;
    private Context mContext;
    /**
     * Cursor positions in bitmap pixels, not view pixels; set by dragging or by setTCPosition.
     */
    private int tPosition;
    private int cPosition;
    /**
     * Values from the previous setSelfTCValue call, compared to tell which of T and C changed;
     * both start at 0.
     */
    private float lastTValue;
    private float lastCValue;
    /**
     * Committed values that the displayed result is computed from.
     */
    private float tValue;
    private float cValue;
    /**
     * Remembered so closeEdit can restore the tip that openEdit hides.
     */
    private boolean readingVarianceTipVisible;
    /**
     * Pending values from the edit panel, committed only by the check button.
     */
    private float changeTValue;
    private float changeCValue;

    public LHResultView(Context context) {
        super(context);
        mContext = context;
        inflate(context, AppResourceIds.layout.ovulation_analyze_result_lh, this);
        testStripImage = findViewById(AppResourceIds.id.testStripImage);
        flCheck = findViewById(AppResourceIds.id.fl_check);
        editButton = findViewById(AppResourceIds.id.editButton);
        editCloseButton = findViewById(AppResourceIds.id.editCloseButton);
        rotateButton = findViewById(AppResourceIds.id.rotateButton);
        resultValueTextView = findViewById(AppResourceIds.id.resultValueTextView);
        tipTextView = findViewById(AppResourceIds.id.tipTextView);
        tCursor = findViewById(AppResourceIds.id.tCursor);
        cCursor = findViewById(AppResourceIds.id.cCursor);
        slideSight = findViewById(AppResourceIds.id.slideSight);
        ivTLine = findViewById(AppResourceIds.id.iv_t_line);
        ivCLine = findViewById(AppResourceIds.id.iv_c_line);
        lhResultEditView = findViewById(AppResourceIds.id.lhResultEditView);
        readingVarianceTipLayout = findViewById(AppResourceIds.id.readingVarianceTipLayout);
        editButton.setOnClickListener(v -> openEdit());
        editCloseButton.setOnClickListener(v -> closeEdit());
        // The check button commits pending edits and closes the panel.
        flCheck.setOnClickListener(v -> checkEdit());
        rotateButton.setOnClickListener(v -> {
            // The rotation work runs in a callback handed to the animation: the bitmap is redrawn
            // turned 180 degrees, becomes the shown image and is passed to onRotate180Listener.
            testStripImage.startAnimation(new MyRotateAnimation(() -> {
                Matrix matrix = new Matrix();
                matrix.setRotate(180f);
                Bitmap input = getTestStripImage();
                Bitmap result = Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), matrix, true);
                testStripImage.setImageBitmap(input);
                testStripImage.clearAnimation();
                testStripImage.setImageBitmap(result);
                if (onRotate180Listener != null) {
                    onRotate180Listener.onRotate180(result);
                }
            }));

            // This tracking event fires on the tap itself, separately from the animation callback.
            if (onTrackListener != null) {
                onTrackListener.onRotate180();
            }
        });


        // One listener serves both cursors; the isT flag set on each cursor tells it which one is
        // reporting.
        tCursor.setT(true);
        TCCursorView.OnDragListener onDragListener = new TCCursorView.OnDragListener() {
            @Override
            public void onDragEnd(boolean isT) {
                // The sight and the hidden line come back 300 ms after release; the pending task
                // is removed on detach.
                postDelayed(hideSlideSightTask, 300);

                if (onTcDragEndListener != null) {
                    // Positions are reported in bitmap pixels together with the current bitmap.
                    onTcDragEndListener.onDragEnd(getTestStripImage(), tPosition, cPosition);
                }
                if (onTrackListener != null) {
                    onTrackListener.onTCMove(isT);
                }
            }

            @Override
            public void onDragging(float pointX, boolean isT) {
                if (onTrackListener != null) {
                    onTrackListener.onSwipe();
                }

                // Centres the slide sight on the dragged cursor's mark point.
                float x = pointX - slideSight.getWidth() / 2.0f;
                slideSight.setTranslationX(x);
                slideSight.setVisibility(VISIBLE);
                if (isT) {
                    // Only the dragged cursor's line hides; hideSlideSightTask shows both again.
                    ivTLine.setVisibility(GONE);
                } else {
                    ivCLine.setVisibility(GONE);
                }
                // When the cursors overlap, the dragged one pushes the other along
                boolean conflict = tCursor.getTranslationX() + tCursor.getWidth() > cCursor.getTranslationX();

                if (isT) {
                    // Dividing by the view-to-bitmap scale gives a bitmap pixel: a 1000 px view
                    // over a 500 px bitmap gives scale 2, so a point at 300 becomes position 150.
                    tPosition = Math.round(tCursor.getPointX() / getTestStripImageScale());
                    // Example: T at translation 100 and width 40 against C at 130 gives 140 > 130,
                    // so C is moved to 140, still clamped by its own limits, and its position is
                    // recomputed.
                    if (conflict) {
                        cCursor.setTranslationX(tCursor.getTranslationX() + tCursor.getWidth());
                        cPosition = Math.round(cCursor.getPointX() / getTestStripImageScale());
                    }
                } else {
                    cPosition = Math.round(cCursor.getPointX() / getTestStripImageScale());
                    if (conflict) {
                        // Dragging C left pushes T so that T's right edge meets C's left edge.
                        tCursor.setTranslationX(cCursor.getTranslationX() - tCursor.getWidth());
                        tPosition = Math.round(tCursor.getPointX() / getTestStripImageScale());
                    }
                }
                // Passing false keeps the dragged cursor's line hidden while the lines are moved
                // into place.
                showTCLine(false);
            }
        };
        tCursor.setOnDragListener(onDragListener);
        cCursor.setT(false);
        cCursor.setOnDragListener(onDragListener);


        // Posted so the image and cursors are laid out and their widths are real; T starts at the
        // left edge, C at the right, and each cursor's limits come from the other's starting
        // place.
        post(() -> {
            tCursor.setTranslationX(0);
            cCursor.setTranslationX(testStripImage.getWidth() - cCursor.getWidth());
            tCursor.setConstraint(0, cCursor.getTranslationX() - tCursor.getWidth());
            cCursor.setConstraint(tCursor.getTranslationX() + tCursor.getWidth(), testStripImage.getWidth() - tCursor.getWidth());
        });
        // Values typed in the panel only become pending here; nothing is committed until the check
        // button.
        lhResultEditView.setOnResultEditListener((tValue, cValue) -> {
            changeTCValue(tValue, cValue);
        });

        // Only dereferenced when isTalteDex is true.
        talteDexLHValueConverter = (TalteDexLHValueConverter) ARouter.getInstance().build("/ovulation/comm/converter/pre-mom").navigation();
    }

    /**
     * Stores pending values; the check button appears only while the edit panel is visible.
     */
    private void changeTCValue(float tValue, float cValue) {
        changeCValue = cValue;
        changeTValue = tValue;
        if(isEdit()) {
            flCheck.setVisibility(View.VISIBLE);
        }
    }

    private void checkEdit() {
        // Uses setSelfTCValue rather than setTCValue, so the edit panel is not reseeded with the
        // values it just produced.
        setSelfTCValue(changeTValue,changeCValue);
        closeEdit();
    }

    private void closeEdit() {
        editButton.setVisibility(VISIBLE);
        editCloseButton.setVisibility(GONE);
        flCheck.setVisibility(GONE);
        rotateButton.setVisibility(VISIBLE);
        ((View) tipTextView.getParent()).setVisibility(VISIBLE);
        readingVarianceTipLayout.setVisibility(readingVarianceTipVisible ? VISIBLE : GONE);
        lhResultEditView.setVisibility(GONE);
        tCursor.canDrag(true);
        cCursor.canDrag(true);
        if (onTrackListener != null) {
            onTrackListener.onEditResultClose();
        }
        // Resets pending values to the committed ones, dropping unconfirmed edits; the panel is
        // already hidden at this point, so the check button stays hidden.
        changeTCValue(tValue,cValue);
    }

    /**
     * DecimalFormat rounds half-even by default: 1.26 at precision 1 gives "1.3". Precisions other
     * than 1 to 3 give a whole number, and null, NaN or infinite input gives "N/A".
     */
    private String formatFloat(Float f, int precision) {
        if (f == null || f.isNaN() || f.isInfinite()) {
            return "N/A";
        }
        String pattern;
        switch (precision) {
            case 3:
                pattern = "0.000";
                break;
            case 2:
                pattern = "0.00";
                break;
            case 1:
                pattern = "0.0";
                break;
            default:
                pattern = "0";
        }

        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(f);
    }

    /**
     * Ratio of displayed width to bitmap width, used to map between bitmap pixels and cursor
     * points; falls back to 1 when the bitmap lookup returns null.
     */
    private float getTestStripImageScale() {
        if (getTestStripImage() != null && testStripImage != null) {
            return ((float) testStripImage.getWidth()) / ((float) getTestStripImage().getWidth());
        }
        return 1;
    }

    /**
     * Ends the drag feedback: hides the sight, then shows and realigns both lines.
     */
    private final Runnable hideSlideSightTask = new Runnable() {
        @Override
        public void run() {
            slideSight.setVisibility(View.INVISIBLE);
            showTCLine(true);
        }
    };

    public int getCPosition() {
        return cPosition;
    }

    public float getCValue() {
        return cValue;
    }

    public float getChangeCValue() {
        return changeCValue;
    }

    public float getChangeTValue() {
        return changeTValue;
    }

    public int getTPosition() {
        return tPosition;
    }

    public float getTValue() {
        return tValue;
    }

    /**
     * Reads the bitmap back from the image view, so it reflects rotations and setTestStripImage.
     */
    public Bitmap getTestStripImage() {
        return ((BitmapDrawable) testStripImage.getDrawable()).getBitmap();
    }

    public boolean isEdited() {
        return lhResultEditView.isEdited();
    }

    /**
     * Edit mode means the edit panel is visible.
     */
    private boolean isEdit() {
        return lhResultEditView.getVisibility() == View.VISIBLE;
    }

    /**
     * Same check as isEdit, but it tolerates a null panel.
     */
    private boolean isEditResultViewVisibility() {
        if (lhResultEditView == null) {
            return false;
        } else {
            return lhResultEditView.getVisibility() == View.VISIBLE;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending hideSlideSightTask so it does not run after the view is detached.
        removeCallbacks(hideSlideSightTask);
    }

    private OnRotate180Listener onRotate180Listener;

    public void setOnRotate180Listener(OnRotate180Listener onRotate180Listener) {
        this.onRotate180Listener = onRotate180Listener;
    }

    public interface OnRotate180Listener {
        void onRotate180(Bitmap bitmap);
    }

    private OnTcDragEndListener onTcDragEndListener;

    public void setOnTcDragEndListener(OnTcDragEndListener onTcDragEndListener) {
        this.onTcDragEndListener = onTcDragEndListener;
    }

    public interface OnTcDragEndListener {
        void onDragEnd(Bitmap bitmap, int tPosition, int cPosition);
    }

    private OnTrackListener onTrackListener;

    public void setOnTrackListener(OnTrackListener onTrackListener) {
        this.onTrackListener = onTrackListener;
    }

    public interface OnTrackListener {
        void onSwipe();

        void onTCMove(boolean isT);

        void onEditClick();

        void onEditResultClose();

        void onResultTCMove(boolean isT);

        void isEditResultVisible(boolean visibility);

        void onRotate180();
    }


    private void openEdit() {
        // Seeds the panel with the committed values and the current result text before the panel
        // is shown.
        setTCValue(tValue, cValue);
        editButton.setVisibility(GONE);
        editCloseButton.setVisibility(VISIBLE);
        rotateButton.setVisibility(GONE);
        ((View) tipTextView.getParent()).setVisibility(GONE);
        readingVarianceTipLayout.setVisibility(GONE);
        lhResultEditView.setVisibility(VISIBLE);
        // Cursors cannot be dragged while the panel is open; closeEdit unlocks them.
        tCursor.canDrag(false);
        cCursor.canDrag(false);
        if (onTrackListener != null) {
            onTrackListener.onEditClick();
            onTrackListener.isEditResultVisible(isEditResultViewVisibility());
        }
    }

    public void setReadingVarianceTipVisible(boolean visible) {
        readingVarianceTipVisible = visible;
        // Stays hidden while editing even when requested; closeEdit shows it later from the stored
        // flag.
        readingVarianceTipLayout.setVisibility(visible && !isEdit() ? VISIBLE : GONE);
    }

    /**
     * Public entry for new values: it updates the display and also feeds the edit panel.
     */
    public void setTCValue(float tValue, float cValue) {
        setSelfTCValue(tValue,cValue);
        lhResultEditView.setResultValue(tValue,cValue,resultValueTextView.getText());
    }

    private void setSelfTCValue(float tValue, float cValue) {
        this.tValue = tValue;
        this.cValue = cValue;
        // This also resets pending values, so any unconfirmed edit is dropped.
        changeTCValue(tValue,cValue);
        // A non-positive C yields no result, which avoids dividing by zero and hides the text.
        // Otherwise Taltedex mode shows the converted level to one decimal and the other mode shows
        // the ratio to two decimals: T 0.6 and C 1.2 give "0.50".
        String resultValue = cValue <= 0 ? null : isTalteDex ? formatFloat(talteDexLHValueConverter.ratio2level(tValue / cValue), 1) : formatFloat(tValue / cValue, 2);
        if (resultValue == null) {
            resultValueTextView.setVisibility(GONE);
        } else {
            resultValueTextView.setText(OvulationUtil.rvZeroAndDot(resultValue));
            resultValueTextView.setVisibility(VISIBLE);
        }
        // The tip shows only outside edit mode.
        tipTextView.setVisibility(lhResultEditView.getVisibility() != VISIBLE ? VISIBLE : GONE);

        // T and C changes are reported separately; the first call reports any non-zero value
        // because both last values start at 0.
        if (lastTValue != tValue && onTrackListener != null) {
            onTrackListener.onResultTCMove(true);
        }
        if (lastCValue != cValue && onTrackListener != null) {
            onTrackListener.onResultTCMove(false);
        }
        lastTValue = tValue;
        lastCValue = cValue;

        if(isEdit()) {
            flCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Positions are in bitmap pixels, and the cursor move is posted so the scale and widths come
     * from laid-out views: position 150 at scale 2 puts the mark at x 300.
     */
    public void setTCPosition(int tPosition, int cPosition) {
        this.tPosition = tPosition;
        this.cPosition = cPosition;
        post(() -> {
            float scale = getTestStripImageScale();
            tCursor.setPointX(tPosition * scale);
            cCursor.setPointX(cPosition * scale);
            showTCLine(true);
        });
    }

    public void setTestScanTip(boolean result){
        if(result) {
            tipTextView.setText(mContext.getResources().getString(AppResources.string.tests_scan_ratio_difference_tip));
        } else {
            tipTextView.setText(mContext.getResources().getString(AppResources.string.tests_tips_detect_stip_success));
        }
    }


    public void setTestStripImage(Bitmap bitmap) {
        this.testStripImage.setImageBitmap(bitmap);
    }


    private void showTCLine(boolean refreshLineVisibility) {
        if (refreshLineVisibility) {
            ivTLine.setVisibility(VISIBLE);
            ivCLine.setVisibility(VISIBLE);
        }
        // Centres each line image on its cursor's mark point.
        ivTLine.setTranslationX(tCursor.getPointX() - ivTLine.getWidth() / 2.0f);
        ivCLine.setTranslationX(cCursor.getPointX() - ivCLine.getWidth() / 2.0f);
    }

    /**
     * Also switches the edit panel, and in Taltedex mode swaps the example image; setSelfTCValue
     * reads this flag, so set it before values.
     */
    public void setViewType(boolean isTalteDex) {
        this.isTalteDex = isTalteDex;
        lhResultEditView.setViewType(isTalteDex);
        if (isTalteDex) {
            ((ImageView) findViewById(AppResourceIds.id.iv_example)).setImageResource(AppResourceIds.drawable.test_img_example_taltedex);
        }
    }

    /**
     * Returns true when a non-positive C, the same case that hides the result, makes it show the
     * popup anchored to the strip image.
     */
    public boolean showClineNotFoundTip() {
        if (cValue <= 0) {
            DropUpPopupWindow popupWindow = new DropUpPopupWindow(getContext());
            popupWindow.show(testStripImage, AppResources.string.tests_c_line_not_found);
            return true;
        }
        return false;
    }

    public void showPopupTip(@StringRes int stringRes){
        DropUpPopupWindow popupWindow = new DropUpPopupWindow(getContext());
        popupWindow.show(testStripImage, stringRes);
    }
}
