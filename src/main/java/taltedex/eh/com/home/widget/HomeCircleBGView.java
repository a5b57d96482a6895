/*
 * Draws a filled circle behind a centred vertical stack of texts and images, and switches between
 * display modes by toggling child visibility. init reads the styled attributes, then builds the
 * paint and layout params, then generateAllViews, which reads those fields, so that order matters.
 * setText overloads show a title with an optional subtitle or dpo info popup, setLHText shows a
 * badge, and setText45 shows the text4/text5 layout around a big image spaced by weighted filler
 * views. onMeasure keeps the view square.
 */
package taltedex.eh.com.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class HomeCircleBGView extends RelativeLayout {
    /**
     * These defaults only apply when attributes are present; the code-only constructor leaves
     * every field at 0 or null.
     */
    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#FFFFFF");
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#A35995");
    private static final int DEFAULT_TEXT_SIZE = 10;

    private int mBackGroundColor;
    private Paint mPaint;
    private int mTextColor;
    /**
     * Sizes are read as plain integers and applied as sp.
     */
    private int mTextSize; //上面的字
    private int mTextSize2;
    private int mTextLHBackground;
    private int mImage;
    private String mText;
    private String mText2;
    private String mText3;
    private String mText31;
    private String mText32;
    private int mText31Background;
    private int mText32Background;
    private RelativeLayout.LayoutParams mParams;

    private ImageView imageView;
    private ImageView imageViewBig;
    private TextView textView;
    private TextView textView2;
    private TextView textView3;
    private TextView textView31;
    private TextView textView32;
    private TextView textView4;
    private TextView textView5;
    private TextView textView6;
    private TextView textView7;
    private TextView tvLh;
    private ImageView dpoImageView;
    private View weightView5;
    private View weightView6;
    private View weightView7;
    private View weightView8;
    private LinearLayout text3Parent;

    public HomeCircleBGView(Context context) {
        super(context);
        init(context, null);
    }

    public HomeCircleBGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Adds the circle first so it draws beneath the stack, then fills the stack in this order:
     * image, title with dpo icon, text2, text7, LH badge, optional text3 row, and the weighted
     * text6/text4/big-image/text5 section.
     */
    private void generateAllViews() {
        //Background
        addView(new BackgroundView(getContext()), mParams);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        //image
        imageView = new ImageView(getContext());
        imageView.setImageResource(mImage);
        linearLayout.addView(imageView, linearLayoutParams);
        //text
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        textView = new TextView(getContext());
        int idFirst = R.id.util_dpo_text;
        textView.setId(idFirst);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        textView.setTextColor(mTextColor);
        if (!TextUtils.isEmpty(mText)) {
            textView.setText(mText);
        }

        dpoImageView = new ImageView(getContext());
        dpoImageView.setImageResource(R.drawable.what_is_dpo);
        dpoImageView.setVisibility(View.GONE);

        relativeLayout.addView(textView);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Aligns the dpo icon's right edge with the title's right edge, so it overlaps the end of
        // the title.
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, idFirst);
        relativeLayout.addView(dpoImageView, relativeLayoutParams);
        linearLayout.addView(relativeLayout, linearLayoutParams);

        //text2
        textView2 = new TextView(getContext());
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize2);
        textView2.setTextColor(mTextColor);
        textView2.setVisibility(View.GONE);
        // When text2 is empty at inflation, textView2 is added to the layout but stays hidden.
        LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams1.topMargin = 20;
        linearLayout.addView(textView2, linearLayoutParams1);
        if (!TextUtils.isEmpty(mText2)) {
            textView2.setText(mText2);
            textView2.setVisibility(View.VISIBLE);
            linearLayout.setPaddingRelative(0, 0, 0, 20);
        }
        //text7
        textView7 = new TextView(getContext());
        textView7.setGravity(Gravity.CENTER);
        textView7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView7.setTextColor(mTextColor);
        textView7.setVisibility(View.GONE);
        LinearLayout.LayoutParams linearLayoutParamsText7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParamsText7.topMargin = 20;
        linearLayout.addView(textView7, linearLayoutParamsText7);
        // Applied unconditionally, so the stack always has 20 px bottom padding whatever text2
        // holds.
        linearLayout.setPaddingRelative(0, 0, 0, 20);

        //textViewLH
        tvLh = new TextView(getContext());
        tvLh.setGravity(Gravity.CENTER);
        tvLh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvLh.setTextColor(Color.parseColor("#FFFFFF"));
        tvLh.setVisibility(View.GONE);
        tvLh.setBackgroundResource(mTextLHBackground);
        LinearLayout.LayoutParams linearLayoutLH = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutLH.topMargin = 20;
        tvLh.setPaddingRelative(30,12,30,12);
        linearLayout.addView(tvLh, linearLayoutLH);
        linearLayout.setPaddingRelative(0, 0, 0, 20);

        //text3
        textView3 = new TextView(getContext());
        textView3.setGravity(Gravity.CENTER);
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView3.setTextColor(mTextColor);
        textView3.setVisibility(View.GONE);
        // text3Parent, textView31 and textView32 exist only when home_text3 is set, and
        // setShowText3, setLHText, setText45 and setText3OnClick dereference them.
        if (!TextUtils.isEmpty(mText3)) {
            textView3.setText(mText3);
            textView3.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams linearLayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams3.topMargin = 30;
            linearLayout.addView(textView3, linearLayoutParams3);

            text3Parent = new LinearLayout(getContext());
            LinearLayout.LayoutParams linearLayoutWarp = new LinearLayout.LayoutParams(PxDxUtil.dip2px(125.0F),
                    PxDxUtil.dip2px(20.0F));
            linearLayoutWarp.topMargin = 30;
            linearLayout.addView(text3Parent, linearLayoutWarp);
            text3Parent.setVisibility(View.GONE);

            textView31 = new TextView(getContext());
            textView31.setGravity(Gravity.CENTER);
            textView31.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView31.setTextColor(mTextColor);
            textView31.setText(mText31);
            textView31.setBackgroundResource(mText31Background);
            LinearLayout.LayoutParams linearLayoutParams31 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // textView31 and textView32 share these params, so each takes half of the 125 dp row.
            linearLayoutParams31.weight = 1;

            text3Parent.addView(textView31, linearLayoutParams31);

            textView32 = new TextView(getContext());
            textView32.setGravity(Gravity.CENTER);
            textView32.setText(mText32);
            textView32.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView32.setTextColor(Color.parseColor("#FFFFFF"));
            textView32.setBackgroundResource(mText32Background);
            text3Parent.addView(textView32, linearLayoutParams31);
        }

        //text 6
        textView6 = new TextView(getContext());
        textView6.setGravity(Gravity.CENTER);
        textView6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView6.setTextColor(mTextColor);
        textView6.setVisibility(View.GONE);
        textView6.setText(getResources().getString(R.string.home_pregnancy_pregnant));

        weightView6 = new View(getContext());  //权重6
        weightView6.setVisibility(View.GONE);

        //text 5
        textView5 = new TextView(getContext());
        textView5.setGravity(Gravity.CENTER);
        textView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        textView5.setTextColor(mTextColor);
        textView5.setVisibility(View.GONE);


        weightView5 = new View(getContext());  //权重5
        weightView5.setVisibility(View.GONE);

        //text 4
        textView4 = new TextView(getContext());
        textView4.setGravity(Gravity.CENTER);
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        textView4.setTextColor(mTextColor);
        textView4.setVisibility(View.GONE);
        textView4.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView4.getPaint().setAntiAlias(true);

        imageViewBig = new ImageView(getContext());
        imageViewBig.setVisibility(View.GONE);
        imageViewBig.setScaleType(ImageView.ScaleType.CENTER);
        imageViewBig.setAdjustViewBounds(true);

        weightView7 = new View(getContext());  //权重7
        weightView7.setVisibility(View.GONE);

        weightView8 = new View(getContext());  //权重8
        weightView8.setVisibility(View.GONE);

        // The zero-height spacers split the stack's leftover height by weight, 40, 20, 220, 16 and
        // 26 out of 322 when all are shown; gone views take no share.
        LinearLayout.LayoutParams linearLayoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        linearLayoutParams5.weight = 40;
        linearLayout.addView(weightView6, linearLayoutParams5);
        linearLayout.addView(textView6);
        linearLayout.addView(textView4);
        LinearLayout.LayoutParams linearLayoutParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        linearLayoutParams6.weight = 20;
        linearLayout.addView(weightView7, linearLayoutParams6);
        LinearLayout.LayoutParams linearLayoutParamsBig = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        linearLayoutParamsBig.weight = 220;
        linearLayout.addView(imageViewBig, linearLayoutParamsBig);
        LinearLayout.LayoutParams linearLayoutParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        linearLayoutParams7.weight = 16;
        linearLayout.addView(weightView8, linearLayoutParams7);
        linearLayout.addView(textView5);
        LinearLayout.LayoutParams linearLayoutParams8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        linearLayoutParams8.weight = 26;
        linearLayout.addView(weightView5, linearLayoutParams8);
        addView(linearLayout, mParams);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor no children or paint are built.
        if (isInEditMode())
            return;
        if (attrs != null) {
            initAttrs(context, attrs);
        }
        initPaint();
        initLayoutParams();
        generateAllViews();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomeCircleBGView);
        mBackGroundColor = ta.getColor(R.styleable.HomeCircleBGView_home_background_color, DEFAULT_BACKGROUND_COLOR);
        mTextColor = ta.getColor(R.styleable.HomeCircleBGView_home_text_color, DEFAULT_TEXT_COLOR);
        mTextSize = ta.getInteger(R.styleable.HomeCircleBGView_home_text_size, DEFAULT_TEXT_SIZE);
        mTextSize2 = ta.getInteger(R.styleable.HomeCircleBGView_home_text_size2, DEFAULT_TEXT_SIZE);

        mImage = ta.getResourceId(R.styleable.HomeCircleBGView_home_image, 0);
        mText = ta.getString(R.styleable.HomeCircleBGView_home_text);
        mText2 = ta.getString(R.styleable.HomeCircleBGView_home_text2);
        mText3 = ta.getString(R.styleable.HomeCircleBGView_home_text3);
        mText31 = ta.getString(R.styleable.HomeCircleBGView_home_text31);
        mText32 = ta.getString(R.styleable.HomeCircleBGView_home_text32);
        mText31Background = ta.getResourceId(R.styleable.HomeCircleBGView_home_text31_background, 0);
        mText32Background = ta.getResourceId(R.styleable.HomeCircleBGView_home_text32_background, 0);
        mTextLHBackground = ta.getResourceId(R.styleable.HomeCircleBGView_home_textLH_background, 0);
        ta.recycle();
    }

    private void initLayoutParams() {
        mParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(mBackGroundColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    public String getOnlyText() {
        return textView.getText().toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Both dimensions use the smaller size with the width's mode, e.g. 1080 by 900 gives 900
        // by 900.
        if (widthSize >= heightSize) {
            widthSize = heightSize;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, mode),
                MeasureSpec.makeMeasureSpec(widthSize, mode));
    }

    public void setImage(int resId) {
        imageView.setImageResource(resId);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * The image is set INVISIBLE so it still takes its weighted height. After the next layout the
     * listener removes itself and decodes only the bitmap bounds. It then sets width = height
     * times the aspect ratio, e.g. 300x200 at height 440 gives 660, and then shows the image.
     */
    public void setImageBig(final int resId) {
        imageViewBig.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                imageViewBig.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int h = imageViewBig.getHeight();
                int w = imageViewBig.getWidth();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), resId, options);
                int bitmapWidth = options.outWidth;
                int bitmapHeight = options.outHeight;
                double aspectRatio = bitmapWidth / (bitmapHeight * 1.0);
                int width = (int) (aspectRatio * h);
                imageViewBig.getLayoutParams().width = width;
                imageViewBig.requestLayout();
                imageViewBig.setVisibility(View.VISIBLE);
            }
        });
        imageViewBig.setImageResource(resId);
        imageViewBig.setVisibility(View.INVISIBLE);
    }
    /**
     * An empty text changes nothing; otherwise the badge replaces the text3, text4 to text7 views,
     * but the title and image stay as they were.
     */
    public void setLHText(String text, int textSize, Typeface typeface){
        if (!TextUtils.isEmpty(text)) {
            text3Parent.setVisibility(View.GONE);
            textView3.setVisibility(View.GONE);
            textView31.setVisibility(View.GONE);
            textView32.setVisibility(View.GONE);
            textView4.setVisibility(View.GONE);
            textView5.setVisibility(View.GONE);

            textView6.setVisibility(View.GONE);
            textView7.setVisibility(View.GONE);
            tvLh.setVisibility(View.VISIBLE);
            tvLh.setText(text);
            tvLh.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tvLh.setTypeface(typeface);
        }
    }
    /**
     * Hides the icon above the title; an empty text leaves both unchanged.
     */
    public void setOnlyText(String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            imageView.setVisibility(View.GONE);
        }
    }

    public void setOnlyTextSize(int size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setShowText3(boolean flag) {
        text3Parent.setVisibility(flag ? View.VISIBLE : View.GONE);
        textView3.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);

            // The icon stays visible only when the text equals one of these five string resources.
            imageView.setVisibility(text.equals(getContext().getResources().getString(R.string.home_take_bbt)) ||
                    text.equals(getContext().getResources().getString(R.string.home_take_ovulation_test)) ||
                    text.equals(getContext().getResources().getString(R.string.home_log_period)) ||
                    text.equals(getContext().getResources().getString(R.string.home_pregnancy_daily_logs)) ||
                    text.equals(getContext().getResources().getString(R.string.common_baby_heart_monitor)) ? View.VISIBLE : View.GONE);

        }
    }

    public void setText(String text, String text2) {
        textView.setText(text);

        // A title ending with the dpo suffix shows the info icon; each call installs a fresh click
        // listener in place of the last.
        if(text.endsWith(getResources().getString(R.string.util_dpo)))
        {
            dpoImageView.setVisibility(View.VISIBLE);
            dpoImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    View customView = LayoutInflater.from(getContext()).inflate(R.layout.home_dpo_popupwindow_view, null);

                    // Measuring with 0 specs, which are UNSPECIFIED, gives the popup's natural
                    // size before it is shown.
                    customView.measure(0,0);

                    final int width = customView.getMeasuredWidth();
                    final int height = customView.getMeasuredHeight();

                    final PopupWindow popupWindow = new PopupWindow(getContext());
                    popupWindow.setBackgroundDrawable(null);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setContentView(customView);
                    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


                    int location[] = new int[2];
                    v.getLocationOnScreen(location);
                    // Places the popup above the icon, offset left by 0.225 of its width; e.g. an
                    // icon at (100,500), 40 px wide, with a 400x120 popup gives (30,380).
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, (int) (location[0] + v.getWidth() / 2 - (width * 0.9/4)), location[1] - height);
                }
            });
        }else {
            dpoImageView.setVisibility(View.GONE);
        }

        textView2.setText(text2);
        if (TextUtils.isEmpty(text2)) {
            textView2.setVisibility(View.GONE);
        } else {
            textView2.setVisibility(View.VISIBLE);
        }
        textView7.setVisibility(View.GONE);
    }

    /**
     * Shows textView7 but leaves textView2's visibility as it was.
     */
    public void setText(String text,String text2,String text7) {
        textView.setText(text);
        textView2.setText(text2);
        textView7.setText(text7);
        textView7.setVisibility(View.VISIBLE);
    }

    /**
     * Each listener is called on click, so neither may be null; returns this for chaining.
     */
    public HomeCircleBGView setText3OnClick(final View.OnClickListener listener31,
                                            final View.OnClickListener listener32) {
        textView31.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener31.onClick(v);
            }
        });
        textView32.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener32.onClick(v);
            }
        });
        return this;
    }

    /**
     * Switches to the text4/text5 layout, hiding the title views and the badge and showing the
     * weighted spacers and textView6; imageViewBig shows only after setImageBig.
     */
    public void setText45(String text4, String text5) {
        textView4.setText(text4);
        textView5.setText(text5);

        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);
        textView3.setVisibility(View.GONE);
        textView7.setVisibility(View.GONE);
        textView31.setVisibility(View.GONE);
        textView32.setVisibility(View.GONE);
        dpoImageView.setVisibility(View.GONE);

        textView4.setVisibility(View.VISIBLE);
        textView5.setVisibility(View.VISIBLE);
        weightView5.setVisibility(View.VISIBLE);
        textView6.setVisibility(View.VISIBLE);
        weightView6.setVisibility(View.VISIBLE);
        weightView7.setVisibility(View.VISIBLE);
        weightView8.setVisibility(View.VISIBLE);
        tvLh.setVisibility(View.GONE);
    }

    public HomeCircleBGView setText4OnClick(final View.OnClickListener listener) {
        textView4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public void setTextSize(int ts1, int ts2) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ts1);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, ts2);
    }

    public void setTextSize(int ts1, int ts2, int ts7) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ts1);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, ts2);
        textView7.setTextSize(TypedValue.COMPLEX_UNIT_SP, ts7);
    }

    public void setTextSize45(int ts4, int ts5) {
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, ts4);
        textView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, ts5);
    }

    public void setTextType(Typeface typeface1, Typeface typeface2) {
        textView.setTypeface(typeface1);
        textView2.setTypeface(typeface2);
    }

    public void setTextType(Typeface typeface1, Typeface typeface2, Typeface typeface7) {
        textView.setTypeface(typeface1);
        textView2.setTypeface(typeface2);
        textView7.setTypeface(typeface7);
    }

    public void setTextType45(Typeface typeface4, Typeface typeface5) {
        textView4.setTypeface(typeface4);
        textView5.setTypeface(typeface5);
    }

    private class BackgroundView extends View {
        public BackgroundView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();

            // The radius is half the shorter side, so the circle stays inside non-square bounds
            // too.
            int tmp = Math.min(width, height);

            int r = tmp / 2;
            canvas.drawCircle(width / 2, height / 2, r, mPaint);
        }
    }
}
