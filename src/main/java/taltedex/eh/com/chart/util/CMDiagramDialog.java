/*
 * Shows the chart_cm_diagram layout in a dialog that cannot be cancelled, sized to 85% of the
 * display width, with a close text that dismisses it. Callers construct it, then call builder() to
 * inflate and configure, then show(). show() relies on the views and dialog that builder()
 * creates. The constructor also registers the instance with the default EventBus.
 */
package taltedex.eh.com.chart.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.chart.R;

public class CMDiagramDialog {

	private Context context;
	private Dialog dialog;
	private LinearLayout lLayout_bg;
	private Display display;

	private TextView tv_cm_close;
	
	public CMDiagramDialog(Context context) {
		super();
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		EventBus.getDefault().register(this);

	}
	public CMDiagramDialog builder() {
		
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.chart_cm_diagram, null);

		// 获取自定义Dialog布局中的控件
		lLayout_bg = view.findViewById(R.id.lLayout_bg);
		tv_cm_close = view.findViewById(R.id.tv_cm_close);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.UtilAlertDialogStyle);
		dialog.setContentView(view);
		// Back presses and outside taps do not close the dialog, so the close text wired in show()
		// is the only way out.
		dialog.setCancelable(false);
		// On a 1080-pixel-wide display, (int)(1080 * 0.85) gives 918 pixels of width, and the
		// height wraps its content.
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public void show() {
		
		// The listener is attached in show(), so this must run after builder() has assigned
		// tv_cm_close.
		tv_cm_close.setOnClickListener(view -> {
			dialog.dismiss();
		});

		dialog.show();
	}

}
