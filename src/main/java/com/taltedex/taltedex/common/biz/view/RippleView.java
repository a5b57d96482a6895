/*
 * Draws concentric rings that grow outward from the view's centre, and keeps redrawing itself
 * about every 16 ms. The constructor reads colour, start radius, speed, spacing and the fill and
 * fade flags from XML. init builds the paint and seeds the ring list with one ring. onMeasure sets
 * mWidth and mHeight, which drawInCircle uses for the centre and for its fade, hide and removal
 * thresholds. Each onDraw draws every ring, grows it by mSpeed pixels, drops rings past two thirds
 * of the width and adds a new ring once the newest is large enough. It then posts the next
 * invalidate through postNextR.
 */
package com.taltedex.taltedex.common.biz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.taltedex.taltedex.common.biz.AppResources;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * RippleView 是一个显示水波扩散动画效果的视图。它使用一系列不断向外扩散的圆形波纹来创建一种波纹效果，
 * 类似于水面上的波动。这种视图通常用于需要吸引注意力、显示用户交互或者在界面上创建动态效果的地方
 * */
public class RippleView extends View {
    private List<Circle> mRipples; // 列表存储了波纹的坐标、颜色透明度等信息，用于在 onDraw() 中绘制波纹
    private Context mContext;
    private int mColor;       // 波纹颜色
    /**
     * Both are set only in onMeasure and are kept as floats, so the width / 2 and 2 / 3 thresholds
     * in drawInCircle keep their fractions.
     */
    private float mWidth, mHeight;        // 宽度和高度
    private Paint mPaint;
    /**
     * Read from XML as a dp count and converted with PxDxUtil.dip2px in init. A new ring is added
     * once the newest ring's radius exceeds this value; e.g. if it converts to 30 px, at speed 1 a
     * ring starting at radius 0 spawns the next after about 31 frames.
     */
    private int mDensity;   // 波纹之间的间距
    /**
     * Pixels added to every ring's radius per frame; because radius is an int, only whole-pixel
     * steps are possible.
     */
    private int mSpeed; // 波纹扩散速度
    /**
     * Read with getDimension, so it is already in pixels; every new ring starts at this radius.
     */
    private int cStartRadius;// 起始半径
    private  int sqrtNumber;
    /**
     * Alpha given to each new ring, and the base of the fade formula in drawInCircle.
     */
    private int startAlpha = 255;
    private boolean mIsFill; // 是否充满
    private boolean mIsAlpha; // 是否透明
    /**
     * When false, postNextR stops scheduling frames after the current draw. Setting it back to
     * true posts nothing by itself, so the loop resumes only when something else invalidates the
     * view.
     */
    private boolean show = true;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法，通过 TypedArray 获取 XML 属性并初始化变量。
     */
    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRipples = new ArrayList<>();
        // Any attribute missing from XML takes its default: opaque blue, start radius 0, speed 1
        // and spacing 10 (dp, converted in init).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.styleable.mRippleView);
        mColor = typedArray.getColor(AppResources.styleable.mRippleView_cColor, 0xff0000ff);
        cStartRadius = (int) typedArray.getDimension(AppResources.styleable.mRippleView_cStartRadius, 0);
        mSpeed = typedArray.getInt(AppResources.styleable.mRippleView_cSpeed, 1);
        mDensity = typedArray.getInt(AppResources.styleable.mRippleView_cDensity, 10);
        mIsFill = typedArray.getBoolean(AppResources.styleable.mRippleView_cIsFill, false);
        mIsAlpha = typedArray.getBoolean(AppResources.styleable.mRippleView_cIsAlpha, false);
        typedArray.recycle();
        init();
    }

    /**
     * 在 init() 方法中，初始化画笔 Paint 对象，设置波纹的颜色、样式和其他属性，并创建第一个波纹并添加到波纹列表中。
     */
    private void init() {
        mContext = getContext();
        mPaint = new Paint();
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(PxDxUtil.dip2px(mContext, 1f));
        if (mIsFill) {
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
        }
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);

        // The seed ring is required, because drawInCircle only adds rings while the list is
        // non-empty.
        mRipples.add(new Circle(cStartRadius, startAlpha));
        // init runs only from the constructor, so this dp-to-pixel conversion is applied once.
        mDensity = PxDxUtil.dip2px(mContext, mDensity);

        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 绘制内部的波纹。它通过遍历波纹列表，优化计算波纹的透明度、半径等属性，并绘制在视图中。
     * */
    private void drawInCircle(Canvas canvas) {
        canvas.save();
        // 遍历波纹列表
        for (int i = 0; i < mRipples.size(); i++) {
            Circle ripple = mRipples.get(i);
            // All rings share one Paint, so each ring's alpha has to be set right before it is
            // drawn.
            mPaint.setAlpha(ripple.alpha);
            canvas.drawCircle(mWidth / 2, mHeight / 2, ripple.radius - mPaint.getStrokeWidth(), mPaint);
            // A ring is still drawn in the frame it is removed. The i-- keeps the loop from
            // skipping the element that shifts into index i.
            if (ripple.radius > mWidth * 2 / 3) {
                // 仅保留需要需要绘制的波纹
                mRipples.remove(i--);
            } else {
                if (mIsAlpha) {
                    // Fades linearly so that alpha reaches 0 at half the width. The radius used is
                    // the one before this frame's step. E.g. width 300 gives 255 / 150 = 1.7 per
                    // pixel, so at radius 75 alpha is 255 - 127.5, truncated to 127.
                    ripple.alpha = (int) (startAlpha - ripple.radius * (startAlpha / (mWidth / 2)));
                }
                ripple.radius += mSpeed;

                // Rings between half and two thirds of the width are kept but fully transparent,
                // so they are hidden once they grow past the left and right edges and are removed
                // later.
                if (ripple.radius > mWidth / 2) {
                    ripple.alpha = 0;
                }
            }
        }

        if (mRipples.size() > 0) {
            // The newest ring's absolute radius is compared with mDensity, not its distance from
            // cStartRadius.
            if (mRipples.get(mRipples.size() - 1).radius > mDensity) {
                // 添加新的波纹
                mRipples.add(new Circle(cStartRadius, startAlpha));
            }
        }
        // Called on every draw, so each frame schedules the next one while show is true.
        postNextR();
        canvas.restore();
    }

    /**
     * Posting this runnable invalidates the view, which runs onDraw again and closes the animation
     * loop.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    private void postNextR() {
        // Removing first keeps at most one frame pending, even when onDraw is also triggered by
        // other invalidations.
        removeCallbacks(runnable);
        if (!show) return;
        postDelayed(runnable, 16);
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawInCircle(canvas);
    }

    /**
     * 这段代码重写了 onMeasure() 方法，用于计算视图的大小。
     * */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 首先，调用 super.onMeasure(widthMeasureSpec, heightMeasureSpec)，它会调用父类的 onMeasure() 方法并传递测量约束条件 widthMeasureSpec 和 heightMeasureSpec。
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 使用 MeasureSpec.getMode(widthMeasureSpec) 和 MeasureSpec.getSize(widthMeasureSpec) 获取宽度测量模式和大小。
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // 使用 MeasureSpec.getMode(heightMeasureSpec) 和 MeasureSpec.getSize(heightMeasureSpec) 获取高度测量模式和大小。
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 如果宽度测量模式为 MeasureSpec.EXACTLY（精确值），则将 mWidth 设置为宽度测量大小 widthSize。这意味着视图的宽度将等于指定的测量大小。
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            // 否则，将 mWidth 设置为 PxDxUtil.dip2px(mContext, 120f)。这将将宽度设置为 120dp 转换为像素的值。
            mWidth = PxDxUtil.dip2px(mContext, 120f);
        }

        // 同样地，如果高度测量模式为 MeasureSpec.EXACTLY（精确值），则将 mHeight 设置为高度测量大小 heightSize。这意味着视图的高度将等于指定的测量大小。
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            // 否则，将 mHeight 设置为 PxDxUtil.dip2px(mContext, 120f)。这将将高度设置为 120dp 转换为像素的值。
            mHeight = PxDxUtil.dip2px(mContext, 120f);
        }

        // 最后，调用 setMeasuredDimension((int) mWidth, (int) mHeight)，它将根据计算出的宽度和高度设置视图的测量维度。
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    /**
     * 这是一个内部类 Circle，用于封装波纹的属性。每个波纹包括半径（radius）和透明度（alpha）属性。
     * */
    class Circle {
        int radius;  // 表示波纹的半径。
        int alpha;  // 表示波纹的透明度。
        public Circle(int radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }
    }
}
