/*
 * Binds the fragment_message_list layout, exposing a TwinklingRefreshLayout, an empty-state
 * LinearLayout with its TextView, a RecyclerView and the root LinearLayout. inflate builds the
 * tree and hands it to bind, which looks up each child in a fixed order and stops at the first one
 * missing, throwing with that view's resource name.
 */
package taltedex.eh.com.ehpremomapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import taltedex.eh.com.ehpremomapp.R;

public final class FragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TwinklingRefreshLayout layRefresh;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvChatEmpty;

  @NonNull
  public final RecyclerView viewMessage;

  private FragmentMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull TwinklingRefreshLayout layRefresh, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llParent, @NonNull TextView tvChatEmpty,
      @NonNull RecyclerView viewMessage) {
    this.rootView = rootView;
    this.layRefresh = layRefresh;
    this.llEmpty = llEmpty;
    this.llParent = llParent;
    this.tvChatEmpty = tvChatEmpty;
    this.viewMessage = viewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment is left to attachToParent, so a caller
    // that adds the view itself (for example a fragment container) passes false to avoid a double
    // add.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id naming the view that failed: if
    // lay_refresh is found but ll_empty is not, the message names ll_empty and the remaining
    // lookups never run.
    missingId: {
      id = R.id.lay_refresh;
      TwinklingRefreshLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      // The root itself has this ID, so it is cast from rootView instead of found by
      // findChildViewById; llParent and getRoot() are the same object.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_chat_empty;
      TextView tvChatEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvChatEmpty == null) {
        break missingId;
      }

      id = R.id.view_message;
      RecyclerView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if bind
      // is given a root that is not a LinearLayout.
      return new FragmentMessageListBinding((LinearLayout) rootView, layRefresh, llEmpty, llParent,
          tvChatEmpty, viewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
