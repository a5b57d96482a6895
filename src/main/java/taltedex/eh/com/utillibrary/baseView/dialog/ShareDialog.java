/*
 * Builds a full-screen share sheet with one entry per share target, an optional preview of an
 * image file and a dismiss button. builder() must run first, because it inflates the layout, binds
 * every view field and creates the Dialog the other methods use. Each target setter can swap that
 * entry's icon and label, and it attaches a click handler that runs the caller's listener and then
 * closes the dialog. The screenshot and email entries can be hidden. The preview is decoded from a
 * file path at reduced size and then handed to Glide.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import taltedex.eh.com.shop2.R;

public class ShareDialog {
  private Context context;
  private Dialog dialog;
  private Display display;
  private LinearLayout facebook;
  private ImageView facebook_iv;
  private TextView facebook_tv;
  private LinearLayout twitter;
  private ImageView twitter_iv;
  private TextView twitter_tv;
  private LinearLayout instagram;
  private ImageView instagram_iv;
  private TextView instagram_tv;
  private LinearLayout screenshot;
  private ImageView screenshot_iv;
  private TextView screenshot_tv;
  private ImageView ivReview;
  private LinearLayout email;
  private ImageView email_iv;
  private TextView email_tv;
  private LinearLayout pinterest;
  private ImageView pinterest_iv;
  private TextView pinterest_tv;
  private LinearLayout community;
  private TextView btn_dismiss;

  public ShareDialog(Context context) {
    this.context = context;
    this.display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
  }

  /**
   * The first decode only fills the size fields of options. The second decodes pixels at one in
   * inSampleSize per side, so 4 turns a 4000 by 3000 file into 1000 by 750. It returns null when
   * the file cannot be decoded.
   */
  private Bitmap decodeSampledBitmapFromResource(String path, int inSampleSize) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    options.inSampleSize = inSampleSize;
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(path, options);
  }

  // Scales the bitmap by the given factor and recycles the source if a new bitmap was created
  private Bitmap resizeImage(Bitmap bitmap, float scale) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    Matrix matrix = new Matrix();
    matrix.setScale(scale, scale);
    Bitmap resized = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    // createBitmap can return the source object itself, and recycling it then would destroy the
    // result. A new bitmap frees the source, e.g. scale 0.5 on 800 by 600 gives 400 by 300 and
    // recycles the original, so callers must stop using it.
    if (resized.equals(bitmap)) {
      return resized;
    }
    bitmap.recycle();
    return resized;
  }

  public ShareDialog builder() {
    View layout = LayoutInflater.from(this.context).inflate(R.layout.util_share_dialog_new, null);
    this.twitter = ((LinearLayout) layout.findViewById(R.id.twitter));
    this.twitter_iv = ((ImageView) layout.findViewById(R.id.twitter_iv));
    this.twitter_tv = ((TextView) layout.findViewById(R.id.twitter_tv));
    this.facebook = ((LinearLayout) layout.findViewById(R.id.facebook));
    this.facebook_iv = ((ImageView) layout.findViewById(R.id.facebook_iv));
    this.facebook_tv = ((TextView) layout.findViewById(R.id.facebook_tv));
    this.screenshot = ((LinearLayout) layout.findViewById(R.id.screenshot));
    this.screenshot_iv = ((ImageView) layout.findViewById(R.id.screenshot_iv));
    this.screenshot_tv = ((TextView) layout.findViewById(R.id.screenshot_tv));
    this.ivReview = ((ImageView) layout.findViewById(R.id.iv_review));
    this.email = ((LinearLayout) layout.findViewById(R.id.email));
    this.email_iv = ((ImageView) layout.findViewById(R.id.email_iv));
    this.email_tv = ((TextView) layout.findViewById(R.id.email_tv));
    this.instagram = ((LinearLayout) layout.findViewById(R.id.instagram));
    this.instagram_iv = ((ImageView) layout.findViewById(R.id.instagram_iv));
    this.instagram_tv = ((TextView) layout.findViewById(R.id.instagram_tv));
    this.pinterest = ((LinearLayout) layout.findViewById(R.id.pinterest));
    this.pinterest_iv = ((ImageView) layout.findViewById(R.id.pinterest_iv));
    this.pinterest_tv = ((TextView) layout.findViewById(R.id.pinterest_tv));
    this.community = ((LinearLayout) layout.findViewById(R.id.community));
    this.btn_dismiss = ((TextView) layout.findViewById(R.id.btn_dismiss));

    this.dialog = new Dialog(this.context, R.style.UtilAlertDialogStyle);
    this.dialog.setContentView(layout);
    // Back-press cancelling is off, so the dialog closes through a share entry, or through the
    // dismiss button once setCancel has wired it.
    this.dialog.setCancelable(false);

    Window dialogWindow = this.dialog.getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    // -1 is MATCH_PARENT, so the window fills the screen in both directions.
    lp.width = -1;
    lp.height = -1;
    dialogWindow.setAttributes(lp);
    // An empty handler makes the community entry take clicks without acting until setCommunity
    // replaces it.
    this.community.setOnClickListener(v -> {
    });

    return this;
  }

  public ShareDialog setCancel() {
    // Without this call the dismiss button has no handler from this class.
    this.btn_dismiss.setOnClickListener(v -> this.dialog.dismiss());

    return this;
  }

  public ShareDialog setCommunity(final View.OnClickListener listener) {
    // The entry is made visible only when a listener is supplied here.
    this.community.setVisibility(View.VISIBLE);
    this.community.setOnClickListener(v -> {
      listener.onClick(v);
      this.dialog.dismiss();
    });

    return this;
  }

  public ShareDialog setEmail(String text, @DrawableRes int id, final View.OnClickListener listener) {
    // Zero keeps the layout's icon and an empty or null label keeps its text, so passing 0 and
    // null changes only the click action; the same rule holds for every target setter below.
    if (id != 0) {
      this.email_iv.setImageResource(id);
    }

    if (!TextUtils.isEmpty(text)) {
      this.email_tv.setText(text);
    }

    this.email.setOnClickListener(v -> {
      listener.onClick(v);
      this.dialog.dismiss();
    });

    return this;
  }

  public ShareDialog setFacebook(String text, @DrawableRes int id, final View.OnClickListener listener) {
    if (id != 0) {
      this.facebook_iv.setImageResource(id);
    }

    if (!TextUtils.isEmpty(text)) {
      this.facebook_tv.setText(text);
    }

    this.facebook.setOnClickListener(v -> {
      listener.onClick(v);
      this.dialog.dismiss();
    });

    return this;
  }

  public ShareDialog setInstagram(String text, @DrawableRes int id, final View.OnClickListener listener) {
    if (id != 0) {
      this.instagram_iv.setImageResource(id);
    }

    if (!TextUtils.isEmpty(text)) {
      this.instagram_tv.setText(text);
    }

    this.instagram.setOnClickListener(v -> {
      listener.onClick(v);
      this.dialog.dismiss();
    });

    return this;
  }

  public ShareDialog setPinterest(String text, @DrawableRes int id, final View.OnClickListener listener) {
    if (id != 0) {
      this.pinterest_iv.setImageResource(id);
    }

    if (!TextUtils.isEmpty(text)) {
      this.pinterest_tv.setText(text);
    }

    this.pinterest.setOnClickListener(v -> {
      listener.onClick(v);
      this.dialog.dismiss();
    });

    return this;
  }

  public ShareDialog setReviewImg(String path, final int inSampleSize) {
    // A null bitmap, from a missing or undecodable path, hides the preview.
    Bitmap img = decodeSampledBitmapFromResource(path, inSampleSize);

    if (img != null) {
      this.ivReview.setVisibility(View.VISIBLE);
      // Glide gets the decoded Bitmap directly: SIZE_ORIGINAL keeps its sampled dimensions,
      // fitCenter scales it within the view, and RGB_565 uses two bytes per pixel instead of four.
      RequestOptions options = new RequestOptions()
              .fitCenter()
              .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
              .format(DecodeFormat.PREFER_RGB_565)
              .diskCacheStrategy(DiskCacheStrategy.ALL);
      Glide.with(this.context)
              .asBitmap()
              .load(img)
              .apply(options)
              .into(this.ivReview);
    } else {
      this.ivReview.setVisibility(View.GONE);
    }

    return this;
  }

  public ShareDialog setScreenshot(String text, @DrawableRes int id, final View.OnClickListener listener) {
    if (id != 0) {
      this.screenshot_iv.setImageResource(id);
    }

    if (!TextUtils.isEmpty(text)) {
      this.screenshot_tv.setText(text);
    }

    this.screenshot.setOnClickListener(v -> {
      listener.onClick(v);
      this.dialog.dismiss();
    });

    return this;
  }

  public ShareDialog setTwitter(String text, @DrawableRes int id, final View.OnClickListener listener) {
    if (id != 0) {
      this.twitter_iv.setImageResource(id);
    }

    if (!TextUtils.isEmpty(text)) {
      this.twitter_tv.setText(text);
    }

    this.twitter.setOnClickListener(v -> {
      listener.onClick(v);
      this.dialog.dismiss();
    });

    return this;
  }

  private void setLayout() {
  }

  public void show() {
    setLayout();
    this.dialog.show();
  }

  /**
   * GONE removes the entry from the layout, so the remaining entries close up instead of leaving a
   * gap.
   */
  public ShareDialog showEmail(boolean flag) {
    if (flag) {
      this.email.setVisibility(View.VISIBLE);
    } else {
      this.email.setVisibility(View.GONE);
    }

    return this;
  }

  public ShareDialog showScreenshot(boolean flag) {
    if (flag) {
      this.screenshot.setVisibility(View.VISIBLE);
    } else {
      this.screenshot.setVisibility(View.GONE);
    }

    return this;
  }
}
