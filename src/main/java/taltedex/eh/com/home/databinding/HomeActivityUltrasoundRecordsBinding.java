/*
 * Binds the home_activity_ultrasound_records layout, whose root is a ScrollView. It holds an image
 * frame with the image and a delete icon, an add-image row, a SwitchButton toggle, and time,
 * endometrium and left and right follicle texts. inflate creates the layout and gives the root to
 * bind. bind resolves the nine children by id and builds the binding only if all are found;
 * otherwise it throws, naming the first missing one.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import taltedex.eh.com.home.AppResources;

public final class HomeActivityUltrasoundRecordsBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ScrollView, so a layout with any other top element fails at
   * that cast.
   */
  private final ScrollView rootView;

  public final FrameLayout flImg;

  public final ImageView ivDelete;

  public final ImageView ivUltrasoundImg;

  public final LinearLayout layAddUltrasoundImage;

  /**
   * The toggle is a SwitchButton from the kyleduo library, not a framework Switch, so the layout
   * must use that widget class for the cast in bind to succeed.
   */
  public final SwitchButton sbSwitch;

  public final TextView tvEndometrium;

  public final TextView tvLeftFollicle;

  public final TextView tvRightFollicle;

  public final TextView tvTime;

  /**
   * ivDelete and ivUltrasoundImg are both ImageView, and the three follicle and endometrium texts
   * plus tvTime are all TextView. Positional mix-ups among them compile silently, so argument
   * order must match the call in bind.
   */
  private HomeActivityUltrasoundRecordsBinding(ScrollView rootView, FrameLayout flImg,
      ImageView ivDelete, ImageView ivUltrasoundImg, LinearLayout layAddUltrasoundImage,
      SwitchButton sbSwitch, TextView tvEndometrium, TextView tvLeftFollicle,
      TextView tvRightFollicle, TextView tvTime) {
    this.rootView = rootView;
    this.flImg = flImg;
    this.ivDelete = ivDelete;
    this.ivUltrasoundImg = ivUltrasoundImg;
    this.layAddUltrasoundImage = layAddUltrasoundImage;
    this.sbSwitch = sbSwitch;
    this.tvEndometrium = tvEndometrium;
    this.tvLeftFollicle = tvLeftFollicle;
    this.tvRightFollicle = tvRightFollicle;
    this.tvTime = tvTime;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static HomeActivityUltrasoundRecordsBinding bind(View rootView) {
    // Each lookup keeps its id so that the error can name the first missing view.
    int id;
    // Nine lookups run in field order, and any null breaks out of this block to the throw with id
    // left at that view. If both iv_delete and tv_time are missing, the message names iv_delete,
    // because it is checked earlier.
    missingId: {
      id = AppResources.id.fl_img;
      FrameLayout flImg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flImg == null) {
        break missingId;
      }

      id = AppResources.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = AppResources.id.iv_ultrasound_img;
      ImageView ivUltrasoundImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUltrasoundImg == null) {
        break missingId;
      }

      // The cast happens before the null check, so a view found with this id but of a different
      // class throws ClassCastException rather than the missing-view error.
      id = AppResources.id.lay_add_ultrasound_image;
      LinearLayout layAddUltrasoundImage =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layAddUltrasoundImage == null) {
        break missingId;
      }

      id = AppResources.id.sb_switch;
      SwitchButton sbSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = AppResources.id.tv_endometrium;
      TextView tvEndometrium = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndometrium == null) {
        break missingId;
      }

      id = AppResources.id.tv_left_follicle;
      TextView tvLeftFollicle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftFollicle == null) {
        break missingId;
      }

      id = AppResources.id.tv_right_follicle;
      TextView tvRightFollicle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightFollicle == null) {
        break missingId;
      }

      id = AppResources.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all nine views were found. The root cast happens here, after the
      // children are resolved.
      return new HomeActivityUltrasoundRecordsBinding((ScrollView) rootView, flImg, ivDelete,
          ivUltrasoundImg, layAddUltrasoundImage, sbSwitch, tvEndometrium, tvLeftFollicle,
          tvRightFollicle, tvTime);
    }
    // The numeric id is turned into its resource name so the error text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeActivityUltrasoundRecordsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityUltrasoundRecordsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the ScrollView root that bind expects. A
    // non-null parent still supplies layout params.
    View root = inflater.inflate(AppResources.layout.home_activity_ultrasound_records, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }
}
