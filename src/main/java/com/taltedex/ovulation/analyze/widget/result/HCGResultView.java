/*
 * Shows a test-strip photo with a positive or negative result for FSH or PDG strips and, when
 * showCT is set, two draggable cursors that mark the T and C lines. The constructor inflates the
 * layout and wires the buttons; initCT sets up dragging so the cursors never cross, and converts
 * cursor screen positions into tPosition and cPosition in the bitmap's own pixel units through
 * getTestStripImageScale. Callers pass values with setTCValue, then showFSHResult or showPdGResult
 * picks the result through OvulationUtil, unless the C value is missing. Listener types shared
 * with LHResultView report swipes, drag ends and rotations.
 */
package com.taltedex.ovulation.analyze.widget.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltedex.ovulation.analyze.AppResourceIds;
import com.taltedex.ovulation.analyze.comm.DropUpPopupWindow;
import com.taltedex.taltedex.common.biz.AppResources;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.TestType;

/**
 * 显示FSH/PDG的结果视图
 */

public class HCGResultView extends LinearLayout {


    private final TextView resultTextView;
    private final ImageView ivTLine;
    private final ImageView ivCLine;
    private final boolean showCT;
    /**
     * tPosition and cPosition are x coordinates in bitmap pixels, not view pixels; dragging and
     * setTCPosition set them, and setTCPosition only does so when showCT is true.
     */
    private int tPosition;
    private int cPosition;
    private final TCCursorView tCursor;
    private final TCCursorView cCursor;
    private final ImageView testStripImage;
    private float tValue;
    private float cValue;
    private final View editButton;
    private final View editCloseButton;
    private final View editBar;
    private final View rotateButton;
    private final View posButton;
    private final View negButton;
    private LHResultView.OnTrackListener onTrackListener;
    private LHResultView.OnTcDragEndListener onTcDragEndListener;
    private LHResultView.OnRotate180Listener onRotate180Listener;
    /**
     * Null until a result is chosen; selectResult then stores true for a negative and false for a
     * positive, which is what isNeg returns.
     */
    private Boolean resultSelected = null;
    /**
     * Events already sent by trackPv, so each page-view event goes out at most once per view
     * instance.
     */
    private List<String> trackEvents = new ArrayList<>();
    private final int testStripType;


    public HCGResultView(Context context, boolean showCT, int testStripType) {
        super(context);
        this.showCT = showCT;
        this.testStripType = testStripType;

        inflate(context, AppResourceIds.layout.ovulation_analyze_result_hcg, this);

        tCursor = findViewById(AppResourceIds.id.tCursor);
        cCursor = findViewById(AppResourceIds.id.cCursor);
        //T/C线
        ivTLine = findViewById(AppResourceIds.id.iv_t_line);
        ivCLine = findViewById(AppResourceIds.id.iv_c_line);

        // initCT runs before testStripImage is assigned; it reads that field only inside a posted
        // task, which runs after the constructor has finished.
        if(showCT) {
            initCT();
        }

        //试纸图片
        testStripImage = findViewById(AppResourceIds.id.testStripImage);

        //编辑相关视图
        editButton = findViewById(AppResourceIds.id.editButton);
        posButton = findViewById(AppResourceIds.id.posButton);
        negButton = findViewById(AppResourceIds.id.negButton);
        editCloseButton = findViewById(AppResourceIds.id.editCloseButton);
        editBar = findViewById(AppResourceIds.id.editBar);
        rotateButton = findViewById(AppResourceIds.id.rotateButton);
        resultTextView = findViewById(AppResourceIds.id.resultTextView);

        editButton.setOnClickListener(v -> openEdit());
        editCloseButton.setOnClickListener(v -> closeEdit());
        posButton.setOnClickListener(v -> selectResult(true));
        negButton.setOnClickListener(v -> selectResult(false));
        // The tap plays a rotation animation, and when it ends the drawable is replaced by a
        // 180-degree rotated copy of the current bitmap; tPosition and cPosition are not
        // recomputed here, and only a showCT view passes the new bitmap to the rotate listener.
        rotateButton.setOnClickListener(v ->
                testStripImage.startAnimation(new MyRotateAnimation(() -> {
                    testStripImage.clearAnimation();
                    //旋转180度
                    Matrix matrix = new Matrix();
                    matrix.setRotate(180);
                    Bitmap testStripBitmap = getTestStripImage();
                    // A 180-degree rotation keeps the width and height, so the copy has the same
                    // size as the source and the scale factor does not change.
                    Bitmap copy = Bitmap.createBitmap(testStripBitmap,
                            0, 0, testStripBitmap.getWidth(), testStripBitmap.getHeight(), matrix, true);
                    testStripImage.setImageBitmap(copy);

                    if (showCT && onRotate180Listener != null) {
                        onRotate180Listener.onRotate180(copy);
                    }

                }))
        );
    }

    /**
     * Ratio of displayed width to bitmap width: a 540-wide view showing a 1080-wide bitmap gives
     * 0.5, so a cursor at view x 270 maps to bitmap x 540. Falls back to 1 when getTestStripImage
     * returns null.
     */
    private float getTestStripImageScale() {
        return null == getTestStripImage() || null == testStripImage ? 1 :
                (float) testStripImage.getWidth() / getTestStripImage().getWidth();
    }

    private void initCT() {
        //CT线
        findViewById(AppResourceIds.id.fl_ct).setVisibility(VISIBLE);
        findViewById(AppResourceIds.id.fl_ct_line).setVisibility(VISIBLE);
        tCursor.setT(true);
        cCursor.setT(false);
        // One listener serves both cursors; fromT tells which cursor is moving.
        TCCursorView.OnDragListener onDragListener = new TCCursorView.OnDragListener() {
            @Override
            public void onDragEnd(boolean fromT) {
                if (testStripType == TestType.PDG.value) {
                    TrackerUtils.trackEvent(fromT ? "Tests/PDG/CTlineT/Swip" : "Tests/PDG/CTlineC/Swip");
                }
                if (testStripType == TestType.FSH.value) {
                    TrackerUtils.trackEvent(fromT ? "Test/TestLog/Tline/Click" : "Test/TestLog/Cline/Click");
                }

                if (onTcDragEndListener != null) {
                    onTcDragEndListener.onDragEnd(getTestStripImage(), tPosition, cPosition);
                }

                showTCLine(true);
            }

            @Override
            public void onDragging(float translationX, boolean fromT) {
                if (onTrackListener != null) {
                    onTrackListener.onSwipe();
                }
                // A crash is T's right edge passing C's left edge: T at 100 with width 30 has its
                // right edge at 130, so C at 120 counts as a crash.
                boolean crash = false; //标记c,t是否穿过,即tCursor在左边，cCursor在右边这样变为了cCursor在左边，tCursor在右边
                //拖动时隐藏对应的T/C线
                if (fromT) {
                    ivTLine.setVisibility(GONE);
                    float right = tCursor.getTranslationX() + tCursor.getWidth();
                    if (right > cCursor.getTranslationX()) {
                        //t碰到c
                        crash = true;
                    }
                } else {
                    ivCLine.setVisibility(GONE);
                    if (tCursor.getTranslationX() + tCursor.getWidth() > cCursor.getTranslationX()) {
                        //t碰到c
                        crash = true;
                    }
                }
                //更新c/t相对于试纸的位置
                if (fromT) {
                    tPosition = Math.round(tCursor.getPointX() / getTestStripImageScale());

                    // Dragging T into C pushes C to start right where T ends, so T always stays to
                    // the left of C; C's bitmap position is then recomputed as well.
                    if (crash) {
                        cCursor.setTranslationX(tCursor.getTranslationX() + tCursor.getWidth());
                        cPosition = Math.round(cCursor.getPointX() / getTestStripImageScale());
                    }
                } else {
                    cPosition = Math.round(cCursor.getPointX() / getTestStripImageScale());

                    if (crash) {
                       // The mirror case: dragging C into T pushes T left so that it ends where C
                       // begins.
                       tCursor.setTranslationX(cCursor.getTranslationX() - tCursor.getWidth());
                        tPosition = Math.round(tCursor.getPointX() / getTestStripImageScale());
                    }
                }

                //更新C,T线的位置
                showTCLine(false);
            }
        };
        tCursor.setOnDragListener(onDragListener);
        cCursor.setOnDragListener(onDragListener);
        // Posted because view widths are still zero before layout. T starts at the left edge and C
        // at the right edge, and drag limits are derived from these starting positions.
        post(() -> {

            tCursor.setTranslationX(0);
            cCursor.setTranslationX(testStripImage.getWidth() - cCursor.getWidth());
            tCursor.setConstraint(0, cCursor.getTranslationX() - tCursor.getWidth());
            cCursor.setConstraint(tCursor.getTranslationX() + tCursor.getWidth(),
                    testStripImage.getWidth() - tCursor.getWidth());
        });

    }


    /**
     * Centres each line image on its cursor's point. With visible false, visibility is left alone,
     * so the line hidden during a drag stays hidden until the drag ends.
     */
    private void showTCLine(boolean visible) {
        if (visible) {
            ivTLine.setVisibility(VISIBLE);
            ivCLine.setVisibility(VISIBLE);
        }

        ivTLine.setTranslationX(tCursor.getPointX() - ivTLine.getWidth() / 2f);
        ivCLine.setTranslationX(cCursor.getPointX() - ivCLine.getWidth() / 2f);

    }

    private void trackPv(String trackEvent) {
        if (trackEvents.contains(trackEvent)) {
            return;
        }
        trackEvents.add(trackEvent);
        TrackerUtils.trackEvent(trackEvent);
    }


    public int getCPosition() {
        return cPosition;
    }

    public int getTPosition() {
        return tPosition;
    }

    /**
     * Needs a BitmapDrawable on the image view, as setTestStripImage provides; any other drawable
     * type fails the cast.
     */
    public Bitmap getTestStripImage() {
        return ((BitmapDrawable) testStripImage.getDrawable()).getBitmap();
    }

    public void initFSH() {
        initViewStub(AppResourceIds.layout.ovulation_analyze_result_fsh);
    }

    public void initPDG() {
        initViewStub(AppResourceIds.layout.ovulation_analyze_result_pdg);
    }

    /**
     * A ViewStub can be inflated only once, because inflating removes it from the hierarchy, so
     * only one call to initFSH, initPDG or initViewStub can succeed per view.
     */
    public void initViewStub(int layoutResource) {
        ViewStub vs = findViewById(AppResourceIds.id.vs);
        vs.setLayoutResource(layoutResource);
        vs.inflate();
    }

    public Boolean isNeg() {
        return resultSelected;
    }

    public boolean isShowCT() {
        return showCT;
    }

    /**
     * Shows the chosen text, marks the matching button as selected and stores the inverted flag
     * that isNeg reads.
     */
    public void selectResult(boolean resultSelected) {
        resultTextView.setVisibility(View.VISIBLE);
        resultTextView.setText(getResources().getString(
                resultSelected ? AppResourceIds.string.common_pos : AppResourceIds.string.common_neg));
        posButton.setSelected(resultSelected);
        negButton.setSelected(!resultSelected);
        closeEdit();
        this.resultSelected = !resultSelected;
    }

    public void setOnTrackListener(LHResultView.OnTrackListener onTrackListener) {
        this.onTrackListener = onTrackListener;
    }

    public void setOnTcDragEndListener(LHResultView.OnTcDragEndListener onTcDragEndListener) {
        this.onTcDragEndListener = onTcDragEndListener;
    }

    public void setOnRotate180Listener(LHResultView.OnRotate180Listener onRotate180Listener) {
        this.onRotate180Listener = onRotate180Listener;
    }

    /**
     * Ignored without CT. Moving the cursors is posted so that the scale uses the laid-out width;
     * for example, bitmap x 540 at scale 0.5 puts the cursor point at 270.
     */
    public void setTCPosition(int tPosition, int cPosition) {
        if (!showCT) {
            return;
        }
        this.tPosition = tPosition;
        this.cPosition = cPosition;
        post(() -> {
            float scale = getTestStripImageScale();
            //设置T/C线坐标
            tCursor.setPointX(tPosition * scale);
            cCursor.setPointX(cPosition * scale);
            showTCLine(true);
        });

    }

    /**
     * T is clamped at zero (-3 becomes 0); C is kept as given, so a non-positive C still makes
     * showClineNotFoundTip return true.
     */
    public void setTCValue(float tValue, float cValue) {
        this.cValue = cValue;
        this.tValue = Math.max(tValue, 0);

        AppLog.devLog("tValue: " + tValue + ", cValue: " + cValue);
    }

    public void setTestStripImage(Bitmap bitmap) {
        testStripImage.setImageBitmap(bitmap);
    }

    /**
     * Returns true when CT is shown and C is not positive, which stops the result from being
     * chosen; the popup appears only for user-triggered calls, after 200 ms. Without CT it returns
     * false, so results are still computed.
     */
    public boolean showClineNotFoundTip(boolean fromUser) {
        if (!showCT) {
            return false;
        }
        if (cValue <= 0) {
            if (fromUser) {
                if (testStripType == TestType.FSH.value) {
                    TrackerUtils.trackEvent("Test/TestLog/TCNoFound/PV");
                }
                testStripImage.postDelayed(() -> new DropUpPopupWindow(getContext()).show(testStripImage, AppResources.string.tests_c_line_not_found), 200);
            }
            return true;
        } else {
            return false;
        }
    }

    public void showFSHResult(boolean fromUser) {
        if (showClineNotFoundTip(fromUser)) {
            return;
        }

        // An FSH value of 1 or more counts as positive.
        selectResult(OvulationUtil.getFSHValue(tValue, cValue) >= 1);
    }

    /**
     * The page-view events are sent before the C check, so they are recorded even when the
     * not-found tip stops the result.
     */
    public void showPdGResult(boolean fromUser) {
        if (tValue >= 0) {
            trackPv("Tests/PDG/CTlineT/PV");
        }

        if (cValue > 0) {
            trackPv("Tests/PDG/CTlineC/PV");
        }
        if (showClineNotFoundTip(fromUser)) {
            return;
        }

        // Only a PDG value exactly equal to 1 counts as positive.
        selectResult(OvulationUtil.getPdGValue(tValue, cValue) == 1);
    }

    public void showResultUnselected() {
        new DropUpPopupWindow(getContext()).show(findViewById(AppResourceIds.id.resultDivider), AppResources.string.tests_select_result_tips);
    }

    private void openEdit() {

    }

    private void closeEdit() {

    }
}
