/*
 * Shows a full-screen dialog with a code as text and as a QR image whose content is a fixed URL
 * with that code appended. The constructor only stores the context. onCreate inflates the layout,
 * sizes the window to the display and binds the views. showDialog must therefore call show()
 * before touching any view. The close icon dismisses, as do back and an outside touch.
 */
package taltedex.eh.com.consultation.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class QRCodeDialog extends Dialog implements View.OnClickListener {

    /**
     * The code is appended directly after the trailing '=', so code "AB12" becomes the value of
     * the taltedex_auth_code parameter.
     */
    private static final String QR_CODE_URL = App.API_BASE_URL + "/easyhome/tp/app.html?platform=Android&taltedex_auth_code=";
    private Context mContext;

    private ImageView ivClose;
    private ImageView ivQrCode;
    private TextView tvCode;

    public QRCodeDialog(Context context) {
        super(context, ConsultationResources.style.consultationDialog);
        this.mContext = context;
    }

    private void initView() {
        ivClose = findViewById(ConsultationResources.id.iv_close);
        ivQrCode = findViewById(ConsultationResources.id.iv_qr_code);
        tvCode = findViewById(ConsultationResources.id.tv_code);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ConsultationResources.id.iv_close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ConsultationResources.layout.layout_qr_code_dialog);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = dm.heightPixels;
        lp.width = dm.widthPixels;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    public void showDialog(String code) {
        // On first display show() runs onCreate, which assigns tvCode and ivQrCode; setting them
        // before this would hit null fields.
        show();

        tvCode.setText(code);
        // The QR bitmap is square at 160dp converted to pixels, so 480px at density 3, with black
        // modules and no logo.
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(QR_CODE_URL + code,
                PxDxUtil.dip2px(mContext, 160.0F),
                Color.BLACK,
                null);
        ivQrCode.setImageBitmap(bitmap);
    }
}
