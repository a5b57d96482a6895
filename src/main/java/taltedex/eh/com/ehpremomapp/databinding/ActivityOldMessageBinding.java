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
import androidx.viewpager2.widget.ViewPager2;

import taltedex.eh.com.ehpremomapp.R;

/**
 * A view binding class for the layout <code>activity_old_message.xml</code>.
 */
public final class ActivityOldMessageBinding implements ViewBinding {
  /**
   * Same thirteen-view structure as ActivityAllMessageBinding, but it is bound to
   * activity_old_message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llCommunity;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvChatRed;

  @NonNull
  public final TextView tvCommunity;

  @NonNull
  public final TextView tvCommunityRed;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageRed;

  @NonNull
  public final View viewChat;

  @NonNull
  public final View viewCommunity;

  @NonNull
  public final View viewMessage;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityOldMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llChat,
      @NonNull LinearLayout llCommunity, @NonNull LinearLayout llMessage, @NonNull TextView tvChat,
      @NonNull TextView tvChatRed, @NonNull TextView tvCommunity,
      @NonNull TextView tvCommunityRed, @NonNull TextView tvMessage,
      @NonNull TextView tvMessageRed, @NonNull View viewChat, @NonNull View viewCommunity,
      @NonNull View viewMessage, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.llChat = llChat;
    this.llCommunity = llCommunity;
    this.llMessage = llMessage;
    this.tvChat = tvChat;
    this.tvChatRed = tvChatRed;
    this.tvCommunity = tvCommunity;
    this.tvCommunityRed = tvCommunityRed;
    this.tvMessage = tvMessage;
    this.tvMessageRed = tvMessageRed;
    this.viewChat = viewChat;
    this.viewCommunity = viewCommunity;
    this.viewMessage = viewMessage;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ActivityOldMessageBinding} from {@code R.layout.activity_old_message} using
   * {@link LayoutInflater}.
   * @param inflater The inflater to use to inflate the this view binding.
   * @return The inflated {@code ActivityOldMessageBinding}.
   */
  @NonNull
  public static ActivityOldMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ActivityOldMessageBinding} from {@code R.layout.activity_old_message} using
   * {@link LayoutInflater}.
   * @param inflater The inflater to use to inflate the this view binding.
   * @param parent The parent to use in creating the layout params
   * of the inflated layout, if {@code attachToParent}.
   * @param attachToParent Whether to inflate the layout in a {@link ViewGroup} -
   * if true this will inflate with {@link ViewGroup#addView(View)}.
   * @return The inflated {@code ActivityOldMessageBinding}.
   */
  @NonNull
  public static ActivityOldMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added explicitly afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_old_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of
   * {@link ActivityOldMessageBinding}.
   *
   * <p>Use this binding method only when the specified root view is not available at compile-time.
   * When the root view is available at compile-time, use the generated {@link ActivityOldMessageBinding#inflate} or
   * {@link ActivityOldMessageBinding#inflate} binding methods instead.
   * @param rootView The root view to bind this binding to.
   * @return A new {@code ActivityOldMessageBinding}.
   */
  @NonNull
  public static ActivityOldMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out of this block, leaving id set to the view that was not found.
    missingId: {
      // Order matters only for the error message, which names the first absent view.
      id = R.id.ll_chat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_community;
      LinearLayout llCommunity = ViewBindings.findChildViewById(rootView, id);
      if (llCommunity == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_chat_red;
      TextView tvChatRed = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRed == null) {
        break missingId;
      }

      id = R.id.tv_community;
      TextView tvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunity == null) {
        break missingId;
      }

      id = R.id.tv_community_red;
      TextView tvCommunityRed = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityRed == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_red;
      TextView tvMessageRed = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageRed == null) {
        break missingId;
      }

      id = R.id.view_chat;
      View viewChat = ViewBindings.findChildViewById(rootView, id);
      if (viewChat == null) {
        break missingId;
      }

      id = R.id.view_community;
      View viewCommunity = ViewBindings.findChildViewById(rootView, id);
      if (viewCommunity == null) {
        break missingId;
      }

      id = R.id.view_message;
      View viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      // The pager must also carry this id; a layout missing only the pager still fails the whole
      // bind.
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // All lookups succeeded here. The root must be a LinearLayout or the cast fails.
      return new ActivityOldMessageBinding((LinearLayout) rootView, llChat, llCommunity, llMessage,
          tvChat, tvChatRed, tvCommunity, tvCommunityRed, tvMessage, tvMessageRed, viewChat,
          viewCommunity, viewMessage, viewpager);
    }
    // Throws NullPointerException, not a resource exception, naming the missing view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
