/*
 * Binds CreateConsultationActivity's views to fields and attaches the send button's click handler,
 * using the window's decor view as the root unless a root is given. unbind() clears the fields and
 * detaches the listener, and it may run only once.
 */
package com.taltedex.taltedex.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the three parameter fields and the response text, and routes send clicks to
 * sendConsultationRequest.
 */
public class CreateConsultationActivity_ViewBinding implements Unbinder {
  private CreateConsultationActivity target;

  private View btnSendView;

  @UiThread
  public CreateConsultationActivity_ViewBinding(CreateConsultationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateConsultationActivity_ViewBinding(CreateConsultationActivity target, View source) {
    this.target = target;

    // The parameter views are cast to TextView, which also accepts EditText, since EditText
    // extends TextView.
    target.param1View = Utils.findRequiredViewAsType(source, R.id.et_param_1, "field 'et_param_1'", TextView.class);
    target.param2View = Utils.findRequiredViewAsType(source, R.id.et_param_2, "field 'et_param_2'", TextView.class);
    target.param3View = Utils.findRequiredViewAsType(source, R.id.et_param_3, "field 'et_param_3'", TextView.class);
    target.responseView = Utils.findRequiredViewAsType(source, R.id.tv_response, "field 'tv_response'", TextView.class);
    View view;
    // The send button is not stored on the activity; it is kept only here so unbind() can remove
    // its listener, and the quoted method name is used only in the missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'createConsultation'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debouncing means rapid taps send only one request.
        target.sendConsultationRequest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateConsultationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.param1View = null;
    target.param2View = null;
    target.param3View = null;
    target.responseView = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
