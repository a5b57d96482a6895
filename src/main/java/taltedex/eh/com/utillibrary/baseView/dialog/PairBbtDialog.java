/*
 * Builds a pop-up dialog near the top of the screen with a title, a message, a picture loaded from
 * a URL, one action button and a close icon. The constructor keeps the context and the default
 * display. builder() must run next, because it inflates the layout, binds every view field and
 * creates the Dialog that all setters and show() use. The chained setters store text, listeners
 * and visibility, and show() applies the title and message flags before it displays the dialog.
 * Each action handler runs the caller's callback first and then dismisses the dialog.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class PairBbtDialog {

  private Context context;
  private Dialog dialog;
  private Display display;

  private ImageView iv_video_close;
  private TextView tv_video_title, tv_video_msg;
  private Button button_video;
  /**
   * Set by setTitle and setMsg and read only by setLayout when show() runs, so the setters can be
   * called in any order before show().
   */
  private boolean showTitle = false;
  private boolean showMsg = false;
  private LinearLayout lLayout_bg, ll_blog_loading;
  private RelativeLayout rl_blog_pic;
  private ImageView iv_blog_bg;
  private CircleImageView civ_blog;

  private int windowWidth;

  public PairBbtDialog(Context context) {
    this.context = context;
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    display = windowManager.getDefaultDisplay();
  }

  public PairBbtDialog builder() {
    // 获取Dialog布局
    View view = LayoutInflater.from(context).inflate(R.layout.datalib_pair_bbt, null);

    // 获取自定义Dialog布局中的控件
    lLayout_bg = view.findViewById(R.id.lLayout_bg);
    rl_blog_pic = view.findViewById(R.id.rl_blog_pic);
    ll_blog_loading = (LinearLayout) view.findViewById(R.id.ll_blog_loading);
    // The loading row stays hidden until setImage starts a network load.
    ll_blog_loading.setVisibility(View.GONE);

    iv_video_close = view.findViewById(R.id.iv_video_close);
    iv_blog_bg = view.findViewById(R.id.iv_blog_bg);
    tv_video_title = view.findViewById(R.id.tv_video_title);
    tv_video_msg = (TextView) view.findViewById(R.id.tv_video_msg);
    button_video = view.findViewById(R.id.button_video);
    civ_blog = view.findViewById(R.id.civ_blog);

    // 定义Dialog布局和参数
    dialog = new Dialog(context, R.style.UtilAlertDialogStyle);
    dialog.setContentView(view);
    dialog.setCancelable(false);
    // 设置点击空白处关闭 dialog
    dialog.setCanceledOnTouchOutside(true);
    // 调整dialog背景大小, 宽是屏幕宽的3/4
    lLayout_bg.setLayoutParams(
        new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT));

    // The picture area keeps the same three-quarter width; on a 1080-pixel-wide display both come
    // to 810 pixels.
    windowWidth = (int) (display.getWidth() * 0.75);
    /* 调整blog图片布局的大小, 图片高是屏幕宽的25/72 */
    ViewGroup.LayoutParams params = rl_blog_pic.getLayoutParams();
    params.width = windowWidth;
    // The height follows the full display width, not windowWidth: with 1080 pixels it is 25 * 1080
    // / 72 = 375.
    params.height = (int) (25 * (display.getWidth()) / 72f);
    rl_blog_pic.setLayoutParams(params);

    // 获取Dialog所在的窗体
    Window dialogWindow = dialog.getWindow();
    // 获得窗体的属性
    android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    // 设置Dialog从窗体顶部弹出
    lp.gravity = Gravity.TOP;
    // 设置窗口纵向偏移
    lp.y = (int) (display.getHeight() * 0.2);
    // With gravity TOP, lp.y is an offset down from the top edge, here a fifth of the display
    // height, e.g. 384 pixels on a 1920-pixel display.
    dialogWindow.setAttributes(lp);

    return this;
  }

  public PairBbtDialog setTitle(String title) {
    if (TextUtils.isEmpty(title)) {
      showTitle = false;
      tv_video_title.setText("");
    } else {
      showTitle = true;
      tv_video_title.setText(title);
    }
    return this;
  }

  public PairBbtDialog setTitleBold(boolean isBold) {
    if (isBold) {
      tv_video_title.setTypeface(Typeface.DEFAULT_BOLD);
    } else {
      tv_video_title.setTypeface(Typeface.DEFAULT);
    }
    return this;
  }

  public PairBbtDialog setMsg(String msg) {
    // Only the exact empty string counts as no message here; any other value goes to the else
    // branch and sets the flag.
    if ("".equals(msg)) {
      showMsg = false;
      tv_video_msg.setText("");
    } else {
      showMsg = true;
      tv_video_msg.setText(msg);
    }

    return this;
  }

  public PairBbtDialog setButton(String text, final View.OnClickListener listener) {
    if (TextUtils.isEmpty(text)) {
      // INVISIBLE rather than GONE keeps the button's space in the layout, and the whole picture
      // takes the click instead.
      button_video.setVisibility(View.INVISIBLE);
      iv_blog_bg.setOnClickListener(v -> {
        listener.onClick(v);
        dialog.dismiss();
      });

    } else {
      button_video.setText(text);
      button_video.setVisibility(View.VISIBLE);
      button_video.setOnClickListener(v -> {
        // The caller's listener runs before dismiss, while the dialog is still showing.
        listener.onClick(v);
        dialog.dismiss();
      });

    }

    return this;
  }

  public PairBbtDialog setCloseImage(View.OnClickListener listener) {
    iv_video_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.onClick(view);
        dialog.dismiss();
      }
    });
    return this;
  }

  /**
   * A non-empty URL swaps the circular image for the loading row and loads the picture through
   * Glide. An empty or null URL shows the circular image and hides both the loading row and the
   * picture.
   */
  public PairBbtDialog setImage(String url) {
    if (!TextUtils.isEmpty(url)) {
      civ_blog.setVisibility(View.GONE);
      ll_blog_loading.setVisibility(View.VISIBLE);
      iv_blog_bg.setVisibility(View.GONE);

      Log.i("myImage", "开始加载");

      // The placeholder and center crop are applied first, then a 30-pixel rounding with no margin
      // on the top corners only; imageLoadListener only logs, so the target below still gets the
      // result.
      Glide.with(context).load(url).listener(imageLoadListener)
          .apply(RequestOptions.centerCropTransform().placeholder(R.drawable.util_blog_pop_bg))
          .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(30, 0,
              RoundedCornersTransformation.CornerType.TOP)))
          .into(new SimpleTarget<Drawable>() {
        // On failure the error drawable, which may be null, is shown center-cropped; on success
        // the already rounded drawable is stretched with FIT_XY to fill the picture area.
        @Override public void onLoadFailed(@Nullable Drawable errorDrawable) {
          ll_blog_loading.setVisibility(View.GONE);
          iv_blog_bg.setVisibility(View.VISIBLE);
          iv_blog_bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
          iv_blog_bg.setImageDrawable(errorDrawable);
        }

        @Override public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
          ll_blog_loading.setVisibility(View.GONE);
          iv_blog_bg.setVisibility(View.VISIBLE);
          iv_blog_bg.setScaleType(ImageView.ScaleType.FIT_XY);
          iv_blog_bg.setImageDrawable(resource);
          Log.i("myImage", "结束加载");
        }
      });

      return this;
    } else {
      civ_blog.setVisibility(View.VISIBLE);
      ll_blog_loading.setVisibility(View.GONE);
      iv_blog_bg.setVisibility(View.GONE);
    }

    return this;
  }

  /**
   * Views are only made visible here, never hidden, so a title or message left unset keeps the
   * visibility the inflated layout gives it.
   */
  private void setLayout() {
    if (showTitle) {
      tv_video_title.setVisibility(View.VISIBLE);
    }
    if (showMsg) {
      tv_video_msg.setVisibility(View.VISIBLE);
    }
  }

  public void show() {
    setLayout();
    dialog.show();
  }

  /**
   * Returning false from both callbacks tells Glide the event was not consumed, so it goes on to
   * update the target.
   */
  RequestListener imageLoadListener = new RequestListener() {
    @Override public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
      Log.e("myAdapter", "  model:" + model + " isFirstResource: " + isFirstResource);
      return false;
    }

    @Override public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
      Log.d("myAdapter", "model:" + model + " isFirstResource: " + isFirstResource);
      return false;
    }
  };
}
