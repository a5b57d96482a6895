/*
 * Connects ProfileActivity's view fields and click handlers to views found under a root view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Every lookup goes through ButterKnife's Utils, which fails with a message naming
 * the field or method if a required view is missing. The four clickable views are kept in fields
 * so unbind can remove their DebouncingOnClickListener handlers. unbind works only once; a second
 * call throws.
 */
package taltedex.eh.com.profile.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import taltedex.eh.com.profile.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind. unbind uses null to tell that it has already run.
   */
  private ProfileActivity target;

  /**
   * Holds tv_create_account only so unbind can remove its listener; the matching activity field is
   * nulled separately.
   */
  private View view7f0b003f;

  private View view7f0b026c;

  private View view7f0b0260;

  private View view7f0b0263;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error message raised when the view is absent. It names
    // both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.tv_create_account, "field 'tvCreateAccount' and method 'onCreateAccountClicked'");
    // castView checks the type, so a layout that puts a non-TextView at this id fails here, at
    // bind time.
    target.tvCreateAccount = Utils.castView(view, R.id.tv_create_account, "field 'tvCreateAccount'", TextView.class);
    view7f0b003f = view;
    // The anonymous listener keeps a reference to target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAccountClicked();
      }
    });
    // layFirstAndLastName and llEditName are bound as plain View with no type check.
    target.layFirstAndLastName = Utils.findRequiredView(source, R.id.lay_first_n_last_name, "field 'layFirstAndLastName'");
    target.llFacebookConnect = Utils.findRequiredViewAsType(source, R.id.ll_facebook_connect, "field 'llFacebookConnect'", LinearLayout.class);
    target.btnConnectFacebook = Utils.findRequiredViewAsType(source, R.id.btn_facebook_connect, "field 'btnConnectFacebook'", TextView.class);
    target.tvConnectFacebook = Utils.findRequiredViewAsType(source, R.id.tv_facebook_connect, "field 'tvConnectFacebook'", TextView.class);
    target.btnConnectFacebookPopup = Utils.findRequiredViewAsType(source, R.id.btn_facebook_connect_popup, "field 'btnConnectFacebookPopup'", ImageView.class);
    target.llGoogleConnect = Utils.findRequiredViewAsType(source, R.id.ll_google_connect, "field 'llGoogleConnect'", LinearLayout.class);
    target.btnConnectGoogle = Utils.findRequiredViewAsType(source, R.id.btn_google_connect, "field 'btnConnectGoogle'", TextView.class);
    target.tvConnectGoogle = Utils.findRequiredViewAsType(source, R.id.tv_google_connect, "field 'tvConnectGoogle'", TextView.class);
    target.btnConnectGooglePopup = Utils.findRequiredViewAsType(source, R.id.btn_google_connect_popup, "field 'btnConnectGooglePopup'", ImageView.class);
    target.tvMembershipTip = Utils.findRequiredViewAsType(source, R.id.tv_membership_tip, "field 'tvMembershipTip'", TextView.class);
    // llMembership is both a field and a click target, so the same view is stored twice.
    view = Utils.findRequiredView(source, R.id.ll_membership, "field 'llMembership' and method 'membershipClick'");
    target.llMembership = view;
    view7f0b026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.membershipClick();
      }
    });
    target.tvMembership = Utils.findRequiredViewAsType(source, R.id.tv_membership, "field 'tvMembership'", TextView.class);
    target.ivMembershipIcon = Utils.findRequiredViewAsType(source, R.id.iv_membership_icon, "field 'ivMembershipIcon'", ImageView.class);
    target.llEditName = Utils.findRequiredView(source, R.id.ll_edit_name, "field 'llEditName'");
    // ll_edit_email and tv_logout are click targets only; no activity field holds them, so unbind
    // only removes their listeners.
    view = Utils.findRequiredView(source, R.id.ll_edit_email, "method 'updateEmail'");
    view7f0b0260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'logout'");
    view7f0b0263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the binding can be marked cleared before the activity's fields are
    // nulled.
    ProfileActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on the view fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field this binding set in the activity.
    target.tvCreateAccount = null;
    target.layFirstAndLastName = null;
    target.llFacebookConnect = null;
    target.btnConnectFacebook = null;
    target.tvConnectFacebook = null;
    target.btnConnectFacebookPopup = null;
    target.llGoogleConnect = null;
    target.btnConnectGoogle = null;
    target.tvConnectGoogle = null;
    target.btnConnectGooglePopup = null;
    target.tvMembershipTip = null;
    target.llMembership = null;
    target.tvMembership = null;
    target.ivMembershipIcon = null;
    target.llEditName = null;

    // Removing each listener drops the view's link back to the activity through the anonymous
    // class.
    view7f0b003f.setOnClickListener(null);
    view7f0b003f = null;
    view7f0b026c.setOnClickListener(null);
    view7f0b026c = null;
    view7f0b0260.setOnClickListener(null);
    view7f0b0260 = null;
    view7f0b0263.setOnClickListener(null);
    view7f0b0263 = null;
  }
}
