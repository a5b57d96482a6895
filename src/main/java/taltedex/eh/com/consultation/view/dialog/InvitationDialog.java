/*
 * Builds a full-screen invitation prompt that the back key and outside taps cannot close, with a
 * title naming a doctor and confirm and refuse buttons. The constructor loads the scale animation.
 * builder() inflates the layout and creates the dialog, and it must run before the listener
 * setters or show(). show() displays the dialog, fills the title and plays the animation,
 * returning whether all of that succeeded.
 */
package taltedex.eh.com.consultation.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.AppResources;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;

public class InvitationDialog {

	private Context context;
	private Dialog dialog;
	private RelativeLayout lLayout_bg;
	private TextView tvTitle;
	private TextView tvRefuse;
	private TextView tvConfirm;
	private Display display;
	private Animation myAnimation;
	private LinearLayout llDialog;

	public InvitationDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		//加载缩放动画
		myAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_sacle_show);
	}

	public InvitationDialog builder() {
		//获取Dialog布局
		View view = LayoutInflater.from(context).inflate(ConsultationResources.layout.layout_invitation_dialog,null);

		lLayout_bg = view.findViewById(ConsultationResources.id.lLayout_bg);
		llDialog = view.findViewById(ConsultationResources.id.ll_dialog);

		//获取自定义Dialog布局中的控件
		tvConfirm = view.findViewById(ConsultationResources.id.tv_confirm);
		tvTitle = view.findViewById(ConsultationResources.id.tv_title);
		tvRefuse = view.findViewById(ConsultationResources.id.tv_refuse);

		//定义Dialog布局和参数
		dialog = new Dialog(context, R.style.UtilAlertDialogStyle);
		dialog.setContentView(view);
		// The back key and outside taps do nothing, so only the caller's dismiss() closes the
		// prompt.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		//获取屏幕宽高
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		//调整dialog背景大小
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.height = dm.heightPixels;
		layoutParams.width =  dm.widthPixels;
		dialog.getWindow().setAttributes(layoutParams);
		return this;
	}

	/**
	 * Acts only on a built dialog that is showing, so repeated calls do nothing.
	 */
	public void dismiss(){
		if (dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	/**
	 * 确定按钮回调
	 */
	public InvitationDialog setConfirmListener(View.OnClickListener listener){
		// Neither button listener closes the dialog; the caller must call dismiss() itself.
		tvConfirm.setOnClickListener(listener);
		return this;
	}


	/**
	 * 拒绝按钮回调
	 */
	public InvitationDialog setRefuseListener(View.OnClickListener listener){
		tvRefuse.setOnClickListener(listener);
		return this;
	}


	/**
	 * Exceptions, such as a missing builder() call, are caught and logged, and false is returned.
	 */
	public boolean show(String doctor) {
		boolean operateSuccess = false;
		try {
			dialog.show();

			// An empty or null name falls back to the literal "name" in the formatted title.
			if (TextUtils.isEmpty(doctor)){
				doctor = "name";
			}
			tvTitle.setText(context.getString(AppResources.string.consultation_orderplace_lc19481f,doctor));

			// The same Animation instance, loaded once in the constructor, is replayed on each
			// show().
			llDialog.startAnimation(myAnimation);
			operateSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.i("InvitationDialog show 失败 " + e.getMessage());
		}
		return operateSuccess;
	}
}
