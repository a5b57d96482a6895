/*
 * Shows a list of models as a paged carousel, with an optional title bar, dot or "n/total"
 * indicators, an empty-state image, timed auto-advance and video playback control. The constructor
 * reads XML attributes and inflates the layout. start(List) then copies the models, sets up the
 * title and indicator, and builds a new BannerPagerAdapter whose item views come from a
 * BannerAdapter. Each page selection reaches both the pager adapter, which pauses and starts
 * videos, and the Banner, which updates indicators, title, listeners and per-item duration.
 * Auto-advance is a Runnable that reposts itself on a handler. A lifecycle observer on the
 * attached Fragment or AppCompatActivity starts, stops and releases playback, so setters such as
 * adapter, style, loop and start position must be called before start(List), which reads them.
 */
package sm.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.BannerViewPager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import sm.widget.banner.adapter.BannerAdapter;
import sm.widget.banner.adapter.DefaultBannerAdapter;
import sm.widget.banner.adapter.GlideBannerAdapter;
import sm.widget.banner.listener.OnBannerItemClickListener;
import sm.widget.banner.listener.OnBannerItemSelectedListener;
import sm.widget.banner.model.DefaultItemModel;
import sm.widget.banner.model.IBannerDurationModel;
import sm.widget.banner.model.IBannerTitleModel;
import sm.widget.banner.model.IBannerVideoModel;
import sm.widget.banner.utils.WeakHandler;
import sm.widget.banner.view.AspectRatioFrameLayout;
import sm.widget.banner.view.BannerVideoView;

/**
 * Generic over the model type M. The Banner is registered as the pager's single
 * setOnPageChangeListener listener, while the pager adapter is added separately through
 * addOnPageChangeListener, so both receive every selection.
 */
public class Banner<M> extends FrameLayout implements ViewPager.OnPageChangeListener {

    private static final String TAG = "Banner";

    /**
     * Values match the integer read from banner_indicator_style. Any other value, including NONE,
     * makes no indicator view visible in initIndicatorStyleUI and builds no dots.
     */
    public static final int INDICATOR_STYLE_NONE = 0;
    public static final int INDICATOR_STYLE_DOT = 1;
    public static final int INDICATOR_STYLE_NUM = 2;
    public static final int INDICATOR_STYLE_DOT_IN_TITLE = 3;
    public static final int INDICATOR_STYLE_NUM_IN_TITLE = 4;

    /**
     * Read from banner_indicator_dot_gravity; initView treats any unknown value as CENTER.
     */
    public static final int INDICATOR_GRAVITY_START = 6;
    public static final int INDICATOR_GRAVITY_CENTER = 7;
    public static final int INDICATOR_GRAVITY_END = 8;

    // ====================================主UI
    private AspectRatioFrameLayout aspectLayout;
    private BannerViewPager viewPager;

    /**
     * Zero means no ratio is applied to the content layout in initView.
     */
    private float mContentAspectRatio;
    /**
     * Here and in the fields below, -1 means "not set", so the inflated layout's own value is left
     * in place.
     */
    private int mContentMarginBottom = -1;
    private Drawable emptyDrawable;
    private ImageView bannerEmpty;

    // ====================================标题UI和指示器UI
    private LinearLayout titleWithIndicator;
    private TextView bannerTitle;

    private LinearLayout indicatorDot;
    private LinearLayout indicatorDotInTitle;
    private TextView indicatorNum, indicatorNumInTitle;

    /**
     * When true, the indicator is shown for exactly one item as well; it is never shown for zero
     * items.
     */
    private boolean mIndicatorVisibleOnlyOne;

    private int mIndicatorStyle = INDICATOR_STYLE_DOT;

    /**
     * Both normal and selected sizes default to a fraction of the screen width set in the
     * constructor, for example 1080 px wide gives 13 px dots.
     */
    private int mIndicatorDotWidth, mIndicatorDotHeight;

    private int mIndicatorDotWidthSelected, mIndicatorDotHeightSelected;

    private int mIndicatorDotSpace;

    private int mIndicatorDotMarginBottom = -1;
    private int mIndicatorDotMarginTop = -1;
    private int mIndicatorDotGravity = INDICATOR_GRAVITY_CENTER;

    private int mIndicatorNumWidth = -1;
    private int mIndicatorNumHeight = -1;
    private int mIndicatorNumMargin = -1;
    private int mIndicatorNumTextSize = -1;
    private int mIndicatorNumTextColor = -1;
    private Drawable mIndicatorNumBackground;

    private Drawable mIndicatorDotNormalDrawable, mIndicatorDotSelectedDrawable;

    /**
     * Delay in milliseconds between auto-advances; onPageSelected may replace it with a positive
     * per-item duration.
     */
    private int autoPlayInterval = 3000;
    private boolean isAutoPlay = true;

    /**
     * Pager scrolling is enabled only when this is true and there is more than one item.
     */
    private boolean isScroll = true;

    private boolean isInfiniteLoop = true;

    /**
     * The inflated layout must provide the banner_ViewPager, title, indicator and empty views
     * looked up in initView, and the pager's parent must be an AspectRatioFrameLayout.
     */
    @LayoutRes
    private int mLayoutResId = R.layout.banner_layout_default;

    private int titleHeight = -1;
    private int titleTextSize = -1;
    private int titleTextColor = -1;
    private int titleBackgroundColor = -1;

    /**
     * Requested first item; getStartPosition clamps it into 0..count-1.
     */
    private int startPosition = 0;

    /**
     * count mirrors models.size() after start(List). lastPosition is a pager position, which may
     * be far larger than count when looping, not a model index.
     */
    private int count = 0;
    private int lastPosition;

    /**
     * Owned copy of the caller's list; BannerPagerAdapter keeps a reference to this same list.
     */
    private final List<M> models = new ArrayList<>();

    private final List<OnBannerItemSelectedListener<M>> mOnBannerItemSelectedListeners = new ArrayList<>(0);

    private Fragment fragment;

    private BannerAdapter<?, ?> bannerAdapter;

    private BannerPagerAdapter bannerPagerAdapter;

    private OnBannerItemClickListener<M> onBannerItemClickListener;

    private final WeakHandler handler = new WeakHandler();

    /**
     * Each run moves one page forward and then calls startAutoPlay, which reposts it, so advancing
     * continues until stopAutoPlay or release clears the handler.
     */
    private final Runnable task = new Runnable() {

        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            startAutoPlay();
        }
    };
    /**
     * Stays null when no Fragment is attached and the context is not an AppCompatActivity.
     */
    private AutoHandleLifecycleObserver lifecycleObserver;


    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Dot defaults are computed before initView so handleTypedArray, which uses the current field
     * values as fallbacks, lets XML attributes override them.
     */
    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        mIndicatorDotWidth = mIndicatorDotHeight
                = mIndicatorDotWidthSelected = mIndicatorDotHeightSelected
                = screenWidth / 80;

        // Gap on each side of a dot is half its height, for example 13 px dots give 6 px margins.
        mIndicatorDotSpace = mIndicatorDotHeight / 2;

        initView(context, attrs);
    }

    /**
     * Listeners are called in the order added from onPageSelected; the same listener added twice
     * is called twice.
     */
    public Banner<M> addOnBannerItemSelectedListener(OnBannerItemSelectedListener<M> listener) {
        mOnBannerItemSelectedListeners.add(listener);
        return this;
    }

    /**
     * The old observer is removed while the field still points at the previous fragment, because
     * getLifecycle reads that field; swapping the order would try to remove it from the new
     * lifecycle. The fragment is also passed to the pager adapter at the next start(List).
     */
    public Banner<M> attachFragment(Fragment fragment) {
        releaseAutoHandleLifecycleObserver();
        this.fragment = fragment;
        initAutoHandleLifecycleObserver();
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAutoPlay) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_OUTSIDE) {
                //开始倒计时
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                //停止定时器
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns a new list, so changes by the caller don't reach the banner's models.
     */
    public ArrayList<M> getModels() {
        return new ArrayList<>(models);
    }

    /**
     * Delegates to the pager adapter, so it needs start(List) to have run first; with no models it
     * returns null.
     */
    public View getView(int position) {
        return bannerPagerAdapter.getView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //viewPager滚动时调用
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //viewPager滚动时调用
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bannerPagerAdapter != null) {
            viewPager.addOnPageChangeListener(bannerPagerAdapter);
            viewPager.setOnPageChangeListener(this);
            start();
        }
        initAutoHandleLifecycleObserver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Maps the pager position to a model index. For example, with 3 items looping and start 0, the
     * first page is 300, and page 301 maps to 301 % 3 = 1.
     */
    public void onPageSelected(int position) {
        int realPosition = bannerPagerAdapter.toRealPosition(position);
        M model = models.get(realPosition);
        // A positive per-item duration becomes the interval for this and all later pages until
        // another item sets one, and it restarts the countdown.
        if (model instanceof IBannerDurationModel) {
            IBannerDurationModel m = (IBannerDurationModel) model;
            if (m.getDuration() > 0) {
                setAutoPlayInterval(m.getDuration());
            }
        }
        // Listeners receive the previous model index, derived from lastPosition before it is
        // overwritten below.
        for (OnBannerItemSelectedListener<M> listener : mOnBannerItemSelectedListeners) {
            listener.onItemSelected(getView(position), model, realPosition, bannerPagerAdapter.toRealPosition(lastPosition));
        }
        // indicator UI changed
        if (mIndicatorStyle == INDICATOR_STYLE_DOT
                || mIndicatorStyle == INDICATOR_STYLE_DOT_IN_TITLE) {
            // The selected dot uses the selected size and the others use the normal size; both get
            // the same side margins.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(mIndicatorDotWidthSelected, mIndicatorDotHeightSelected);
            param.leftMargin = param.rightMargin = mIndicatorDotSpace;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mIndicatorDotWidth, mIndicatorDotHeight);
            params.leftMargin = params.rightMargin = mIndicatorDotSpace;

            // Resets the previously selected dot. This must run before lastPosition is updated,
            // and dots are indexed by model index as built in createIndicator.
            indicatorDotViews.get(bannerPagerAdapter.toRealPosition(lastPosition)).setImageDrawable(mIndicatorDotNormalDrawable);
            indicatorDotViews.get(bannerPagerAdapter.toRealPosition(lastPosition)).setLayoutParams(params);

            indicatorDotViews.get(realPosition).setImageDrawable(mIndicatorDotSelectedDrawable);
            indicatorDotViews.get(realPosition).setLayoutParams(param);
        }
        lastPosition = position;
        if (mIndicatorStyle == INDICATOR_STYLE_NUM) {
            // For example, model index 2 of 5 shows "3/5".
            indicatorNum.setText((realPosition + 1) + "/" + count);
        } else if (mIndicatorStyle == INDICATOR_STYLE_NUM_IN_TITLE) {
            indicatorNumInTitle.setText((realPosition + 1) + "/" + count);
        }
        // Set on every selection; a model without a title clears the text.
        bannerTitle.setText(getTitle(realPosition));
    }

    /**
     * Removes both page listeners, drops every pending handler callback including the auto-advance
     * task, releases every video view and detaches the lifecycle observer. start(List) calls it
     * first so the old adapter's timers and videos don't outlive the new data.
     */
    public void release() {
        viewPager.setOnPageChangeListener(null);
        viewPager.removeOnPageChangeListener(bannerPagerAdapter);
        handler.removeCallbacksAndMessages(null);

        if (bannerPagerAdapter != null) {
            bannerPagerAdapter.releaseAllVideos();
        }
        releaseAutoHandleLifecycleObserver();
    }

    /**
     * Used at the next start(List); if none is set, initViewPager picks a default from the first
     * model's type.
     */
    public <V extends View> Banner<M> setAdapter(BannerAdapter<M, V> bannerAdapter) {
        this.bannerAdapter = bannerAdapter;
        return this;
    }

    /**
     * Takes effect immediately, unlike most other setters, and touch handling follows the new
     * flag.
     */
    public Banner<M> setAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        if (isAutoPlay) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
        return this;
    }

    /**
     * Restarts the countdown from now; zero or a negative value leaves nothing scheduled because
     * startAutoPlay requires a positive interval.
     */
    public Banner<M> setAutoPlayInterval(int autoPlayInterval) {
        this.autoPlayInterval = autoPlayInterval;
        startAutoPlay();
        return this;
    }

    /**
     * Applies straight to the content layout without changing mContentAspectRatio.
     */
    public Banner<M> setContentAspectRatio(float aspectRatio) {
        aspectLayout.setAspectRatio(aspectRatio);
        return this;
    }

    /**
     * Read only when start(List) builds the indicator; it doesn't rebuild an indicator that is
     * already shown.
     */
    public Banner<M> setIndicatorStyle(int style) {
        this.mIndicatorStyle = style;
        return this;
    }

    public Banner<M> setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    /**
     * Lets a WRAP_CONTENT height assigned after construction reach the pager, as initView does for
     * params present at inflation.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        setViewPageWrapContent(params);
        super.setLayoutParams(params);
    }

    public Banner<M> setOnBannerItemClickListener(OnBannerItemClickListener<M> listener) {
        this.onBannerItemClickListener = listener;
        return this;
    }

    public Banner<M> setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    /**
     * Used at the next start(List); out-of-range values are clamped there.
     */
    public Banner<M> setStartPosition(int startPosition) {
        this.startPosition = startPosition;
        return this;
    }

    /**
     * Order matters: teardown first, then data and count, because initTitle, initIndicator and
     * initViewPager all read count and models.
     */
    public void start(List<M> models) {
        release();

        this.models.clear();
        // Dots from the previous data would otherwise keep indexes that no longer match the
        // models.
        indicatorDotViews.clear();
        this.models.addAll(models);
        this.count = this.models.size();

        initAutoHandleLifecycleObserver();
        initTitle();
        initIndicator();
        initViewPager();

        // The empty image is shown only when the new list has no items.
        bannerEmpty.setVisibility(models.isEmpty() ? VISIBLE : GONE);

        // If the host is not resumed yet, playback waits for the observer's onResume. With no
        // observer, playback starts right away.
        if (lifecycleObserver == null || lifecycleObserver.isResume) {
            start();
        }
    }

    /**
     * Resumes the auto-advance countdown and, if an adapter exists, the video on the current page.
     * Called by the observer on resume, on reattach and by start(List).
     */
    public void start() {
        startAutoPlay();
        if (bannerPagerAdapter != null) {
            bannerPagerAdapter.startCurrentVideo();
        }
    }

    /**
     * Counterpart of start(): cancels the pending advance and pauses the current page's video
     * without releasing anything.
     */
    public void stop() {
        stopAutoPlay();

        if (bannerPagerAdapter != null) {
            bannerPagerAdapter.pauseCurrentVideo();
        }
    }

    /**
     * Returns null when the model doesn't implement IBannerTitleModel.
     */
    private String getTitle(int index) {
        M model = models.get(index);
        if (model instanceof IBannerTitleModel) {
            return ((IBannerTitleModel) model).getTitle();
        }
        return null;
    }

    /**
     * Without attributes, only the two dot drawables are loaded and every other field keeps its
     * default. With attributes, each read falls back to the field's current value.
     */
    private void handleTypedArray(Context context, AttributeSet attrs) {
        if (attrs == null) {
            mIndicatorDotNormalDrawable = context.getResources().getDrawable(R.drawable.banner_indicator_normal);
            mIndicatorDotSelectedDrawable = context.getResources().getDrawable(R.drawable.banner_indicator_selected);
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Banner);
        mContentMarginBottom = array.getDimensionPixelSize(R.styleable.Banner_banner_content_margin_bottom, mContentMarginBottom);
        mContentAspectRatio = array.getFloat(R.styleable.Banner_banner_content_aspect_ratio, 0);
        mIndicatorVisibleOnlyOne = array.getBoolean(R.styleable.Banner_banner_indicator_visible_only_one, mIndicatorVisibleOnlyOne);
        mIndicatorStyle = array.getInt(R.styleable.Banner_banner_indicator_style, mIndicatorStyle);

        mIndicatorDotWidth = array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_dot_width, mIndicatorDotWidth);
        mIndicatorDotHeight = array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_dot_height, mIndicatorDotHeight);
        mIndicatorDotSpace = array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_dot_space, mIndicatorDotSpace);
        mIndicatorDotMarginBottom = array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_dot_margin_bottom, mIndicatorDotMarginBottom);
        mIndicatorDotMarginTop = array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_dot_margin_top, mIndicatorDotMarginTop);

        // The selected size defaults to the normal size just read, so setting only
        // banner_indicator_dot_width also sizes the selected dot.
        mIndicatorDotWidthSelected = array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_dot_width_selected, mIndicatorDotWidth);
        mIndicatorDotHeightSelected = array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_dot_height_selected, mIndicatorDotHeight);

        mIndicatorDotNormalDrawable = array.getDrawable(R.styleable.Banner_banner_indicator_dot_drawable_normal);
        // A plain color attribute is turned into a copy of the default dot shape tinted with that
        // color. mutate() keeps the tint from reaching other users of the same resource, and the
        // cast needs that resource to be a GradientDrawable.
        if (mIndicatorDotNormalDrawable instanceof ColorDrawable) {
            int color = ((ColorDrawable) mIndicatorDotNormalDrawable).getColor();
            mIndicatorDotNormalDrawable = context.getResources().getDrawable(R.drawable.banner_indicator_normal).mutate();
            ((GradientDrawable) mIndicatorDotNormalDrawable).setColor(color);
        }
        // Also covers the attribute being absent, where getDrawable returns null.
        if (mIndicatorDotNormalDrawable == null) {
            mIndicatorDotNormalDrawable = context.getResources().getDrawable(R.drawable.banner_indicator_normal);
        }
        mIndicatorDotSelectedDrawable = array.getDrawable(R.styleable.Banner_banner_indicator_dot_drawable_selected);
        if (mIndicatorDotSelectedDrawable instanceof ColorDrawable) {
            int color = ((ColorDrawable) mIndicatorDotSelectedDrawable).getColor();
            mIndicatorDotSelectedDrawable = context.getResources().getDrawable(R.drawable.banner_indicator_selected).mutate();
            ((GradientDrawable) mIndicatorDotSelectedDrawable).setColor(color);
        }
        if (mIndicatorDotSelectedDrawable == null) {
            mIndicatorDotSelectedDrawable = context.getResources().getDrawable(R.drawable.banner_indicator_selected);
        }
        mIndicatorDotGravity = array.getInt(R.styleable.Banner_banner_indicator_dot_gravity, mIndicatorDotGravity);

        mIndicatorNumWidth = array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_num_width, mIndicatorNumWidth);
        mIndicatorNumHeight = array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_num_height, mIndicatorNumHeight);
        mIndicatorNumMargin = array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_num_margin, mIndicatorNumMargin);
        mIndicatorNumTextSize = array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_num_text_size, mIndicatorNumTextSize);
        mIndicatorNumTextColor = array.getColor(R.styleable.Banner_banner_indicator_num_text_color, mIndicatorNumTextColor);
        mIndicatorNumBackground = array.getDrawable(R.styleable.Banner_banner_indicator_num_background);

        titleHeight = array.getDimensionPixelSize(R.styleable.Banner_banner_title_height, titleHeight);
        titleTextSize = array.getDimensionPixelSize(R.styleable.Banner_banner_title_text_size, titleTextSize);
        titleTextColor = array.getColor(R.styleable.Banner_banner_title_text_color, titleTextColor);
        titleBackgroundColor = array.getColor(R.styleable.Banner_banner_title_background_color, titleBackgroundColor);

        // Interval is in milliseconds, like the field default.
        autoPlayInterval = array.getInt(R.styleable.Banner_banner_auto_play_interval, autoPlayInterval);
        isAutoPlay = array.getBoolean(R.styleable.Banner_banner_auto_play, isAutoPlay);
        isInfiniteLoop = array.getBoolean(R.styleable.Banner_banner_is_infinite_loop, isInfiniteLoop);
        emptyDrawable = array.getDrawable(R.styleable.Banner_banner_empty_drawable);
        // Must be read here, because initView inflates this layout right after this method
        // returns.
        mLayoutResId = array.getResourceId(R.styleable.Banner_banner_layout, mLayoutResId);
        // TypedArray instances must be recycled after use.
        array.recycle();
    }

    /**
     * Without looping, returns the clamped start position. With looping and more than one item,
     * starts far from 0 so the user can also swipe backward. For example, 4 items and start 1 give
     * 401, and 401 % 4 = 1. One or no items while looping start at 0.
     */
    private int getInitCurrentItem() {
        if (!isInfiniteLoop) {
            return getStartPosition();
        }
        if (count > 1) {
            return count * 100 + getStartPosition();
        }
        return 0;
    }

    /**
     * An attached fragment takes priority over the activity. Any other context yields null, and
     * then no observer is created.
     */
    private Lifecycle getLifecycle() {
        Lifecycle lifecycle = null;
        if (fragment != null) {
            lifecycle = fragment.getLifecycle();
        } else if (getContext() instanceof AppCompatActivity) {
            lifecycle = ((AppCompatActivity) getContext()).getLifecycle();
        }
        return lifecycle;
    }

    /**
     * With count 0, the first check gives -1 and the second raises it to 0.
     */
    private int getStartPosition() {
        int position = startPosition;
        if(position > count - 1) {
            position = count - 1;
        }
        if(position < 0) {
            position = 0;
        }
        return position;
    }


    /**
     * The null check keeps at most one observer registered across repeated calls from start(List),
     * attach and reattach. Adding an observer to a lifecycle that is already resumed delivers
     * ON_RESUME at once, which sets isResume and calls start().
     */
    private void initAutoHandleLifecycleObserver() {
        Lifecycle lifecycle = getLifecycle();
        if (lifecycle != null && lifecycleObserver == null) {
            lifecycleObserver = new AutoHandleLifecycleObserver(this);
            lifecycle.addObserver(lifecycleObserver);
        }
    }

    private void initIndicator() {
        initIndicatorStyleUI();

        if (mIndicatorStyle == INDICATOR_STYLE_DOT || mIndicatorStyle == INDICATOR_STYLE_DOT_IN_TITLE) {
            createIndicator();
        } else if (mIndicatorStyle == INDICATOR_STYLE_NUM_IN_TITLE) {
            indicatorNumInTitle.setText("1/" + count);
        } else if (mIndicatorStyle == INDICATOR_STYLE_NUM) {
            indicatorNum.setText("1/" + count);
        }
    }

    private void initIndicatorStyleUI() {
        // Because && binds tighter than ||, this reads as: more than one item, or the show-for-one
        // flag with a non-empty list.
        int visibility = (count > 1 || mIndicatorVisibleOnlyOne && count != 0) ? VISIBLE : GONE;
        switch (mIndicatorStyle) {
            case INDICATOR_STYLE_DOT:
                indicatorDot.setVisibility(visibility);
                break;
            case INDICATOR_STYLE_NUM:
                indicatorNum.setVisibility(visibility);
                break;
            case INDICATOR_STYLE_DOT_IN_TITLE:
                indicatorDotInTitle.setVisibility(visibility);
                break;
            case INDICATOR_STYLE_NUM_IN_TITLE:
                indicatorNumInTitle.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    /**
     * Index i holds the dot for model i, matching the model indexes used in onPageSelected.
     */
    private List<ImageView> indicatorDotViews = new ArrayList<>();

    /**
     * Both containers are emptied, so switching between the two dot styles leaves no stale dots.
     * Every dot starts in the normal look, and the first selection marks the current one.
     */
    private void createIndicator() {
        indicatorDotViews.clear();
        indicatorDot.removeAllViews();
        indicatorDotInTitle.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mIndicatorDotWidth, mIndicatorDotHeight);
            dot.setImageDrawable(mIndicatorDotNormalDrawable);
            params.rightMargin = params.leftMargin = mIndicatorDotSpace;
            indicatorDotViews.add(dot);
            if (mIndicatorStyle == INDICATOR_STYLE_DOT) {
                indicatorDot.addView(dot, params);
            } else if (mIndicatorStyle == INDICATOR_STYLE_DOT_IN_TITLE) {
                indicatorDotInTitle.addView(dot, params);
            }
        }
    }

    /**
     * Each -1 field leaves the layout's own value. The title row is only made visible here, based
     * on whether the first model has a title.
     */
    private void initTitle() {
        if (titleHeight != -1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleWithIndicator.getLayoutParams();
            params.height = titleHeight;
            titleWithIndicator.setLayoutParams(params);
        }
        if (titleTextSize != -1) {
            bannerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
        if (titleTextColor != -1) {
            bannerTitle.setTextColor(titleTextColor);
        }
        if (titleBackgroundColor != -1) {
            titleWithIndicator.setBackgroundColor(titleBackgroundColor);
        }
        if (!models.isEmpty()) {
            String title = getTitle(0);
            if (title != null) {
                bannerTitle.setText(title);
                bannerTitle.setVisibility(VISIBLE);
                titleWithIndicator.setVisibility(VISIBLE);
            }
        }
    }


    /**
     * Attributes are handled before inflation because they choose the layout. The view is inflated
     * into this FrameLayout, and its parts are then found by id.
     */
    private void initView(Context context, AttributeSet attrs) {
        handleTypedArray(context, attrs);
        View view = LayoutInflater.from(context).inflate(mLayoutResId, this, true);
        viewPager = view.findViewById(R.id.banner_ViewPager);

        // The setLayoutParams override covers params assigned later.
        setViewPageWrapContent(getLayoutParams());
        // The cast requires the pager's direct parent in the layout to be an
        // AspectRatioFrameLayout.
        aspectLayout = (AspectRatioFrameLayout) viewPager.getParent();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) aspectLayout.getLayoutParams();
        if (mContentMarginBottom != -1) {
            params.bottomMargin = mContentMarginBottom;
            aspectLayout.setLayoutParams(params);
        }

        if (mContentAspectRatio != 0f) {
            aspectLayout.setAspectRatio(mContentAspectRatio);
        }

        titleWithIndicator = view.findViewById(R.id.banner_title_with_indicator);
        bannerTitle = view.findViewById(R.id.banner_title);

        indicatorDotInTitle = view.findViewById(R.id.banner_indicator_dot_in_title);
        indicatorNumInTitle = view.findViewById(R.id.banner_indicator_num_in_title);

        indicatorDot = view.findViewById(R.id.banner_indicator_dot);

        // Unknown values share the CENTER branch through default.
        switch (mIndicatorDotGravity) {
            case INDICATOR_GRAVITY_START:
                indicatorDot.setGravity(Gravity.START);
                break;
            case INDICATOR_GRAVITY_CENTER:
            default:
                indicatorDot.setGravity(Gravity.CENTER);
                break;
            case INDICATOR_GRAVITY_END:
                indicatorDot.setGravity(Gravity.END);
                break;
        }
        // These "margin" attributes are applied as top and bottom padding of the dot container,
        // and only the side that was given is replaced.
        if (mIndicatorDotMarginBottom != -1 || mIndicatorDotMarginTop != -1) {
            indicatorDot.setPadding(indicatorDot.getPaddingLeft(), mIndicatorDotMarginTop == -1 ? indicatorDot.getPaddingTop() : mIndicatorDotMarginTop
                                    , indicatorDot.getPaddingRight(), mIndicatorDotMarginBottom == -1 ? indicatorDot.getPaddingBottom() : mIndicatorDotMarginBottom
            );
        }

        indicatorNum = view.findViewById(R.id.banner_indicator_num);
        // These layout params are changed in place, and each value changes only if its attribute
        // was given.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) indicatorNum.getLayoutParams();
        if (mIndicatorNumWidth != -1) {
            param.width = mIndicatorNumWidth;
        }
        if (mIndicatorNumHeight != -1) {
            param.height = mIndicatorNumHeight;
        }
        if (mIndicatorNumMargin != -1) {
            param.setMargins(mIndicatorNumMargin, mIndicatorNumMargin, mIndicatorNumMargin, mIndicatorNumMargin);
        }
        // Text size and color apply to both number indicators, while the background below applies
        // only to the standalone one.
        if (mIndicatorNumTextSize != -1) {
            indicatorNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIndicatorNumTextSize);
            indicatorNumInTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIndicatorNumTextSize);
        }
        if (mIndicatorNumTextColor != -1) {
            indicatorNum.setTextColor(mIndicatorNumTextColor);
            indicatorNumInTitle.setTextColor(mIndicatorNumTextColor);
        }
        if (mIndicatorNumBackground != null) {
            indicatorNum.setBackground(mIndicatorNumBackground);
        }

        bannerEmpty = findViewById(R.id.banner_empty);
        if (emptyDrawable != null) {
            bannerEmpty.setImageDrawable(emptyDrawable);
        }
    }


    private void initViewPager() {
        // Chooses the built-in adapter from the first model's type. With no models and no adapter,
        // bannerAdapter stays null and the pager adapter builds no views.
        if (bannerAdapter == null && !models.isEmpty()) {
            if (models.get(0) instanceof DefaultItemModel) {
                bannerAdapter = new DefaultBannerAdapter();
            } else {
                bannerAdapter = new GlideBannerAdapter();
            }
        }

        int initItem = getInitCurrentItem();
        lastPosition = initItem;

        // The old adapter is removed before being replaced, so it stops receiving page callbacks.
        viewPager.removeOnPageChangeListener(bannerPagerAdapter);
        bannerPagerAdapter = new BannerPagerAdapter(getContext(), fragment, models, bannerAdapter, isInfiniteLoop, lastPosition);
        bannerPagerAdapter.setOnBannerItemClickListener(onBannerItemClickListener);
        viewPager.addOnPageChangeListener(bannerPagerAdapter);
        viewPager.setOnPageChangeListener(this);

        viewPager.setFocusable(true);
        // Passed before setAdapter so the pager knows the starting item before it lays out pages.
        viewPager.setInitCurrentItem(initItem);
        viewPager.setAdapter(bannerPagerAdapter);
        viewPager.setCurrentItem(initItem);
        // When the start item is 0, the pager is already at item 0, so no selection callback
        // fires. This call sets the first dot, number and title, and for larger start items the
        // change of item fires it instead.
        if (count != 0 && initItem == 0) {
            onPageSelected(initItem);
        }
        // Paging is allowed only with more than one item.
        viewPager.setScrollable(isScroll && count > 1);
    }

    /**
     * Uses the current fragment or activity lifecycle, which is why attachFragment calls this
     * before changing the fragment.
     */
    private void releaseAutoHandleLifecycleObserver() {
        Lifecycle lifecycle = getLifecycle();
        if (lifecycle != null && lifecycleObserver != null) {
            lifecycle.removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }
    }

    /**
     * Only a WRAP_CONTENT height triggers the pager's setWrapContent; null params are ignored.
     */
    private void setViewPageWrapContent(ViewGroup.LayoutParams params) {
        if (params != null) {
            if (params.height == LayoutParams.WRAP_CONTENT) {
                viewPager.setWrapContent();
            }
        }
    }

    /**
     * Removing first keeps at most one advance queued and restarts the delay. Scheduling needs
     * auto-play on, at least two items and a positive interval.
     */
    private void startAutoPlay() {
        handler.removeCallbacks(task);
        if (isAutoPlay && count > 1 && autoPlayInterval > 0) {
            handler.postDelayed(task, autoPlayInterval);
        }
    }

    private void stopAutoPlay() {
        handler.removeCallbacks(task);
    }


    /**
     * Holds prebuilt item views, maps pager positions to model indexes by modulo, binds a view
     * each time it is instantiated, and as a page listener pauses the leaving page's video and
     * starts the entering one.
     */
    private static class BannerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        private final Fragment fragment;
        private final List<?> models;
        private final int count;
        private final BannerAdapter bannerAdapter;
        private final List<View> views;
        private final boolean isInfiniteLoop;
        private OnBannerItemClickListener listener;
        private int lastPosition;

        /**
         * count is fixed at construction, and every item view is created here before any page is
         * shown.
         */
        BannerPagerAdapter(Context context, Fragment fragment, List models, BannerAdapter bannerAdapter, boolean isInfiniteLoop, int initPosition) {
            this.fragment = fragment;
            this.models = models;
            this.count = models.size();
            this.bannerAdapter = bannerAdapter;
            this.views = new ArrayList<>(this.count);
            this.isInfiniteLoop = isInfiniteLoop;
            this.lastPosition = initPosition;

            initViews(context, models);

            // With two looping items, the current page and both neighbours would map onto only two
            // views. A second set gives four distinct views: pages 199, 200 and 201 use views 3, 0
            // and 1.
            if (isSpecialCount()) {
                initViews(context, models);
            }
        }

        /**
         * With the doubled set, the view comes from position modulo 4; otherwise it comes from the
         * model index.
         */
        private View getView(int position) {
            if (count == 0) {
                return null;
            }
            int realPosition = toRealPosition(position);
            if (isSpecialCount()) {
                return views.get(position % views.size());
            }
            return views.get(realPosition);
        }

        private void initViews(Context context, List models) {
            for (int i = 0; i < models.size(); i++) {
                View view = bannerAdapter.createItemView(context, models.get(i), i);
                views.add(view);
            }
        }

        private boolean isSpecialCount() {
            return isInfiniteLoop && count == 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Returns -1 for an empty list. For example, 401 with 4 models gives 1.
         */
        public int toRealPosition(int position) {
            if (count == 0) {
                return -1;
            }
            return position % models.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Cached views are reused, and destroyItem leaves them attached, so a view may still
            // have a parent. It is removed first because addView rejects a view that already has a
            // parent.
            final int realPosition = toRealPosition(position);
            View view = getView(position);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Binding runs on every instantiation with the model for this position, and the click
            // listener captures that model index.
            bannerAdapter.bindItemView(fragment, models.get(realPosition), view);
            container.addView(view);
            if (listener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(v, models.get(realPosition), realPosition);
                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // item views are kept in the views list and reused, so nothing is removed here
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public int getCount() {
            // Looping with more than one item reports an effectively endless count, which the
            // large start item in getInitCurrentItem relies on.
            if (count > 1 && isInfiniteLoop) {
                return Integer.MAX_VALUE;
            }
            return count;
        }

        @Override
        public void onPageSelected(int position) {
            pauseCurrentVideo();
            startVideo(position);
            lastPosition = position;
        }

        /**
         * Only BannerVideoView pages are affected; any other view is ignored.
         */
        public void pauseCurrentVideo() {
            View view = getView(lastPosition);
            if (view instanceof BannerVideoView) {
                ((BannerVideoView) view).pause();
            }
        }

        public void releaseAllVideos() {
            for (View view : views) {
                if (view instanceof BannerVideoView) {
                    ((BannerVideoView) view).release();
                }
            }
        }

        public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
            this.listener = listener;
        }

        public void startCurrentVideo() {
            startVideo(lastPosition);
        }

        /**
         * Starts a video only when its model is an IBannerVideoModel whose isAutoPlay returns
         * true.
         */
        private void startVideo(int position) {
            View view = getView(position);
            if (view instanceof BannerVideoView) {
                int realPosition = toRealPosition(position);
                Object model = models.get(realPosition);
                if(model instanceof IBannerVideoModel) {
                    if(((IBannerVideoModel)model).isAutoPlay()) {
                        ((BannerVideoView) view).start();
                    }
                }
            }
        }

    }

    /**
     * Ties playback to the host lifecycle. isResume is read by start(List) to decide whether to
     * start at once, and release removes this observer.
     */
    private static class AutoHandleLifecycleObserver implements LifecycleObserver {

        private boolean isResume = false;
        private final Banner banner;

        AutoHandleLifecycleObserver(Banner banner) {
            this.banner = banner;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            isResume = true;
            banner.start();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            isResume = false;
            banner.stop();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            banner.release();
        }
    }
}
