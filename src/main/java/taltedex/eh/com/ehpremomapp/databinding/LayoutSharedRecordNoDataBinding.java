/*
 * Exposes the shared-record empty-state layout through its LinearLayout root and a single TextView
 * field. inflate builds the layout and delegates to bind, which requires that one child view and
 * otherwise throws an exception naming its resource id.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.ehpremomapp.R;

public final class LayoutSharedRecordNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnShareNow;

  private LayoutSharedRecordNoDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnShareNow) {
    this.rootView = rootView;
    this.btnShareNow = btnShareNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharedRecordNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharedRecordNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added separately when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_shared_record_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharedRecordNoDataBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // With one required child, reaching the code after this block always means btn_share_now was
    // not found, and the exception reports its resource name.
    missingId: {
      id = R.id.btn_share_now;
      TextView btnShareNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnShareNow == null) {
        break missingId;
      }

      return new LayoutSharedRecordNoDataBinding((LinearLayout) rootView, btnShareNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
