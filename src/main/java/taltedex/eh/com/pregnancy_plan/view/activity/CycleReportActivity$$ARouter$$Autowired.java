/*
 * Fills CycleReportActivity.reportType from the launching intent's "cycleReportType" extra when
 * ARouter injects the activity.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CycleReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CycleReportActivity substitute = (CycleReportActivity)target;
    // With no extras, or no such key, reportType keeps its current value, because that value is
    // passed as the default.
    substitute.reportType = substitute.getIntent().getExtras() == null ? substitute.reportType : substitute.getIntent().getExtras().getString("cycleReportType", substitute.reportType);
  }
}
