/*
 * Binds the four child views of the item_dialog_guide_edit_period layout, under a ConstraintLayout
 * root. inflate builds the view and hands it to bind, which looks up tv_cd, tv_day, v_bg and v_c
 * in that order and throws for the first one absent. The finished binding only exposes the views
 * and holds no other state.
 */
package com.taltedex.taltedex.common.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltedex.taltedex.common.biz.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class ItemDialogGuideEditPeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCd;

  @NonNull
  public final RTextView tvDay;

  @NonNull
  public final RView vBg;

  @NonNull
  public final RView vC;

  private ItemDialogGuideEditPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCd, @NonNull RTextView tvDay, @NonNull RView vBg, @NonNull RView vC) {
    this.rootView = rootView;
    this.tvCd = tvCd;
    this.tvDay = tvDay;
    this.vBg = vBg;
    this.vC = vC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogGuideEditPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are dropped; the three-argument form with a
    // parent and attachToParent false keeps them without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogGuideEditPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_guide_edit_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Reusing bind means inflated and externally supplied views go through the same checks.
    return bind(root);
  }

  @NonNull
  public static ItemDialogGuideEditPeriodBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_cd;
      TextView tvCd = ViewBindings.findChildViewById(rootView, id);
      if (tvCd == null) {
        break missingId;
      }

      id = R.id.tv_day;
      RTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.v_bg;
      RView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_c;
      RView vC = ViewBindings.findChildViewById(rootView, id);
      if (vC == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views; the root cast expects a
      // ConstraintLayout.
      return new ItemDialogGuideEditPeriodBinding((ConstraintLayout) rootView, tvCd, tvDay, vBg,
          vC);
    }
    // If, say, v_bg is missing, tv_cd and tv_day were found and id is left at R.id.v_bg, so the
    // message names v_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
