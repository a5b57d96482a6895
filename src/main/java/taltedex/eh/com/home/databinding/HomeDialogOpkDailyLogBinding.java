/*
 * Binds the home_dialog_opk_daily_log layout to typed fields: a FrameLayout root that holds a
 * close ImageView and two RTextView children. There are two ways in: inflate loads the layout and
 * hands its root to bind, or a caller passes bind a root that is already inflated. bind finds each
 * child by id, and the private constructor stores what it found. After a successful return every
 * public field is set once and is non-null. If the layout lacks any of the three ids, bind throws
 * NullPointerException naming that id instead of returning a partly filled binding.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeDialogOpkDailyLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RTextView llBuy;

  @NonNull
  public final RTextView tvTest;

  private HomeDialogOpkDailyLogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull RTextView llBuy, @NonNull RTextView tvTest) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBuy = llBuy;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view passed to bind, which is the top view of the inflated layout.
    return rootView;
  }

  @NonNull
  public static HomeDialogOpkDailyLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogOpkDailyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root rather than parent, and
    // bind needs that root; parent still supplies layout parameters, and any attaching is done by
    // hand below.
    View root = inflater.inflate(AppResources.layout.home_dialog_opk_daily_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogOpkDailyLogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.ll_buy;
      RTextView llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = AppResources.id.tv_test;
      RTextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      return new HomeDialogOpkDailyLogBinding((FrameLayout) rootView, ivClose, llBuy, tvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
