/*
 * Shows a card dialog with an image area, an optional title and message, an action, and a close
 * icon, all configured by chained calls. builder() must run before the other setters, since it
 * inflates the layout, finds every view, creates the Dialog and sizes the card and image area from
 * the display. setTitle and setMsg record flags that setLayout() reads in show() to reveal those
 * texts. setButton, setCloseImage and the image area pass clicks to the caller's listener and then
 * dismiss. setImage switches between a loading view, the loaded image and a circular fallback
 * image, depending on the URL and how the load ends.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.view.CircleImageView;

public class VideoBlogDialog {

    private Button button_video;
    private Dialog dialog;
    private ImageView iv_video_close,iv_blog_bg;
    private LinearLayout lLayout_bg;
    private RelativeLayout rl_blog_pic;
    private TextView tv_video_title, tv_video_msg;
    private Context context;
    private int windowWidth;
    private Display display;
    private CircleImageView civ_blog;
    private LinearLayout ll_blog_loading;

    private boolean showTitle = false;
    private boolean showMsg = false;

    /**
     * Only stores the context and the default display; no views exist until builder().
     */
    public VideoBlogDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 设置属性
     */
    private void setLayout() {
        // Only ever turns views on. When a flag is false, the title or message keeps whatever
        // visibility it already has.
        if (showTitle) {
            tv_video_title.setVisibility(View.VISIBLE);
        }

        if (showMsg) {
            tv_video_msg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置消息标题
     *
     * @param title
     * @return
     */
    public VideoBlogDialog setTitle(String title) {

        // TextUtils.isEmpty treats null and "" alike, so either one clears the title and hides it.
        if (TextUtils.isEmpty(title)) {
            showTitle = false;
            tv_video_title.setText("");
        } else {
            showTitle = true;
            tv_video_title.setText(title);
        }

        return this;
    }

    /**
     * 设置消息内容
     *
     * @param msg
     * @return
     */
    public VideoBlogDialog setMsg(String msg) {

        // Unlike setTitle, only the exact empty string hides the message. A null msg takes the
        // other branch and still marks the message as shown.
        if ("".equals(msg)) {
            showMsg = false;
            tv_video_msg.setText("");
        } else {
            showMsg = true;
                tv_video_msg.setText(msg);
        }

        return this;
    }

    /**
     * 設置標題是否粗體
     * @param isBold
     * @return
     */
    public VideoBlogDialog setTitleBold(boolean isBold) {
        if (isBold)
            tv_video_title.setTypeface(Typeface.DEFAULT_BOLD);
        else
            tv_video_title.setTypeface(Typeface.DEFAULT);
        return this;
    }

    /**
     * 设置按钮和按钮被点击后的动作
     *
     * @param text
     * @param listener
     * @return
     */
    public VideoBlogDialog setButton(String text,
                                        final View.OnClickListener listener) {
        // With empty or null text the button becomes INVISIBLE, still taking its space, and the
        // image background becomes the click target instead. Either way the listener runs first
        // and then the dialog dismisses. The listener is called without a null check.
        if(TextUtils.isEmpty(text)){
            button_video.setVisibility(View.INVISIBLE);
            iv_blog_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    dialog.dismiss();
                }
            });
        }else {
            button_video.setText(text);
            button_video.setVisibility(View.VISIBLE);
            button_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onClick(v);
                            dialog.dismiss();
                        }
                    }
            );
        }
        return this;
    }

    /**
     * 设置关闭图标被点击后的动作
     */
    public VideoBlogDialog setCloseImage(final View.OnClickListener listener) {
        // Back presses also close the dialog, since builder() makes it cancelable, but only a tap
        // on this icon calls the listener.
        iv_video_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v);
                        dialog.dismiss();
                    }
                }
        );
        return this;
    }

    /**
     * Replaces the dialog's dismiss listener and needs builder() to have run first.
     */
    public VideoBlogDialog setOnDismissListener(DialogInterface.OnDismissListener listener){
        dialog.setOnDismissListener(listener);
        return this;
    }
    public VideoBlogDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.datalib_video_blog, null);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        rl_blog_pic = view.findViewById(R.id.rl_blog_pic);
        ll_blog_loading = view.findViewById(R.id.ll_blog_loading);
        ll_blog_loading.setVisibility(View.GONE);
        iv_video_close = view.findViewById(R.id.iv_video_close);
        iv_blog_bg = view.findViewById(R.id.iv_blog_bg);
        tv_video_title = view.findViewById(R.id.tv_video_title);
        tv_video_msg = view.findViewById(R.id.tv_video_msg);
        button_video = view.findViewById(R.id.button_video);
        civ_blog = view.findViewById(R.id.civ_blog);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.UtilAlertDialogStyle);
        dialog.setContentView(view);
        // Back closes the dialog, but touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        // 调整dialog背景大小
        FrameLayout.LayoutParams lp =  new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.75),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The card is 75% of the display width, which is 810 px on a 1080 px wide display.
        lLayout_bg.setLayoutParams(lp);
        windowWidth = (int) (display.getWidth() * 0.75);
        ViewGroup.LayoutParams params = rl_blog_pic.getLayoutParams();
        params.width = windowWidth;
        // The image area matches the card width, but its height is 25/72 of the full display width
        // rather than of the card. On a 1080 px display this gives 810 by 375 px, so the area
        // keeps the same shape on any screen.
        params.height = (int) (display.getWidth() * 25.0f/72);
        rl_blog_pic.setLayoutParams(params);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.TOP;// 显示的位置
        // The window is anchored to the top and pushed down by a fifth of the display height, for
        // example 384 px on a 1920 px tall screen.
        windowParams.y = (int) (display.getHeight() * 0.2);// 距顶部的y偏移
        window.setAttributes(windowParams);

        return this;
    }

    public VideoBlogDialog setImage(String url) {
        // While the image loads, only the loading view is visible. The target callbacks below hide
        // it again and reveal iv_blog_bg.
        if (!TextUtils.isEmpty(url)) {
            civ_blog.setVisibility(View.GONE);
            ll_blog_loading.setVisibility(View.VISIBLE);
            iv_blog_bg.setVisibility(View.GONE);

            Log.i("myImage","开始加载");
            // The placeholder drawable shows until the image arrives, and the top corners are
            // rounded with a 30 px radius and no margin.
            Glide.with(context)
                    .load(url)
                    .listener(glideListener)
                    .apply(RequestOptions.centerCropTransform()
                            .placeholder(R.drawable.util_blog_pop_bg))
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(30,0, RoundedCornersTransformation.CornerType.TOP)))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            ll_blog_loading.setVisibility(View.GONE);
                            iv_blog_bg.setVisibility(View.VISIBLE);
                            iv_blog_bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            iv_blog_bg.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            ll_blog_loading.setVisibility(View.GONE);
                            iv_blog_bg.setVisibility(View.VISIBLE);
                            iv_blog_bg.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv_blog_bg.setImageDrawable(resource);
                            Log.i("myImage","结束加载");
                        }
                    });

        }else {
            // With no URL, the circular image is shown and both the loading view and the
            // background image are hidden.
            civ_blog.setVisibility(View.VISIBLE);
            ll_blog_loading.setVisibility(View.GONE);
            iv_blog_bg.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Only logs each load result. Returning false lets Glide go on to deliver the result to the
     * target in setImage.
     */
    RequestListener glideListener = new RequestListener() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            Log.e("myAdapter", "  model:" + model +" isFirstResource: " + isFirstResource);
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            Log.d("myAdapter", "model:" + model + " isFirstResource: " + isFirstResource);
            return false;
        }
    };

    /**
     * Title and message set before this call are revealed just before the dialog appears.
     */
    public void show() {
        setLayout();
        dialog.show();
    }
}
