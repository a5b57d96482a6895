/*
 * Builds a cancelable dialog with a close area, a circular image, a title, a message and one
 * action button, placed near the top of the screen. builder() must run first: it looks up the
 * widgets, creates the Dialog, sizes the background to 75% of display width and moves the window
 * down by 20% of display height. The setters fill in content and record whether an image, title
 * and message were given. show() applies those flags through setLayout(), which only makes views
 * visible and never hides them, then displays the dialog. The button and the close area run the
 * caller's listener, then dismiss.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.view.CircleImageView;

/**
 * 使用方法：<br>
 * HomeVideoDialog builder = new HomeVideoDialog(context).builder();<br>
 * .setImageTitle(int)<br>
 * .setCloseImage(OnClickListener)<br>
 * .setButton(String,OnClickListener)<br>
 * .show();<br>
 */
public class HomeVideoDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private Display display;
    private Button button_video;
    private CircleImageView civ_video;
    private TextView tv_video_title;
    private TextView tv_video_msg;
    private LinearLayout ll_video_close;
    /**
     * These flags are read only by setLayout(); false leaves a view at whatever visibility the
     * layout file gives it.
     */
    private boolean showImageTitle = false;
    private boolean showTitle = false;
    private boolean showMsg = false;

    public HomeVideoDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    private void setLayout() {

        if (showImageTitle) {
            civ_video.setVisibility(View.VISIBLE);
        }
        if (showTitle) {
            tv_video_title.setVisibility(View.VISIBLE);
        }
        if (showMsg) {
            tv_video_msg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Must precede every setter and show(). For example, on a 1080x1920 display the background is
     * 810 px wide and the window's top edge sits 384 px down.
     */
    public HomeVideoDialog builder() {
        // 获取Dialog布局
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(
                R.layout.util_video_dialog, null);

        // 获取Dialog背景布局
        lLayout_bg = view.findViewById(R.id.lLayout_bg);

        ll_video_close = view.findViewById(R.id.ll_video_close);

        civ_video = view.findViewById(R.id.civ_video);
        tv_video_title = view.findViewById(R.id.tv_video_title);
        tv_video_msg = view.findViewById(R.id.tv_video_msg);

        button_video = view.findViewById(R.id.button_video);


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.UtilAlertDialogStyle);
        dialog.setContentView(view);

        // The back key dismisses, but touches outside the dialog do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        // 调整dialog背景大小
        lLayout_bg
                .setLayoutParams(new FrameLayout.LayoutParams(
                        (int) (display.getWidth() * 0.75),
                        FrameLayout.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Top gravity makes params.y an offset from the top edge rather than from the center.
        params.gravity = Gravity.TOP;
        params.y = (int) (display.getHeight() * 0.2);
        window.setAttributes(params);

        return this;
    }

    /**
     * The text is set exactly as given, with no default for empty input. The caller's listener
     * runs before the dismiss.
     */
    public HomeVideoDialog setButton(String text, final View.OnClickListener listener) {
        button_video.setText(text);
        button_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;

    }

    /**
     * Until this is called, this class sets no click handling on the close area, which leaves the
     * back key as the exit.
     */
    public HomeVideoDialog setCloseImage(final View.OnClickListener listener) {

        ll_video_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    /**
     * Any call marks the image to show; an id of 0 keeps the image the layout already has.
     */
    public HomeVideoDialog setImageTitle(int id) {
        showImageTitle = true;
        if (id != 0) {
            civ_video.setImageResource(id);
        }
        return this;
    }

    /**
     * Only an exactly empty string hides the message. Null counts as content, marks the message
     * shown and is passed to setText.
     */
    public HomeVideoDialog setMsg(String msg) {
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
     * Unlike setMsg, the TextUtils.isEmpty check treats both null and "" as no title.
     */
    public HomeVideoDialog setTitle(String title) {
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
     * Switches between the default bold and default typefaces, replacing any typeface the layout
     * set.
     */
    public HomeVideoDialog setTitleBold(boolean isTrue) {
        if (isTrue) {
            tv_video_title.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tv_video_title.setTypeface(Typeface.DEFAULT);
        }

        return this;
    }

    /**
     * Visibility is resolved here, so the setters may be called in any order after builder().
     */
    public void show() {
        setLayout();
        dialog.show();
    }
}
