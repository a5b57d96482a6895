/*
 * Copies the boolean intent extras "joinedFromGetFreeTestsActivity" and "jumpShare" into the
 * matching fields of the target activity when ARouter injection runs. If an extra is missing, the
 * field keeps its current value.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PregnancyGuaranteeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PregnancyGuaranteeActivity substitute = (PregnancyGuaranteeActivity)target;
    substitute.joinedFromGetFreeTests = substitute.getIntent().getBooleanExtra("joinedFromGetFreeTestsActivity", substitute.joinedFromGetFreeTests);
    substitute.shouldJumpToShare = substitute.getIntent().getBooleanExtra("jumpShare", substitute.shouldJumpToShare);
  }
}
