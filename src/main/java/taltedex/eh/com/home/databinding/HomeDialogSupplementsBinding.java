/*
 * Binds a dialog layout containing a FlexboxLayout, two image views, plain text views and widgets
 * from the com.ruffian library, and holds each one as a final field. The inflate overloads load
 * the layout and hand its root to bind. bind resolves eight child ids in a fixed order and
 * constructs the binding only if every one is found. Otherwise it throws a NullPointerException
 * that carries the resource name of the first missing id. The root has to be a LinearLayout.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;

public final class HomeDialogSupplementsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FlexboxLayout flexbox;

  public final ImageView ivLeft;

  public final ImageView ivRight;

  /**
   * Declared as RTextView, so the view with this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  public final RTextView save;

  /**
   * Holds an RLinearLayout, a container rather than a text view, despite the tv prefix.
   */
  public final RLinearLayout tvBuy;

  public final RTextView tvBuyText;

  public final TextView tvCd;

  public final TextView tvTime;

  /**
   * Private, so the only way in is bind, which guarantees that all eight views are non-null.
   */
  private HomeDialogSupplementsBinding(LinearLayout rootView, FlexboxLayout flexbox, ImageView ivLeft,
      ImageView ivRight, RTextView save, RLinearLayout tvBuy, RTextView tvBuyText, TextView tvCd,
      TextView tvTime) {
    this.rootView = rootView;
    this.flexbox = flexbox;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.save = save;
    this.tvBuy = tvBuy;
    this.tvBuyText = tvBuyText;
    this.tvCd = tvCd;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeDialogSupplementsBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static HomeDialogSupplementsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attaching is done
    // separately below, and it needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.home_dialog_supplements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeDialogSupplementsBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    @SuppressWarnings("unused") int id;
// Each id is assigned before its lookup, so a break leaves id pointing at the missing view. For
// example, if tv_cd and tv_time are both absent, tv_cd is reported, because it is searched first.
lookup: {
        id = AppResources.id.flexbox;
        FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
        if (flexbox != null) {
          id = AppResources.id.iv_left;
          ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
          if (ivLeft != null) {
            id = AppResources.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight != null) {
              id = AppResources.id.save;
              RTextView save = ViewBindings.findChildViewById(rootView, id);
              if (save != null) {
                id = AppResources.id.tv_buy;
                RLinearLayout tvBuy = ViewBindings.findChildViewById(rootView, id);
                if (tvBuy != null) {
                  id = AppResources.id.tv_buy_text;
                  RTextView tvBuyText = ViewBindings.findChildViewById(rootView, id);
                  if (tvBuyText != null) {
                    id = AppResources.id.tv_cd;
                    TextView tvCd = ViewBindings.findChildViewById(rootView, id);
                    if (tvCd != null) {
                      id = AppResources.id.tv_time;
                      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                      if (tvTime != null) {
                        // Every lookup succeeded by this point; a root that is not a LinearLayout
                        // fails the cast with ClassCastException.
                        return new HomeDialogSupplementsBinding((LinearLayout) rootView, flexbox,
                            ivLeft, ivRight, save, tvBuy, tvBuyText, tvCd, tvTime);
                      }
                      break lookup;
                    }
                    break lookup;
                  }
                  break lookup;
                }
                break lookup;
              }
              break lookup;
            }
            break lookup;
          }
          break lookup;
        }
        break lookup;
      }
    // The resource name replaces the bare integer, so the error identifies the view that is
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
