/*
 * Registers five payment screens with ARouter as Activity routes in the "payment" group. Each is
 * keyed by a path that ends in the class name and is stored with that path lowercased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltedex.taltedex.payment.CardPaymentActivity;
import com.taltedex.taltedex.payment.CreateConsultationActivity;
import com.taltedex.taltedex.payment.DialogCardPaymentActivity;
import com.taltedex.taltedex.payment.PaymentResultActivity;
import com.taltedex.taltedex.payment.googlePay.GooglePayStripeActivity;

import java.util.Map;

public class ARouter$$Group$$payment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Example: "/payment/CardPaymentActivity" is saved with path "/payment/cardpaymentactivity",
    // group "payment" and null parameter types.
    atlas.put("/payment/CardPaymentActivity", RouteMeta.build(RouteType.ACTIVITY, CardPaymentActivity.class, "/payment/cardpaymentactivity", "payment", null, -1, Integer.MIN_VALUE));
    atlas.put("/payment/CreateConsultationActivity", RouteMeta.build(RouteType.ACTIVITY, CreateConsultationActivity.class, "/payment/createconsultationactivity", "payment", null, -1, Integer.MIN_VALUE));
    // DialogCardPaymentActivity and CardPaymentActivity differ only by prefix and get separate
    // keys, so each opens its own class.
    atlas.put("/payment/DialogCardPaymentActivity", RouteMeta.build(RouteType.ACTIVITY, DialogCardPaymentActivity.class, "/payment/dialogcardpaymentactivity", "payment", null, -1, Integer.MIN_VALUE));
    // GooglePayStripeActivity comes from the googlePay subpackage, but its key stays one level
    // deep as "/payment/GooglePayStripeActivity".
    atlas.put("/payment/GooglePayStripeActivity", RouteMeta.build(RouteType.ACTIVITY, GooglePayStripeActivity.class, "/payment/googlepaystripeactivity", "payment", null, -1, Integer.MIN_VALUE));
    atlas.put("/payment/PaymentResultActivity", RouteMeta.build(RouteType.ACTIVITY, PaymentResultActivity.class, "/payment/paymentresultactivity", "payment", null, -1, Integer.MIN_VALUE));
  }
}
