/*
 * Shows a short message with a close control and a got-it control, either of which dismisses it;
 * showDialog fills in the text and falls back to the common network error string.
 */
package taltedex.eh.com.pregnancy_plan.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import taltedex.eh.com.pregnancy_plan.R_2;
import taltedex.eh.com.pregnancy_plan.R;

public class MessageDialog extends BaseDialog implements View.OnClickListener
{
    /**
     * Must be an Activity, because onCreate casts it to read the display size.
     */
    private Context mContext;
    private TextView tvMessage;

    public MessageDialog(Context context)
    {
        super(context);
        mContext = context;
    }

    private void initView()
    {
        findViewById(R_2.id.rl_close).setOnClickListener(this);
        findViewById(R_2.id.tv_got_it).setOnClickListener(this);

        tvMessage = findViewById(R_2.id.tv_message);
    }

    @Override public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rl_close:
            case R.id.tv_got_it:
                MessageDialog.this.dismiss();
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R_2.layout.dialog_message);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 80% of the screen width, truncated: a 1080 px wide display gives 864 px.
        params.width = (int) (dm.widthPixels * 0.8);
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initView();
    }

    public void showDialog(String msg)
    {
        // show() comes first because on the first call it runs onCreate, which assigns tvMessage;
        // setting the text before that would meet a null field.
        show();
        // Null and empty messages both get the common network error text.
        if (!TextUtils.isEmpty(msg))
        {
            tvMessage.setText(msg);
        } else
        {
            tvMessage.setText(mContext.getString(com.taltedex.taltedex.common.biz.R.string.common_connect_network_error));
        }
    }
}
