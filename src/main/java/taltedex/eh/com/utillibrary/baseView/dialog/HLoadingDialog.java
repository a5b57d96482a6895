/*
 * Shows a full-window dialog whose horizontal progress bar animates toward a random value below
 * 100. When the caller reports the outcome, the bar runs to 100 and a success or error animation
 * plays before the dialog dismisses itself. show() sets the layout, caches the four views and
 * starts the first ValueAnimator through the bar's message queue; complete() and its variants
 * replace it with an animator running from the current value to 100. One shared update listener
 * drives the percentage text and, at 100, picks the final state from showErrorOnComplete and
 * showComplete. Each posted callback compares the current progressBar with the one captured when
 * it was posted, and onDismiss nulls the views, so callbacks left over from a dismissed or reshown
 * dialog do nothing.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Objects;

import java.util.Random;

import taltedex.eh.com.shop2.R;

public class HLoadingDialog implements DialogInterface.OnDismissListener {

    public interface OnCompletedListener {
        void onCompleted();
    }
    /**
     * Created once and reused across show() calls; the content view is set again each time show()
     * runs while the dialog is not showing.
     */
    private final Dialog dialog;
    private Context context;
    private ProgressBar progressBar;
    /**
     * At most one animator is held; recycleAnimator() detaches the shared update listener and
     * cancels the old animator before any replacement.
     */
    private ValueAnimator valueAnimator;
    //正常完成的持续时间
    private int maybeCompleteDuration = 2;
    //初始值
    private int startProgress = 1;
    //完成、错误状态的持续时间
    private long statusShowDuration = 2000;
    //等待时显示的文字
    private String loadingText = "Loading...";
    //成功时显示的文字
    private String completeText = "Completed";
    //失败时显示的文字
    private String errorText = "Error";

    private TextView tvProgress;
    private TextView tvStatus;
    private ImageView ivStatus;

    /**
     * Called from onDismiss only when the bar reached 100. A dismissal while still loading, such
     * as cancel() or error() before completion, does not fire it.
     */
    private OnCompletedListener onCompletedListener;
    //complete()时是否显示成功
    private boolean showComplete = true;
    //complete()时是否显示失败
    private boolean showErrorOnComplete = false;

    /**
     * Neither the back key nor an outside touch closes the dialog. It closes through cancel() or
     * the timed dismiss that follows a final state.
     */
    public HLoadingDialog(Context context) {

        this.context = context;
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Using this object as the dismiss listener lets onDismiss clean up after whichever path
        // closed the dialog.
        dialog.setOnDismissListener(this);
    }

    /**
     * Skips the dismiss when the host Activity is already destroyed; a context that is not an
     * Activity always dismisses.
     */
    private void dismissIfHostAlive() {
        if (context instanceof Activity && (((Activity) context).isDestroyed())) {
            //Activity已销毁，操作view会崩溃
            return;
        }
        dialog.dismiss();
    }

    /**
     * Completion is judged only by the bar's value. The views are null after a dismiss, which
     * counts as not completed.
     */
    private boolean isCompleted() {
        return progressBar != null && progressBar.getProgress() == 100;
    }

    /**
     * Removing the update listener keeps a cancelled animator from writing into the views. Does
     * nothing when no animator exists.
     */
    private void recycleAnimator() {
        if (valueAnimator == null) {
            return;
        }
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.cancel();
        valueAnimator = null;
    }

    @SuppressLint("SetTextI18n")
    private void setProgressUI(int progress) {
        progressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
    }

    /**
     * Hides the bar and percentage, shows the status icon and text, then starts the frame
     * animation of the chosen drawable. Does nothing once the views have been released.
     */
    private void setStatusUI(boolean complete, String statusText) {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        tvProgress.setVisibility(View.GONE);
        ivStatus.setVisibility(View.VISIBLE);
        tvStatus.setText(statusText);

        if (complete) {
            ivStatus.setImageResource(R.drawable.loading_complete_anim);
        } else {
            ivStatus.setImageResource(R.drawable.loading_error_anim);
        }

        // The cast requires both status drawables to be AnimationDrawable resources.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivStatus.getDrawable();
        animationDrawable.start();

        // The captured bar identifies this showing. If the dialog is dismissed (views nulled) or
        // reshown (new bar) within statusShowDuration, the delayed dismiss is skipped.
        final ProgressBar shownBar = progressBar;
        progressBar.postDelayed(() -> {
            if (this.progressBar != shownBar) {
                //任务结束了，dialog已dismiss或已重新显示
                return;
            }
            dismissIfHostAlive();
        }, statusShowDuration);
    }

    /**
     * A plain dismiss without the destroyed-host check. onDismiss still runs and fires the
     * completion listener only if the bar had already reached 100.
     */
    public void cancel() {
        dialog.dismiss();
    }

    /**
     * Posting to the bar's queue runs the switch on the UI thread, and the identity check drops it
     * if the dialog was dismissed in the meantime. Nothing happens when the dialog holds no views.
     */
    public void complete() {
        final ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.post(() -> {
                if (this.progressBar != progressBar) {
                    //任务结束了，dialog已dismiss
                    return;
                }
                recycleAnimator();
                // Runs from the current value to 100 in 500 ms with acceleration, e.g. from 85.
                // Reaching 100 triggers the final-state branch of the update listener.
                valueAnimator = ValueAnimator.ofInt(progressBar.getProgress(), 100).setDuration(500);
                valueAnimator.setInterpolator(new AccelerateInterpolator());
                valueAnimator.addUpdateListener(animatorUpdateListener);
                valueAnimator.start();

            });
        }
    }
    /**
     * Resets only showComplete, so after reaching 100 the dialog just dismisses, unless
     * showErrorOnComplete is still true from an earlier completeWithError call.
     */
    public void completeOPK(OnCompletedListener listener) {
        showComplete = false;
        setOnCompletedListener(listener);
        complete();
    }
    /**
     * Shows the success animation after 100 and clears any error flag left by completeWithError.
     */
    public void complete(OnCompletedListener listener) {
        showComplete = true;
        showErrorOnComplete = false;
        setOnCompletedListener(listener);
        complete();
    }

    /**
     * The bar still reaches 100, so the completion listener fires on dismiss, but errorText and
     * the error animation replace the success state.
     */
    public void completeWithError(OnCompletedListener listener) {
        showComplete = false;
        showErrorOnComplete = true;
        setOnCompletedListener(listener);
        complete();
    }

    public void error(int errorTextResId) {
        error(dialog.getContext().getResources().getString(errorTextResId));
    }

    /**
     * Uses the errorText field configured through setErrorText.
     */
    public void error() {
        error(errorText);
    }

    /**
     * Freezes the bar where it is and shows the error state at once; ignored when the dialog holds
     * no views.
     */
    public void error(String errorText) {
        if (progressBar != null) {
            recycleAnimator();
            setStatusUI(false, errorText);
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Runs on every dismissal. The listener check must come before the views are nulled, because
     * isCompleted() reads the bar. The nulled views are what the posted callbacks test to detect a
     * finished task.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        recycleAnimator();
        if (isCompleted() && onCompletedListener != null) {
            onCompletedListener.onCompleted();
        }
        progressBar = null;
        tvProgress = null;
        tvStatus = null;
        ivStatus = null;
    }

    public HLoadingDialog setCompleteText(int completeTextResId) {
        return setCompleteText(dialog.getContext().getResources().getString(completeTextResId));
    }

    public HLoadingDialog setCompleteText(String completeText) {
        this.completeText = completeText;
        return this;
    }

    public HLoadingDialog setErrorText(int errorTextResId) {
        return setErrorText(dialog.getContext().getResources().getString(errorTextResId));
    }

    public HLoadingDialog setErrorText(String errorText) {
        this.errorText = errorText;
        return this;
    }

    public HLoadingDialog setLoadingText(int loadingTextResId) {
        return setLoadingText(dialog.getContext().getResources().getString(loadingTextResId));
    }

    public HLoadingDialog setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        return this;
    }

    /**
     * Value is in seconds, floored at 1. show() converts it to animator milliseconds minus 500,
     * e.g. 2 gives 1500 ms and 1 gives 500 ms.
     */
    public HLoadingDialog setMaybeCompleteDuration(int maybeCompleteDuration) {
        this.maybeCompleteDuration = maybeCompleteDuration < 1 ? 1 : maybeCompleteDuration;
        return this;
    }

    public HLoadingDialog setOnCompletedListener(OnCompletedListener onCompletedListener) {
        this.onCompletedListener = onCompletedListener;
        return this;
    }

    /**
     * Value is in milliseconds, floored at 2000, so 500 becomes 2000.
     */
    public HLoadingDialog setStatusShowDuration(long statusShowDuration) {
        this.statusShowDuration = statusShowDuration < 2000 ? 2000 : statusShowDuration;
        return this;
    }

    /**
     * Shared by the loading and completion animators. The loading target is at most 99, so only
     * the completion animator reaches 100 and triggers the final state.
     */
    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int value = (int) animation.getAnimatedValue();
            setProgressUI(value);
            if (value == 100) {
                final ProgressBar shownBar = progressBar;
                // The 200 ms delay lets 100% show briefly before the final state. Error takes
                // priority over success, and with neither flag set the dialog simply dismisses.
                progressBar.postDelayed(() -> {
                    if (progressBar != shownBar) {
                        return;
                    }
                    if (showErrorOnComplete) {
                        setStatusUI(false, errorText);
                    } else if (showComplete) {
                        setStatusUI(true, completeText);
                    } else {
                        dismissIfHostAlive();
                    }
                }, 200);
            }
        }
    };

    /**
     * Views are looked up only when the dialog is not showing, so calling show() again while it is
     * visible restarts the loading animation on the same views.
     */
    public void show() {
        if (!isShowing()) {
            dialog.setContentView(R.layout.loading_progress_bar_horizontal);
            Window window = dialog.getWindow();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Stretches the window to the display's full width and height, anchored at the top.
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.height = displayMetrics.heightPixels;
                layoutParams.width = displayMetrics.widthPixels;
                layoutParams.gravity = Gravity.TOP;
                window.setAttributes(layoutParams);
            }
            // A transparent decor view leaves only the layout's own backgrounds visible.
            View view = Objects.requireNonNull(dialog.getWindow()).getDecorView();
            view.setBackgroundColor(Color.TRANSPARENT);
            progressBar = view.findViewById(R.id.progressBar);
            tvProgress = view.findViewById(R.id.tv_progress);
            tvStatus = view.findViewById(R.id.tv_status);
            ivStatus = view.findViewById(R.id.iv_status);
            dialog.show();
        }
        // Posted to run on the UI thread after show() returns. A null bar means the dialog was
        // dismissed before the post ran.
        progressBar.post(() -> {
            if (progressBar == null) {//任务结束了，dialog已dismiss
                return;
            }
            if (startProgress > 1) {
                setProgressUI(startProgress);
            }
            //往下滑动清爽
            float from = -100;
            // The bar's parent slides down 100 px into its resting position.
            float to = 0f;
            ObjectAnimator animator = ObjectAnimator.ofFloat((View) progressBar.getParent(), "translationY", from, to);
            animator.start();

            tvStatus.setText(loadingText);

            // Replaces any animator left from an earlier show() or complete().
            recycleAnimator();
            //随机一个稍微小点的数字，更真实
            int progressOfMaybe = 99 - new Random().nextInt(20);
            // The target 99 - nextInt(20) lies between 80 and 99. With the default of 2 seconds
            // the bar climbs from 1 to that target over 1500 ms, then waits until complete() or
            // error().
            int duration = maybeCompleteDuration * 1000 - 500;
            valueAnimator = ValueAnimator.ofInt(startProgress, progressOfMaybe).setDuration(duration);

            valueAnimator.addUpdateListener(animatorUpdateListener);
            valueAnimator.start();

        });
    }
}
