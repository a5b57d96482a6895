/*
 * Draws a square widget that stacks a background circle, two animated circles, a centred label and
 * an image with a fixed two-line caption, and can loop a pulse animation over them. Construction
 * reads optional XML attributes, builds one shared Paint and adds every child in drawing order. It
 * then wires two scale animator sets whose end listeners start each other, so start() begins an
 * alternation that goes on while both running flags are true. stop() and stop(String) clear those
 * flags before ending the sets, so the listeners do not restart them. Detaching from the window
 * stops the loop, and the next attach restarts it.
 */
package taltedex.eh.com.home.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import taltedex.eh.com.home.R;

/**包含3个圆，文字和图片
 *
 */
public class HomeVariableCircleView extends RelativeLayout {
    /**
     * Shared by all three circle views; each onDraw sets its own color on it just before drawing,
     * so no view depends on the color another one left behind.
     */
    private Paint mPaint;

    //圆的颜色
    private static final int DEFAULT_COLOR1 = Color.parseColor("#FF0000");

    /**
     * Fill color of CircleOneView; initPaint also starts the paint with it.
     */
    private int mColor1 = DEFAULT_COLOR1;

    private static final int DEFAULT_COLOR2 = Color.parseColor("#E8D0E2");
    /**
     * Fill color shared by BackGroundView and CircleTwoView.
     */
    private int mColor2 = DEFAULT_COLOR2;

    //文字颜色
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#A35995");
    private int mTextColor = DEFAULT_TEXT_COLOR;

    //文字大小
    private static final int DEFAULT_TEXT_SIZE = 10;
    /**
     * Read from XML as an integer and applied in sp units to both labels.
     */
    private float mTextSize = DEFAULT_TEXT_SIZE;

    //动画执行时间
    private static final int DEFAULT_DURATION = 1000;
    /**
     * Length in milliseconds of each scale animation, so one full cycle of the loop lasts twice
     * this.
     */
    private int mDuration = DEFAULT_DURATION;

    /**
     * Drawable resource for the image above the caption; stays 0 when the attribute is absent.
     */
    private int mImageRes = 0;

    /**
     * Centred match-parent params reused for both animated circles and the image-and-caption
     * group, so all three cover the whole view.
     */
    private RelativeLayout.LayoutParams mParams;

    /**
     * oneAnimatorSet grows CircleOneView and twoAnimatorSet grows CircleTwoView; each set's end
     * listener starts the other.
     */
    private AnimatorSet oneAnimatorSet, twoAnimatorSet;

    /**
     * Set and cleared together everywhere in this class; isRunning needs both, and the end
     * listeners check both before going on with the loop.
     */
    private boolean animationOneRunning = false, animationTwoRunning = false;

    /**
     * Set when the animation was running as the view left its window, so it starts again when the
     * view is attached once more.
     */
    private boolean resumeOnAttach = false;

    /**
     * 背景圆
     */
    private BackGroundView backGroundView;
    private CircleOneView circleOneView;
    private CircleTwoView circleTwoView;

    /**
     * Central label for caller text, or for the reading with a degree-Celsius sign after
     * stop(String).
     */
    private TextView textView;

    /**
     * 显示图片和 Take BBT 文字
     */
    private LinearLayout takeBBT;

    /**
     * Initial label text from XML; stays null when the attribute is missing, and the label then
     * starts empty.
     */
    private String mText;

    public HomeVariableCircleView(Context context) {
        super(context);
        init(context, null);
    }

    public HomeVariableCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor nothing is built, so the child views, the paint and the animator
        // sets stay null.
        if (isInEditMode()) return;
        if (attrs != null) {
            initAttrs(context, attrs);
        }
        // Attributes must be read first, because the paint, params and children use the colors,
        // sizes, text and image they set.
        initPaint();
        initLayoutParams();
        generateAllViews();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeVariableCircleView);
        mColor1 = typedArray.getColor(R.styleable.HomeVariableCircleView_home_color_one, DEFAULT_COLOR1);
        mColor2 = typedArray.getColor(R.styleable.HomeVariableCircleView_home_color_two, DEFAULT_COLOR2);
        mTextColor = typedArray.getColor(R.styleable.HomeVariableCircleView_home_text_color, DEFAULT_TEXT_COLOR);
        // getInteger means the size is a plain number, later taken as sp; the default gives 10sp.
        mTextSize = typedArray.getInteger(R.styleable.HomeVariableCircleView_home_text_size, DEFAULT_TEXT_SIZE);
        mDuration = typedArray.getInteger(R.styleable.HomeVariableCircleView_home_durations, DEFAULT_DURATION);
        mText = typedArray.getString(R.styleable.HomeVariableCircleView_home_text);
        mImageRes = typedArray.getResourceId(R.styleable.HomeVariableCircleView_home_image, 0);
        // All values are copied into fields before recycling, since the TypedArray must not be
        // read afterwards.
        typedArray.recycle();
    }

    /**
     * 初始化Paint
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 抗锯齿
        mPaint.setStyle(Paint.Style.FILL); // 设置为实心
        mPaint.setColor(mColor1);// 设置颜色
    }

    private void initLayoutParams() {
        mParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    /**
     * 整个控件创建
     */
    private void generateAllViews() {
        // Children are added in drawing order, so each later one paints over the earlier ones:
        // background, circle one, circle two, label, then the image group on top.
        backGroundView = new BackGroundView(getContext());
        circleOneView = new CircleOneView(getContext());
        circleTwoView = new CircleTwoView(getContext());
        // Added without explicit params; it still spans the space it is offered because its
        // onMeasure turns the offered size into an exact one.
        addView(backGroundView);
        addView(circleOneView, mParams);
        addView(circleTwoView, mParams);
        textView = new TextView(getContext());
        textView.setTextColor(mTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        if (!TextUtils.isEmpty(mText)) {
            textView.setText(mText);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(textView, layoutParams);
        addContentView();
        // Must run after the circles exist, because the animators are bound to those view
        // instances.
        addAnimationToView();

    }

    /**
     * 添加图片和 take bbt 文字
     */
    private void addContentView() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        takeBBT = new LinearLayout(getContext());
        takeBBT.setOrientation(LinearLayout.VERTICAL);
        takeBBT.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(mImageRes);
        takeBBT.addView(imageView, layoutParams);
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(mTextColor);
        // The one-argument setTextSize also uses sp, so this caption matches the central label's
        // size.
        textView.setTextSize(mTextSize);
        textView.setText("Take\nBBT");
        takeBBT.addView(textView, layoutParams);
        // Sits on top of everything and starts visible; start() hides it, and only stop(String)
        // with empty text shows it again.
        addView(takeBBT, mParams);
    }

    /**
     * 给CircleOneView 和 CircleTwoView 添加动画
     */
    private void addAnimationToView() {
        ArrayList<Animator> animators = new ArrayList<>();
        oneAnimatorSet = new AnimatorSet();
        addAnimation(circleOneView, animators, "scaleX");
        addAnimation(circleOneView, animators, "scaleY");
        // Both axes scale together, so the circle grows evenly from its centre.
        oneAnimatorSet.playTogether(animators);
        oneAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Flags are checked so that a set ended by stop() does not restart the loop;
                // stop() clears them before calling end().
                if (animationOneRunning && animationTwoRunning) {
                    // Circle two is shown again before it grows from scale 0 over the now
                    // full-size circle one.
                    circleTwoView.setVisibility(VISIBLE);
                    twoAnimatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animators = new ArrayList<>();
        twoAnimatorSet = new AnimatorSet();
        addAnimation(circleTwoView, animators, "scaleX");
        addAnimation(circleTwoView, animators, "scaleY");
        twoAnimatorSet.playTogether(animators);
        twoAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (animationTwoRunning && animationOneRunning) {
                    // Hiding circle two reveals the background, so circle one then grows from zero
                    // over it; the cycle is two grows, one grows, repeat.
                    circleTwoView.setVisibility(GONE);
                    oneAnimatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 给View添加动画
     */
    private void addAnimation(View view, ArrayList<Animator> animators, String scaleXOrY) {
        // Animates the named property, scaleX or scaleY, from 0 to 1, so the view grows from
        // nothing to full size over mDuration.
        final ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(view, scaleXOrY, 0f, 1f);
        scaleAnimator.setDuration(mDuration);
        animators.add(scaleAnimator);
    }

    public boolean isRunning() {
        // True only while the loop should go on; because both flags change together, this equals
        // either one.
        return animationOneRunning && animationTwoRunning;
    }

    @Override
    protected void onDetachedFromWindow() {
        // stop() clears resumeOnAttach, so the flag has to be set after that call, not before.
        if (isRunning()) {
            stop();
            resumeOnAttach = true;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is cleared first, so the loop resumes once per detach and not on every later
        // attach.
        if (resumeOnAttach) {
            resumeOnAttach = false;
            start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions reuse the width's size and mode, which forces a square: a width of
        // EXACTLY 300px gives a 300x300 view whatever height was requested.
        final int mode = MeasureSpec.getMode(widthMeasureSpec);
        final int size = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(size, mode),
                MeasureSpec.makeMeasureSpec(size, mode));
    }

    public void setText(String text) {
        // Null or empty text keeps the current label.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        // Setting text also ends any running animation; when nothing is running, stop() only
        // clears resumeOnAttach.
        stop();
    }

    // 开始
    public void start() {
        // Repeat calls while running do nothing, so the sets are never started twice.
        if (!isRunning()) {
            textView.setVisibility(GONE);
            takeBBT.setVisibility(GONE);
            animationOneRunning = true;
            animationTwoRunning = true;
            // The loop begins with twoAnimatorSet, so circle two grows first over circle one.
            twoAnimatorSet.start();
            circleOneView.setVisibility(VISIBLE);
            circleTwoView.setVisibility(VISIBLE);
        }
    }

    //停止
    public void stop() {
        // Cleared even when idle, so an explicit stop cancels a pending resume on reattachment.
        resumeOnAttach = false;
        if (isRunning()) {
            circleOneView.setVisibility(GONE);
            circleTwoView.setVisibility(GONE);
            backGroundView.setVisibility(VISIBLE);
            // Flags are cleared before end(), because end() fires the end listeners, which would
            // otherwise start the other set again.
            animationOneRunning = false;
            animationTwoRunning = false;
            textView.setVisibility(VISIBLE);
            oneAnimatorSet.end();
            twoAnimatorSet.end();
        }
    }

    //停止
    public void stop(String text) {
        // Same steps as stop(), after which the text argument picks the label or the image group;
        // nothing changes unless the loop was running.
        resumeOnAttach = false;
        if (isRunning()) {
            circleOneView.setVisibility(GONE);
            circleTwoView.setVisibility(GONE);
            backGroundView.setVisibility(VISIBLE);
            animationOneRunning = false;
            animationTwoRunning = false;
            textView.setVisibility(VISIBLE);
            oneAnimatorSet.end();
            twoAnimatorSet.end();
            // With text, "36.5" shows as "36.5℃" and the view is made non-clickable; with null or
            // empty text the image group returns instead and the view becomes clickable.
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text + "℃");
                textView.setVisibility(VISIBLE);
                takeBBT.setVisibility(GONE);
                setClickable(false);
            } else {
                takeBBT.setVisibility(VISIBLE);
                textView.setVisibility(GONE);
                setClickable(true);
            }
        }
    }

    /**背景圆，使用第二种颜色
     */
    private class BackGroundView extends View {
        /**
         * Captured in onMeasure so onDraw can centre the circle; 300x200 gives a radius of 100
         * centred at (150, 100).
         */
        int measuredWidth, measuredHeight;

        public BackGroundView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int radius = Math.min(measuredWidth, measuredHeight) / 2;// 半径
            mPaint.setColor(mColor2);
            canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, radius, mPaint);// 画圆
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Whatever size is offered is taken as exact, so the view fills that space even under
            // wrap-content params.
            super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredHeight,
                            MeasureSpec.EXACTLY));
        }

    }


    /**使用第一种颜色的圆
     *
     */
    private class CircleOneView extends View {
        /**
         * Same measure and draw logic as BackGroundView but in mColor1; this is the circle that
         * oneAnimatorSet grows.
         */
        int measuredWidth, measuredHeight;

        public CircleOneView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int radius = Math.min(measuredWidth, measuredHeight) / 2;// 半径
            mPaint.setColor(mColor1);
            canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, radius, mPaint);// 画圆
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredHeight,
                            MeasureSpec.EXACTLY));
        }
    }

    /**
     * Second growing circle, in mColor2; it is drawn above circle one and hidden between its own
     * runs, so circle one grows against the background.
     */
    private class CircleTwoView extends View {
        int measuredWidth, measuredHeight;

        public CircleTwoView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int radius = Math.min(measuredWidth, measuredHeight) / 2;// 半径
            mPaint.setColor(mColor2);
            canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, radius, mPaint);// 画圆
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredHeight,
                            MeasureSpec.EXACTLY));
        }

    }

}
