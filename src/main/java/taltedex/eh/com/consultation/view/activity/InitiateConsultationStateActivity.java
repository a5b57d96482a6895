/*
 * Displays a static result page with a Done menu item and sends the user to the main screen on
 * every way out. Done, the back key, the back press and the layout-bound gotoHomePager all call
 * backHome, which navigates by route and finishes this activity.
 */
package taltedex.eh.com.consultation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import com.taltedex.taltedex.common.biz.AppResources;
import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;

public class InitiateConsultationStateActivity extends TopBarBaseActivity
    implements View.OnClickListener {

  @Override
  protected int getContentLayoutId() {
    return ConsultationResources.layout.activity_initiate_consultation_state;
  }

  @Override
  protected void onPageCreated(Bundle savedInstanceState) {
    setTitleSize(20);
    setTitle(getResources().getString(AppResources.string.consultation_orderplace_result));
    setToolbarColor(androidx.core.content.ContextCompat.getColor(this,
        ConsultationResources.color.consultation_colorPrimary));
    setMenu1TextItem(getString(AppResources.string.common_done), new TopBarBaseActivity.OnClickListener() {
      @Override
      public void onClick() {
        backHome();
      }
    });
  }

  @Override
  public void onClick(View v) {

  }

  /**
   * Public with a single View parameter, the form a layout android:onClick attribute requires.
   */
  public void gotoHomePager(View view) {
    backHome();
  }

  @Override
  public void onBackPressed() {
    backHome();
    super.onBackPressed();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is consumed and true is returned, so default back handling is skipped and
    // backHome runs instead.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      backHome();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void backHome() {
    // Navigates by router path, then finishes so this page does not stay on the back stack.
    ARouter.getInstance().build("/app/MainActivity").navigation();
    finish();
  }

  public static void startConsultationStateActivity(Context context) {
    Intent intent = new Intent(context, InitiateConsultationStateActivity.class);
    context.startActivity(intent);
  }
}
