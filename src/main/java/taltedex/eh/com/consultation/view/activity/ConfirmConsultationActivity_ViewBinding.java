/*
 * Binds ConfirmConsultationActivity's text fields, coupon area and pay button to its layout. It
 * wires the pay, code and cancel buttons to the activity's handlers through debounced click
 * listeners. Construction looks up every required view and throws if one is absent. unbind() then
 * nulls the fields and detaches the three listeners, and it may be called only once.
 */
package taltedex.eh.com.consultation.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import taltedex.eh.com.consultation.R;

public class ConfirmConsultationActivity_ViewBinding implements Unbinder {
  private ConfirmConsultationActivity target;

  private View view2131756173;

  private View view2131756174;

  private View view2131756177;

  @UiThread
  public ConfirmConsultationActivity_ViewBinding(ConfirmConsultationActivity target) {
    // Uses the window's decor view as the search root, which only contains these ids after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmConsultationActivity_ViewBinding(final ConfirmConsultationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvConsultationType = Utils.findRequiredViewAsType(source, R.id.tv_consultation_type, "field 'tvConsultationType'", TextView.class);
    target.tvAppointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // layCouponCode is looked up without a type argument, so any view class under that id is
    // accepted.
    target.layCouponCode = Utils.findRequiredView(source, R.id.lay_coupon_code, "field 'layCouponCode'");
    target.tvDiscountInfo = Utils.findRequiredViewAsType(source, R.id.tv_discount_info, "field 'tvDiscountInfo'", TextView.class);
    target.tvNeedToPay = Utils.findRequiredViewAsType(source, R.id.tv_need_to_pay, "field 'tvNeedToPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onBtnPayClicked'");
    // btnPay is assigned the raw View without castView, so no Button type check happens here,
    // unlike the text fields above.
    target.btnPay = view;
    view2131756173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPayClicked();
      }
    });
    // The code and cancel buttons get listeners but no activity fields. They are reachable later
    // only through the view fields kept in this class.
    view = Utils.findRequiredView(source, R.id.btn_code, "method 'onBtnCodeClicked'");
    view2131756174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClicked'");
    view2131756177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmConsultationActivity target = this.target;
    // Reading target into a local and then nulling the field makes any repeat call fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDoctorName = null;
    target.tvConsultationType = null;
    target.tvAppointment = null;
    target.tvPrice = null;
    target.layCouponCode = null;
    target.tvDiscountInfo = null;
    target.tvNeedToPay = null;
    target.btnPay = null;

    // Removing these listeners drops the activity reference they capture.
    view2131756173.setOnClickListener(null);
    view2131756173 = null;
    view2131756174.setOnClickListener(null);
    view2131756174 = null;
    view2131756177.setOnClickListener(null);
    view2131756177 = null;
  }
}
