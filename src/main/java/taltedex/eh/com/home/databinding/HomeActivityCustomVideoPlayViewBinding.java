/*
 * Holds typed references to the views of the home_activity_custom_video_play_view layout, whose
 * root is a ConstraintLayout. bind casts the root, then finds twenty-seven children by ID in a
 * fixed order, and builds the binding only if every one exists; otherwise it throws a
 * NullPointerException naming the first missing ID. The inflate overloads create the tree and pass
 * it to bind. The private constructor stores all views in public final fields, with the root
 * stored both as rootView and as cl.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import taltedex.eh.com.home.AppResources;

public final class HomeActivityCustomVideoPlayViewBinding implements ViewBinding {
    /**
     * The same object as cl, because bind passes the cast root for both.
     */
    private final ConstraintLayout rootView;

    /**
     * Not looked up by ID. bind sets it to the root itself, so cl == getRoot() on every binding.
     */
    public final ConstraintLayout cl;

    /**
     * FrameLayout under fl_text, the first child looked up in bind.
     */
    public final FrameLayout flText;

    /**
     * Cast to the ruffian RFrameLayout, so the view under fl_wm_playing must be of that class.
     */
    public final RFrameLayout flWmPlaying;

    /**
     * ConstraintLayout Group under group_banner. It is found like any other child and must exist
     * for bind to succeed.
     */
    public final Group groupBanner;

    /**
     * Cast to RImageView, so the view under iv_banner must be that ruffian class, not a plain
     * ImageView.
     */
    public final RImageView ivBanner;

    /**
     * Typed as RView despite its iv prefix, so the view under iv_banner_bg must be an RView.
     */
    public final RView ivBannerBg;

    /**
     * Plain ImageView under iv_banner_close; this and the ImageViews after it accept any ImageView
     * subclass.
     */
    public final ImageView ivBannerClose;

    public final ImageView ivClose;

    public final ImageView ivCollect;

    public final ImageView ivLike;

    /**
     * Typed as RFrameLayout, not as an image view, so the view under iv_lock must be an
     * RFrameLayout.
     */
    public final RFrameLayout ivLock;

    public final ImageView ivPlay;

    public final ImageView ivPlayCenter;

    public final ImageView ivShrink;

    public final ImageView ivUnlike;

    /**
     * ConstraintLayout Guideline under line. Though it draws nothing, bind still requires it.
     */
    public final Guideline line;

    /**
     * The four ll_ fields are ruffian RLinearLayouts, found in the order ll_action, ll_full,
     * ll_state, ll_title.
     */
    public final RLinearLayout llAction;

    public final RLinearLayout llFull;

    public final RLinearLayout llState;

    public final RLinearLayout llTitle;

    /**
     * Lottie LottieAnimationView under loading; a missing or different view there stops bind.
     */
    public final LottieAnimationView loading;

    /**
     * Plain ImageView under lock, separate from ivLock, which is an RFrameLayout under iv_lock.
     */
    public final ImageView lock;

    /**
     * ExoPlayer UI DefaultTimeBar under time_bar; a view of another class there makes bind throw
     * ClassCastException.
     */
    public final DefaultTimeBar timeBar;

    public final TextView tvCurrentTime;

    /**
     * tvFeedback and tvTextLinkHor are ruffian RTextViews, while tvCurrentTime and tvTitle are
     * plain TextViews.
     */
    public final RTextView tvFeedback;

    public final RTextView tvTextLinkHor;

    public final TextView tvTitle;

    /**
     * ExoPlayer StyledPlayerView under video_view. It is the last lookup, so it is checked only
     * after all twenty-six children before it are found.
     */
    public final StyledPlayerView videoView;

    /**
     * Bind the provided layout.
     */
    public static HomeActivityCustomVideoPlayViewBinding bind(View rootView) {
        // Holds the ID of the latest lookup; when a lookup returns null, this still names that
        // view as control falls through to the throw.
        int viewId;

        // The root view itself is the "cl" view.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // Lookups start here because cl needs none. A root that is not a ConstraintLayout has
        // already thrown ClassCastException at the cast above.
        viewId = AppResources.id.fl_text;
        FrameLayout frameLayoutViewById = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        // Each check wraps the next lookup, so the first null skips all later lookups.
        if (frameLayoutViewById != null) {
            viewId = AppResources.id.fl_wm_playing;
            RFrameLayout rFrameLayoutViewById = (RFrameLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (rFrameLayoutViewById != null) {
                viewId = AppResources.id.group_banner;
                // A Group is looked up like any other view.
                Group groupViewById = (Group) ViewBindings.findChildViewById(rootView, viewId);
                if (groupViewById != null) {
                    viewId = AppResources.id.iv_banner;
                    RImageView rImageViewViewById = (RImageView) ViewBindings.findChildViewById(rootView, viewId);
                    if (rImageViewViewById != null) {
                        viewId = AppResources.id.iv_banner_bg;
                        // The cast to RView fails if a different view class sits under
                        // iv_banner_bg.
                        RView rViewViewById = (RView) ViewBindings.findChildViewById(rootView, viewId);
                        if (rViewViewById != null) {
                            viewId = AppResources.id.iv_banner_close;
                            ImageView imageViewById = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                            if (imageViewById != null) {
                                viewId = AppResources.id.iv_close;
                                ImageView imageViewById1 = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                if (imageViewById1 != null) {
                                    viewId = AppResources.id.iv_collect;
                                    ImageView imageViewById2 = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                    if (imageViewById2 != null) {
                                        viewId = AppResources.id.iv_like;
                                        ImageView imageViewById3 = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                        if (imageViewById3 != null) {
                                            viewId = AppResources.id.iv_lock;
                                            RFrameLayout rFrameLayoutViewById1 = (RFrameLayout) ViewBindings.findChildViewById(rootView, viewId);
                                            if (rFrameLayoutViewById1 != null) {
                                                viewId = AppResources.id.iv_play;
                                                ImageView imageViewById4 = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                                if (imageViewById4 != null) {
                                                    viewId = AppResources.id.iv_play_center;
                                                    ImageView imageViewById5 = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                                    if (imageViewById5 != null) {
                                                        viewId = AppResources.id.iv_shrink;
                                                        ImageView imageViewById6 = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                                        if (imageViewById6 != null) {
                                                            viewId = AppResources.id.iv_unlike;
                                                            ImageView imageViewById7 = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                                            if (imageViewById7 != null) {
                                                                viewId = AppResources.id.line;
                                                                // The Guideline lookup uses the same null check as
                                                                // the visible views.
                                                                Guideline guidelineViewById = (Guideline) ViewBindings.findChildViewById(rootView, viewId);
                                                                if (guidelineViewById != null) {
                                                                    viewId = AppResources.id.ll_action;
                                                                    RLinearLayout rLinearLayoutViewById = (RLinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (rLinearLayoutViewById != null) {
                                                                        viewId = AppResources.id.ll_full;
                                                                        RLinearLayout rLinearLayoutViewById1 = (RLinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (rLinearLayoutViewById1 != null) {
                                                                            viewId = AppResources.id.ll_state;
                                                                            RLinearLayout rLinearLayoutViewById2 = (RLinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (rLinearLayoutViewById2 != null) {
                                                                                viewId = AppResources.id.ll_title;
                                                                                RLinearLayout rLinearLayoutViewById3 = (RLinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (rLinearLayoutViewById3 != null) {
                                                                                    viewId = AppResources.id.loading;
                                                                                    // Lookups continue in layout-field order: loading,
                                                                                    // then lock, then time_bar.
                                                                                    LottieAnimationView lottieAnimationViewViewById = (LottieAnimationView) ViewBindings.findChildViewById(rootView, viewId);
                                                                                    if (lottieAnimationViewViewById != null) {
                                                                                        viewId = AppResources.id.lock;
                                                                                        ImageView imageViewById8 = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                                                                        if (imageViewById8 != null) {
                                                                                            viewId = AppResources.id.time_bar;
                                                                                            DefaultTimeBar defaultTimeBarViewById = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, viewId);
                                                                                            if (defaultTimeBarViewById != null) {
                                                                                                viewId = AppResources.id.tv_current_time;
                                                                                                // The last five lookups continue the same chain:
                                                                                                // tv_current_time, tv_feedback, tv_text_link_hor,
                                                                                                // tv_title, video_view.
                                                                                                TextView textViewById = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (textViewById != null) {
                                                                                                viewId = AppResources.id.tv_feedback;
                                                                                                RTextView rTextViewById = (RTextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (rTextViewById != null) {
                                                                                                viewId = AppResources.id.tv_text_link_hor;
                                                                                                RTextView rTextViewById1 = (RTextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (rTextViewById1 != null) {
                                                                                                viewId = AppResources.id.tv_title;
                                                                                                TextView textViewById1 = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (textViewById1 != null) {
                                                                                                viewId = AppResources.id.video_view;
                                                                                                StyledPlayerView styledPlayerViewViewById = (StyledPlayerView) ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (styledPlayerViewViewById != null) {
                                                                                                    // Reached only when all twenty-seven lookups
                                                                                                    // succeeded. The root is passed twice, filling both
                                                                                                    // rootView and cl.
                                                                                                    return new HomeActivityCustomVideoPlayViewBinding(constraintLayout, constraintLayout, frameLayoutViewById, rFrameLayoutViewById, groupViewById, rImageViewViewById, rViewViewById, imageViewById, imageViewById1, imageViewById2, imageViewById3, rFrameLayoutViewById1, imageViewById4, imageViewById5, imageViewById6, imageViewById7, guidelineViewById, rLinearLayoutViewById, rLinearLayoutViewById1, rLinearLayoutViewById2, rLinearLayoutViewById3, lottieAnimationViewViewById, imageViewById8, defaultTimeBarViewById, textViewById, rTextViewById, rTextViewById1, textViewById1, styledPlayerViewViewById);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if everything up to ll_full is found but ll_state is missing, viewId holds
        // ll_state's ID here and the message ends with a name of the form package:id/ll_state.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }

    /**
     * Inflate the layout provided containing this view.
     */
    public static HomeActivityCustomVideoPlayViewBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout provided containing this view.
     */
    public static HomeActivityCustomVideoPlayViewBinding inflate(LayoutInflater inflater,
            ViewGroup container, boolean attachToParent) {
        // Inflates with attach false even when attaching is wanted, because inflate with attach
        // true returns the container instead of the ConstraintLayout root that bind casts. The
        // root is added by hand below, which needs a non-null container when attachToParent is
        // true.
        View layoutViewByLayoutID = inflater.inflate(AppResources.layout.home_activity_custom_video_play_view, container, false);
        if (attachToParent)
            container.addView(layoutViewByLayoutID);
        return bind(layoutViewByLayoutID);
    }

    /**
     * Private, so bind is the only way to create an instance. The twenty-nine parameters follow
     * the order of bind's argument list. Several share a type, such as the ImageViews and the
     * RLinearLayouts, so a swap there would compile and bind views to the wrong fields.
     */
    private HomeActivityCustomVideoPlayViewBinding(ConstraintLayout rootView, ConstraintLayout cl,
            FrameLayout flText, RFrameLayout flWmPlaying, Group groupBanner, RImageView ivBanner,
            RView ivBannerBg, ImageView ivBannerClose, ImageView ivClose, ImageView ivCollect,
            ImageView ivLike, RFrameLayout ivLock, ImageView ivPlay, ImageView ivPlayCenter,
            ImageView ivShrink, ImageView ivUnlike, Guideline line, RLinearLayout llAction,
            RLinearLayout llFull, RLinearLayout llState, RLinearLayout llTitle,
            LottieAnimationView loading, ImageView lock, DefaultTimeBar timeBar,
            TextView tvCurrentTime, RTextView tvFeedback, RTextView tvTextLinkHor, TextView tvTitle,
            StyledPlayerView videoView) {
        this.rootView = rootView;
        this.cl = cl;
        this.flText = flText;
        this.flWmPlaying = flWmPlaying;
        this.groupBanner = groupBanner;
        this.ivBanner = ivBanner;
        this.ivBannerBg = ivBannerBg;
        this.ivBannerClose = ivBannerClose;
        this.ivClose = ivClose;
        this.ivCollect = ivCollect;
        this.ivLike = ivLike;
        this.ivLock = ivLock;
        this.ivPlay = ivPlay;
        this.ivPlayCenter = ivPlayCenter;
        this.ivShrink = ivShrink;
        this.ivUnlike = ivUnlike;
        this.line = line;
        this.llAction = llAction;
        this.llFull = llFull;
        this.llState = llState;
        this.llTitle = llTitle;
        this.loading = loading;
        this.lock = lock;
        this.timeBar = timeBar;
        this.tvCurrentTime = tvCurrentTime;
        this.tvFeedback = tvFeedback;
        this.tvTextLinkHor = tvTextLinkHor;
        this.tvTitle = tvTitle;
        this.videoView = videoView;
    }

    /**
     * rootView.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root as a ConstraintLayout, the same object held in cl.
        return rootView;
    }

}
