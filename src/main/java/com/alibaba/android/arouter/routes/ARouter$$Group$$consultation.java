/*
 * Fills ARouter's route table with eleven consultation screens, all of type ACTIVITY in the
 * "consultation" group. Keys keep the class-style capitals, while the path saved inside each
 * RouteMeta is the same text lowercased. Nothing is read back from the map, so the method's sole
 * effect is these eleven puts. ARouter later uses them to find the class for a path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import taltedex.eh.com.consultation.view.activity.BookAppointmentActivity;
import taltedex.eh.com.consultation.view.activity.ChooseProviderActivity;
import taltedex.eh.com.consultation.view.activity.ConfirmConsultationActivity;
import taltedex.eh.com.consultation.view.activity.ConsultationScheduledActivity;
import taltedex.eh.com.consultation.view.activity.DoctorAndCategoryList;
import taltedex.eh.com.consultation.view.activity.DoctorDetailsActivity;
import taltedex.eh.com.consultation.view.activity.DoctorListActivity;
import taltedex.eh.com.consultation.view.activity.OtherDoctorListActivity;
import taltedex.eh.com.consultation.view.activity.QRCodeScanActivity;
import taltedex.eh.com.consultation.view.activity.QuestionWebViewActivity;
import taltedex.eh.com.consultation.view.activity.video.activity.CallActivity;

/**
 * Implements IRouteGroup, so ARouter can call loadInto to pull in every route whose group is
 * "consultation".
 */
public class ARouter$$Group$$consultation implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/consultation/BookAppointmentActivity", RouteMeta.build(RouteType.ACTIVITY, BookAppointmentActivity.class, "/consultation/bookappointmentactivity", "consultation", null, -1, Integer.MIN_VALUE));
    // CallActivity sits in a deeper package but is still keyed by its bare class name under
    // "/consultation/", so the package layout does not show in the path.
    atlas.put("/consultation/CallActivity", RouteMeta.build(RouteType.ACTIVITY, CallActivity.class, "/consultation/callactivity", "consultation", null, -1, Integer.MIN_VALUE));
    atlas.put("/consultation/ChooseProviderActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseProviderActivity.class, "/consultation/chooseprovideractivity", "consultation", null, -1, Integer.MIN_VALUE));
    atlas.put("/consultation/ConfirmConsultationActivity", RouteMeta.build(RouteType.ACTIVITY, ConfirmConsultationActivity.class, "/consultation/confirmconsultationactivity", "consultation", null, -1, Integer.MIN_VALUE));
    atlas.put("/consultation/ConsultationScheduledActivity", RouteMeta.build(RouteType.ACTIVITY, ConsultationScheduledActivity.class, "/consultation/consultationscheduledactivity", "consultation", null, -1, Integer.MIN_VALUE));
    // DoctorAndCategoryList has no Activity suffix, and the key matches the class name exactly as
    // written.
    atlas.put("/consultation/DoctorAndCategoryList", RouteMeta.build(RouteType.ACTIVITY, DoctorAndCategoryList.class, "/consultation/doctorandcategorylist", "consultation", null, -1, Integer.MIN_VALUE));
    atlas.put("/consultation/DoctorDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, DoctorDetailsActivity.class, "/consultation/doctordetailsactivity", "consultation", null, -1, Integer.MIN_VALUE));
    atlas.put("/consultation/DoctorListActivity", RouteMeta.build(RouteType.ACTIVITY, DoctorListActivity.class, "/consultation/doctorlistactivity", "consultation", null, -1, Integer.MIN_VALUE));
    atlas.put("/consultation/OtherDoctorListActivity", RouteMeta.build(RouteType.ACTIVITY, OtherDoctorListActivity.class, "/consultation/otherdoctorlistactivity", "consultation", null, -1, Integer.MIN_VALUE));
    // Example: "/consultation/QRCodeScanActivity" lowercases to
    // "/consultation/qrcodescanactivity", folding the QR capitals as well.
    atlas.put("/consultation/QRCodeScanActivity", RouteMeta.build(RouteType.ACTIVITY, QRCodeScanActivity.class, "/consultation/qrcodescanactivity", "consultation", null, -1, Integer.MIN_VALUE));
    // Puts run in alphabetical order of key. Since no key repeats, the order does not change what
    // the map ends up holding.
    atlas.put("/consultation/QuestionWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, QuestionWebViewActivity.class, "/consultation/questionwebviewactivity", "consultation", null, -1, Integer.MIN_VALUE));
  }
}
