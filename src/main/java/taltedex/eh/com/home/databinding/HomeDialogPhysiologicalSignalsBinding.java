/*
 * Binds the home_dialog_physiological_signals layout, a LinearLayout root with nine required
 * children: a cancel ImageView, two ConstraintLayouts, a FlexboxLayout, two more ImageViews, two
 * TextViews named save and save1, and a title TextView. inflate creates the view tree and passes
 * its root to bind, and only bind resolves the children by id and hands them to the private
 * constructor. A binding exists only when all nine were found; otherwise bind throws
 * NullPointerException naming the first missing id.
 */
package taltedex.eh.com.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import taltedex.eh.com.home.AppResources;

public final class HomeDialogPhysiologicalSignalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clBottomBanner;

  @NonNull
  public final FlexboxLayout flexbox;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivBottomBanner;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView save1;

  @NonNull
  public final TextView tvTitle;

  private HomeDialogPhysiologicalSignalsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancel, @NonNull ConstraintLayout clBanner,
      @NonNull ConstraintLayout clBottomBanner, @NonNull FlexboxLayout flexbox,
      @NonNull ImageView ivBanner, @NonNull ImageView ivBottomBanner, @NonNull TextView save,
      @NonNull TextView save1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clBanner = clBanner;
    this.clBottomBanner = clBottomBanner;
    this.flexbox = flexbox;
    this.ivBanner = ivBanner;
    this.ivBottomBanner = ivBottomBanner;
    this.save = save;
    this.save1 = save1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogPhysiologicalSignalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching, so the returned root carries no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogPhysiologicalSignalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself, which bind requires; with
    // attachToParent true the parent must be non-null, since the root is then added to it with
    // addView.
    View root = inflater.inflate(AppResources.layout.home_dialog_physiological_signals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogPhysiologicalSignalsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first failure. save and save1 are separate ids, so
    // a layout that has only save still fails, at save1.
    missingId: {
      id = AppResources.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = AppResources.id.cl_banner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = AppResources.id.cl_bottom_banner;
      ConstraintLayout clBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBanner == null) {
        break missingId;
      }

      id = AppResources.id.flexbox;
      FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }

      id = AppResources.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = AppResources.id.iv_bottom_banner;
      ImageView ivBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBanner == null) {
        break missingId;
      }

      id = AppResources.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = AppResources.id.save1;
      TextView save1 = ViewBindings.findChildViewById(rootView, id);
      if (save1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new HomeDialogPhysiologicalSignalsBinding((LinearLayout) rootView, cancel, clBanner,
          clBottomBanner, flexbox, ivBanner, ivBottomBanner, save, save1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
