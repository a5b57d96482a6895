/*
 * Binds pop_message_group_chat, a LinearLayout root holding a TextView and a second view. inflate
 * builds the tree and passes it to bind, which finds both children and throws naming the first one
 * absent.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltedex.eh.com.ehpremomapp.R;

public final class PopMessageGroupChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  /**
   * vDown is typed as plain View, so whatever widget the layout uses for that ID is accepted
   * without a cast failure.
   */
  @NonNull
  public final View vDown;

  private PopMessageGroupChatBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText,
      @NonNull View vDown) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.vDown = vDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMessageGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMessageGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; the view joins it solely when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_message_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMessageGroupChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_down;
      View vDown = ViewBindings.findChildViewById(rootView, id);
      if (vDown == null) {
        break missingId;
      }

      // Returned only after both lookups succeed; the root cast needs the layout's top element to
      // be a LinearLayout.
      return new PopMessageGroupChatBinding((LinearLayout) rootView, tvText, vDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
