/*
 * Error layout that finds its image and two text views by walking its inflated children, then
 * shows one of two drawables plus a message, depending on whether the error is general or network
 * related. XML attributes or the setters supply the drawables and texts. The children are located
 * and filled in onFinishInflate, so setErrorMessage, setNetworkErrorMessage and
 * setOnRefreshingListener need inflation to have finished. A tap on the retry text, or on the
 * whole layout, calls the listener's onRefresh.
 */
package sm.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Default ErrorLayout
 */
public class DefaultErrorLinearLayout extends AbstractErrorLinearLayout implements View.OnClickListener {

    private Drawable normalErrorDrawable;
    private Drawable networkErrorDrawable;
    private String errorText;
    private String retryText;

    private ImageView ivError;
    private TextView tvError;
    private TextView tvRetry;
    /**
     * True when the whole layout, not just the retry text, reacts to taps; it is read only when
     * the listener is registered.
     */
    private boolean globalRefreshClick;

    private OnRefreshingListener listener;

    public DefaultErrorLinearLayout(Context context) {
        this(context, null);
    }

    public DefaultErrorLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultErrorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DefaultErrorLinearLayout);
            normalErrorDrawable = typedArray.getDrawable(R.styleable.DefaultErrorLinearLayout_error_drawable_normal);
            networkErrorDrawable = typedArray.getDrawable(R.styleable.DefaultErrorLinearLayout_error_drawable_network);
            errorText = typedArray.getString(R.styleable.DefaultErrorLinearLayout_error_text);
            retryText = typedArray.getString(R.styleable.DefaultErrorLinearLayout_retry_text);
            // Any nonzero click_retry_scope value turns on whole-layout clicks; when the attribute
            // is absent it defaults to 0, meaning the retry text only.
            globalRefreshClick = typedArray.getInt(R.styleable.DefaultErrorLinearLayout_click_retry_scope, 0) != 0;
            typedArray.recycle();
        }
    }

    public void setNormalErrorDrawable(Drawable normalErrorDrawable) {
        this.normalErrorDrawable = normalErrorDrawable;
    }

    public void setNetworkErrorDrawable(Drawable networkErrorDrawable) {
        this.networkErrorDrawable = networkErrorDrawable;
    }

    public void setNormalErrorDrawable(int normalErrorDrawableRId) {
        setNormalErrorDrawable(getResources().getDrawable(normalErrorDrawableRId));
    }

    public void setNetworkErrorDrawable(int networkErrorDrawableRId) {
        setNetworkErrorDrawable(getResources().getDrawable(networkErrorDrawableRId));
    }

    /**
     * Stored only: errorText and retryText reach the views in onFinishInflate, so calls after
     * inflation leave the shown text unchanged.
     */
    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setRetryText(String retryText) {
        this.retryText = retryText;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureViews(this);
        if(ivError == null || tvError == null || tvRetry == null){
            throw new IllegalStateException("DefaultErrorLayout must have three child views, there are ImageView, TextView and TextView");
        }else{
            ivError.setImageDrawable(normalErrorDrawable);
            tvError.setText(errorText);
            tvRetry.setText(retryText);
        }
    }

    /**
     * Depth-first walk of all descendants: the last ImageView found wins, the first TextView
     * becomes tvError and each later one overwrites tvRetry, so with three TextViews the third is
     * the retry view.
     */
    private void ensureViews(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                ensureViews((ViewGroup) child);
            } else if (child instanceof ImageView) {
                ivError = (ImageView) child;
            } else if (child instanceof TextView) {
                if (tvError == null) {
                    tvError = (TextView) child;
                } else {
                    tvRetry = (TextView) child;
                }
            }
        }
    }

    @Override
    public void setErrorMessage(String message) {
        // A null message keeps the current text but still swaps the drawable.
        if (message != null) {
            tvError.setText(message);
        }
        ivError.setImageDrawable(normalErrorDrawable);
    }

    /**
     * Takes effect only if called before setOnRefreshingListener, which picks the click target.
     */
    public void setGlobalClickRefresh() {
        this.globalRefreshClick = true;
    }

    @Override
    public void setNetworkErrorMessage(String message) {
        if (message != null) {
            tvError.setText(message);
        }
        ivError.setImageDrawable(networkErrorDrawable);
    }

    @Override
    void setOnRefreshingListener(OnRefreshingListener listener) {
        this.listener = listener;
        if (globalRefreshClick) {
            // super sets the layout's own click listener, which makes the whole area a retry
            // target.
            super.setOnClickListener(this);
        } else {
            tvRetry.setOnClickListener(this);
        }
    }
}
