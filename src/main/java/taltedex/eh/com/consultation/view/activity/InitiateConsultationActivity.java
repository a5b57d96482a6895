/*
 * A consultation request form: it prefills the patient's name and email, lets the user attach
 * photos from the camera or the album, and submits the request through the presenter. Text
 * watchers and photo callbacks keep a draft (email, phone, content, photos) in UserInfoSp, and at
 * start presenter.getConsultationCache reads it back through setConsultationCache. Photos are
 * compressed into a cache "Picture" folder and queued with the presenter for upload. Its
 * finishUpload and finishAll callbacks refresh the grid, the S3 path list and isUploadAll.
 * consultationState then opens the confirmation screen on success, or offers to return to booking
 * on failure.
 */
package taltedex.eh.com.consultation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.RespCreateConsultation;
import com.taltedex.taltedex.common.biz.utils.EHPermissionUtil;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.adapter.PhotoEntity;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.ui.PhotoPickerPreviewActivity;
import com.yuyh.library.imgsel.widget.BGASortableNinePhotoLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.contract.InitiateConsultationContract;
import taltedex.eh.com.consultation.presenter.InitiateConsultationPresenter;
import taltedex.eh.com.consultation.utils.ConsultationTrackV2Utils;
import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.consultation.view.dialog.ConsultationTipsDialog;
import taltedex.eh.com.consultation.view.views.NonFocusingScrollView;
import taltedex.eh.com.consultation.view.views.span.AgreementSpan;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.ActionSheetDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.listener.SimpleTextWatcher;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.FileUtil;
import taltedex.eh.com.utillibrary.util.ImageUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;
import taltedex.eh.com.utillibrary.util.TextViewUtils;

/**
 * Serves as the contract's view for the presenter and as the delegate of the sortable photo grid.
 * The agreement row, the request button, the add-picture icon and the bottom layout all share the
 * single onClick below.
 */
public class InitiateConsultationActivity extends TopBarBaseActivity implements View.OnClickListener, InitiateConsultationContract.IView, BGASortableNinePhotoLayout.Delegate {

    /**
     * Created first in onPageCreated. The later callbacks still null-check it before use.
     */
    private InitiateConsultationPresenter presenter;
    private AgreementSpan agreementSpan;
    private LoadingDialog loadingDialog;
    private NonFocusingScrollView scrollView;
    private EditText etFirstName;
    private EditText etLastName;
    private TextView tvFirstNameError;
    private TextView tvLastNameError;
    private View vFirstNameUnderLine;
    private View vLastNameUnderLine;
    private EditText etEmail;
    private EditText etPhone;
    private EditText etContent;
    private TextView tvTextNum;
    private ImageView ivAgree;
    /**
     * Toggled by the agreement row. It starts false, so the request button starts disabled.
     */
    private boolean isAgree = false;
    private ImageView ivAddPic;
    private TextView tvRequest;
    private BGASortableNinePhotoLayout mPhotosSnpl;
    /**
     * Set in onPageCreated to the external cache directory plus "/Picture", and null before that.
     * Both compressed album photos and compressed camera photos are written under it.
     */
    private String photoPath;
    /**
     * Same folder as photoPath, kept as a File. Camera capture temp files are created in it, and
     * it is created with mkdirs if absent.
     */
    private File destDir;
    /**
     * Remote path of each photo, in the order of the list it was built from, sent as-is to
     * initiateConsultation. It is rebuilt by getPathList and by setConsultationCache.
     */
    private List<String> imgS3PathList = new ArrayList<>();
    /**
     * Backing list handed to the grid on every refresh. It is cleared and refilled rather than
     * replaced.
     */
    private List<PhotoEntity> photoEntityList = new ArrayList<>();
    /**
     * False while any queued photo has not reached state 2. Adding a photo sets it false at once.
     * The upload callbacks recompute it, and emptying the grid sets it back to true.
     */
    private boolean isUploadAll = true;
    /**
     * Size limit passed to ImageUtil.compressImageByQuality for every photo, from both the album
     * and the camera.
     */
    private final int MAX_PIC_LENGTH = 500;
    /**
     * Temp file the camera app writes into. It is replaced on each gotoPhoto call and deleted once
     * its compressed copy exists.
     */
    private File cameraPhotoFile = null;
    private ImageView ivPopupTips;

    /**
     * Extra keys shared by newIntent and onPageCreated. The coupon and category extras use literal
     * keys that also match in both places.
     */
    private static final String KEY_DOCTOR_ID = "doctorId";
    private static final String KEY_DOCTOR_USER_ID = "doctorUserId";
    private static final String KEY_INVITE_TYPE = "inviteType";
    private static final String KEY_APPOINTMENT_ID = "appointmentId";

    /**
     * Request codes that let onActivityResult tell a camera result from an album result.
     */
    private static final int CODE_CAMERA = 1;
    private static final int CODE_ALBUM = 2;

    private String doctorId;
    private String doctorUserId;
    private int inviteType;
    private String appointmentId;
    private String couponId;
    private String categoryName;

    private String mEmail;
    private NamesTipsPopupWindow namesTipsPopupWindow;

    /**
     * Tips popup for the name fields, sized to its content. A background drawable is set so that
     * touches outside can dismiss it. A new instance is created on each tap of the tips icon.
     */
    private static class NamesTipsPopupWindow extends PopupWindow {

        private NamesTipsPopupWindow(Context context) {
            super(LayoutInflater.from(context).inflate(ConsultationResources.layout.popup_initiate_consultation_names_tips, null),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * Image loader that delegates to DataManager.loadImage using the application context rather
     * than the activity.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            DataManager.loadImage(getApplicationContext(),path,imageView);
        }
    };

    /**
     * Compresses each input image and writes the bytes to a new UUID-named .jpg under photoPath.
     * It returns only the paths that were saved. If one of three writes throws IOException, it
     * returns two paths, so the output can be shorter than the input. photoPath must already be
     * set.
     */
    private List<String> compressImageAndSave(List<String> capturePaths) {
        List<String> filePathList = new ArrayList<>();
        for (int i = 0; i < capturePaths.size(); i++) {
            byte[] bitmapBytes = ImageUtil.compressImageByQuality(capturePaths.get(i), MAX_PIC_LENGTH);
            // A random UUID name makes an existing file very unlikely, so the exists check below
            // nearly always passes.
            File newFile = new File(photoPath + File.separator + UUID.randomUUID().toString() + ".jpg");
            if (!newFile.exists()) {
                try {
                    newFile.createNewFile();
                    FileUtil.saveBitmap(newFile.getAbsolutePath(), bitmapBytes);
                    filePathList.add(newFile.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return filePathList;
    }

    /**
     * 获取图片地址
     */
    private void getPathList(List<PhotoEntity> list) {

        // A null or empty list empties the path list but leaves isUploadAll and the saved draft
        // unchanged.
        imgS3PathList.clear();
        if (list != null && list.size() > 0) {

            // In this code, state 2 counts as uploaded, state 3 marks a failed tile that can be
            // retried, and new entries start at 0.
            int uploadSuccNum = 0;
            for (int i = 0; i < list.size(); i++) {
                imgS3PathList.add(list.get(i).getS3PathUrl());

                if (list.get(i).getState() == 2) {
                    uploadSuccNum++;
                }
            }

            // For example, three photos with two at state 2 give 2 != 3, so isUploadAll becomes
            // false and setRequestState keeps the button disabled.
            if (uploadSuccNum == list.size()) {
                isUploadAll = true;
            } else {
                isUploadAll = false;
            }

            // Stores the whole list as the photo draft, so getConsultationCache can restore it the
            // next time the screen opens.
            UserInfoSp.getInstance().saveInitiateConsultationPhoto(list);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return ConsultationResources.layout.activity_initiate_consultation;
    }

    /**
     * The order here matters. initView builds the views and watchers, the intent extras are read
     * next for tracking and submission, and the draft is restored last. That way restored values
     * overwrite the prefills and go through the watchers.
     */
    @Override
    protected void onPageCreated(Bundle savedInstanceState) {

        presenter = new InitiateConsultationPresenter(this, this);

        initView();

        if (getIntent() != null) {
            doctorId = getIntent().getStringExtra(KEY_DOCTOR_ID);
            doctorUserId = getIntent().getStringExtra(KEY_DOCTOR_USER_ID);
            inviteType = getIntent().getIntExtra(KEY_INVITE_TYPE, 0);
            appointmentId = getIntent().getStringExtra(KEY_APPOINTMENT_ID);
            couponId = getIntent().getStringExtra("couponId");
            categoryName = getIntent().getStringExtra("INTENT_EXTRA_CATEGORY_NAME");
        }
        // Uses categoryName and doctorUserId, which are read just above, so it must come after the
        // intent is parsed.
        ConsultationTrackV2Utils.trackRequestConsultationPageViewed(categoryName, doctorUserId);

        // getExternalCacheDir returns null when shared storage is unavailable. The screen then
        // finishes before any draft is loaded.
        File file = getExternalCacheDir();
        if (file != null) {
            photoPath = file.getPath() + File.separator + "Picture";
        } else {
            Toast.makeText(this, "External storage is not currently available!",
                    Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        destDir = new File(photoPath);
        // mkdirs also creates any missing parent directories of the Picture folder.
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        presenter.getConsultationCache();
    }

    /**
     * Looks up the views, prefills the fields, and wires the watchers, spans and click listeners.
     * Later watchers depend on views found further down, so lookups and listeners are ordered with
     * that in mind.
     */
    private void initView() {
        setToolbarWhite();
        setTitle(getResources().getString(AppResources.string.consultation_orderplace_request_a_consultation));

        loadingDialog = new LoadingDialog(this);
        scrollView = findViewById(ConsultationResources.id.scrollView);
        etFirstName = findViewById(ConsultationResources.id.et_first_name);
        // When no base user info is in memory, the name fields stay empty and the button stays
        // disabled.
        if (MemData.getUserBaseInfo() != null) {
            etFirstName.setText(MemData.getUserBaseInfo().getFirstName());
        }

        etLastName = findViewById(ConsultationResources.id.et_last_name);
        if (MemData.getUserBaseInfo() != null) {
            etLastName.setText(MemData.getUserBaseInfo().getLastName());
        }
        // Both names are prefilled above, before their watchers are attached. So the watchers,
        // which use the error views looked up further down, do not run during the prefill.
        etFirstName.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The 50-character limit matches the check in setRequestState and the "50" in the
                // error text. A 51-character name shows the error and the red underline and
                // disables the button.
                if (s.length() > 50) {
                    tvFirstNameError.setVisibility(View.VISIBLE);
                    vFirstNameUnderLine.setBackgroundColor(androidx.core.content.ContextCompat.getColor(InitiateConsultationActivity.this, ConsultationResources.color.color_ff848c));
                } else {
                    tvFirstNameError.setVisibility(View.GONE);
                    vFirstNameUnderLine.setBackgroundResource(ConsultationResources.color.consultation_ed);
                }
                // The button state is re-evaluated on every keystroke in either name field.
                setRequestState();
            }
        });

        etLastName.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() > 50) {
                    tvLastNameError.setVisibility(View.VISIBLE);
                    vLastNameUnderLine.setBackgroundColor(androidx.core.content.ContextCompat.getColor(InitiateConsultationActivity.this, ConsultationResources.color.color_ff848c));
                } else {
                    tvLastNameError.setVisibility(View.GONE);
                    vLastNameUnderLine.setBackgroundResource(ConsultationResources.color.consultation_ed);
                }
                setRequestState();
            }
        });

        ivPopupTips = findViewById(ConsultationResources.id.iv_popup_tips);
        ivPopupTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dip value is converted to pixels, so the popup is shifted left of the icon
                // by the same visual amount on every screen density.
                new NamesTipsPopupWindow(v.getContext()).showAsDropDown(ivPopupTips, PxDxUtil.dip2px(-36.0F), 0);
            }
        });

        tvFirstNameError = findViewById(ConsultationResources.id.tv_first_name_error);
        tvFirstNameError.setText(getString(AppResources.string.consultation_ultrasound_up_to_n_characters, "50"));
        tvLastNameError = findViewById(ConsultationResources.id.tv_last_name_error);
        tvLastNameError.setText(getString(AppResources.string.consultation_ultrasound_up_to_n_characters, "50"));
        vFirstNameUnderLine = findViewById(ConsultationResources.id.v_first_name_under_line);
        vLastNameUnderLine = findViewById(ConsultationResources.id.v_last_name_under_line);

        etEmail = findViewById(ConsultationResources.id.et_email);
        // The email field is prefilled from MemData.emailPhone, or "" when that is empty. Its
        // watcher is attached later, so this setText does not set mEmail. mEmail only changes when
        // the field changes afterwards, for example through setConsultationCache.
        String email = "";
        if (!TextUtils.isEmpty(MemData.emailPhone)) {
            email = MemData.emailPhone;
        }
        etEmail.setText(email);
        // Overwrites the stored draft email with the prefilled value before the cached draft is
        // read back.
        UserInfoSp.getInstance().saveInitiateConsultationEmail(email);
        etPhone = findViewById(ConsultationResources.id.et_phone);

        etContent = findViewById(ConsultationResources.id.et_content);
        tvTextNum = findViewById(ConsultationResources.id.tv_text_num);
        ivAgree = findViewById(ConsultationResources.id.iv_agree);
        ivAddPic = findViewById(ConsultationResources.id.iv_add_pic);
        TextView textView = findViewById(ConsultationResources.id.tv_agreement);
        // The whole agreement string becomes one span range: underlined, tinted, and covered by
        // the AgreementSpan.
        String string = getString(AppResources.string.consultation_request_consultation_agreement);
        SpannableString ss = new SpannableString(string);

        agreementSpan = new AgreementSpan(this);
        ss.setSpan(agreementSpan, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(ConsultationResources.color.consultation_colorPrimary));
        ss.setSpan(colorSpan, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        // LinkMovementMethod is needed so that a clickable span in the TextView receives taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        tvRequest = findViewById(ConsultationResources.id.tv_request);
        //初始化九宫格
        mPhotosSnpl = findViewById(ConsultationResources.id.snpl_moment_add_photos);
        View viewLl = findViewById(ConsultationResources.id.ll_bottom);
        mPhotosSnpl.setDelegate(this);

        // All four views route into onClick. Only the agreement row and the request button have a
        // branch with an effect there.
        findViewById(ConsultationResources.id.fl_agreement).setOnClickListener(this);
        tvRequest.setOnClickListener(this);
        ivAddPic.setOnClickListener(this);
        viewLl.setOnClickListener(this);
        // The first call shows the unticked icon and disables the button, because isAgree starts
        // false.
        setRequestState();

        tvTextNum.setText("0");
        // Saves the trimmed content as the draft after every edit. The content does not affect the
        // button state.
        etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    String s = editable.toString().trim();
                    UserInfoSp.getInstance().saveInitiateConsultationContent(s);
                } else {
                    UserInfoSp.getInstance().saveInitiateConsultationContent("");
                }
            }
        });

        // While the content box can scroll vertically, its parent is told not to intercept
        // touches, so the text scrolls instead of the page. The request is released on ACTION_UP.
        // Returning false lets the EditText still handle the event, for cursor and focus.
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == ConsultationResources.id.et_content) {
                    if (TextViewUtils.canVerticalScroll(etContent)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        // mEmail holds the trimmed email, and a null editable keeps its previous value. Each
        // change re-checks the button and saves the email draft.
        etEmail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    mEmail = editable.toString().trim();
                }

                setRequestState();
                UserInfoSp.getInstance().saveInitiateConsultationEmail(mEmail);
            }
        });

        // The phone number is only saved as a draft. It is optional and plays no part in
        // setRequestState.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String phone = "";
                if (editable != null) {
                    phone = editable.toString().trim();
                }
                UserInfoSp.getInstance().saveInitiateConsultationPhone(phone);
            }
        });
    }


    /**
     * Syncs the agreement icon with isAgree and enables the button only when every condition
     * holds. For example, "Ann" and "Lee" with an email and the agreement ticked, but one photo
     * still at state 0, leave it disabled. The names are checked untrimmed.
     */
    private void setRequestState() {
        if (isAgree) {
            ivAgree.setImageResource(ConsultationResources.drawable.ic_request_agree_choose);
        } else {
            ivAgree.setImageResource(ConsultationResources.drawable.ic_request_agree);
        }

        String firstName = etFirstName.getText().toString();
        String lastName = etLastName.getText().toString();
        // tvRequest is looked up late in initView, so this check covers calls made before that
        // lookup.
        if (tvRequest != null) {
            if (isAgree && isUploadAll && !TextUtils.isEmpty(mEmail) && !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)
                    && firstName.length() <= 50 && lastName.length() <= 50) {
                tvRequest.setEnabled(true);
                tvRequest.setClickable(true);
                tvRequest.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_9e3cff_100);
            } else {
                tvRequest.setEnabled(false);
                tvRequest.setClickable(false);
                tvRequest.setBackgroundResource(R.drawable.util_shape_rounded_rectangle_bg_eeeeee_100);
            }
        }
    }

    /**
     * Restores the draft. Empty values are skipped, so the prefilled email stays. Each setText
     * fires that field's watcher, which re-saves the draft, and for email also sets mEmail and
     * re-checks the button. For photos it repeats the state-2 count from getPathList, but it
     * neither saves the list nor calls setRequestState itself.
     */
    @Override
    public void setConsultationCache(String email, String phone, String content, List<PhotoEntity> list) {

        if (!TextUtils.isEmpty(email)) {
            etEmail.setText(email);
        }
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
        }
        if (list != null && list.size() > 0) {

            if (mPhotosSnpl != null) {
                photoEntityList.clear();
                photoEntityList.addAll(list);
                mPhotosSnpl.setData(photoEntityList);
            }
            int uploadSuccNum = 0;
            imgS3PathList.clear();
            for (int i = 0; i < list.size(); i++) {
                imgS3PathList.add(list.get(i).getS3PathUrl());

                if (list.get(i).getState() == 2) {
                    uploadSuccNum++;
                }
            }
            if (uploadSuccNum == list.size()) {
                isUploadAll = true;
            } else {
                isUploadAll = false;
            }
        }
    }

    @Override
    public void finishAll(List<PhotoEntity> list) {
        AppLog.d("finishAll：" + list.size());

        if (mPhotosSnpl != null) {
            photoEntityList.clear();
            photoEntityList.addAll(list);
            mPhotosSnpl.setData(photoEntityList);
        }
        getPathList(list);
        setRequestState();
    }

    @Override
    public void finishUpload(List<PhotoEntity> list) {
        AppLog.d("finishUpload：" + list.size());

        if (mPhotosSnpl != null) {
            photoEntityList.clear();
            photoEntityList.addAll(list);
            mPhotosSnpl.setData(photoEntityList);
        }
        getPathList(list);
        setRequestState();
    }

    @Override
    public void consultationState(boolean isSuccess, RespCreateConsultation respCreateConsultation, String failMsg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (isSuccess) { //预约成功
            // On success, it opens the confirmation screen with the new order id and the three
            // pay-config fields (null when the response has no pay config). It then has the
            // presenter delete the pictures and draft, and finishes. Any exception, such as a
            // missing order object, shows a network-error toast and keeps the page and its draft.
            try {
                ARouter.getInstance().build("/consultation/ConfirmConsultationActivity")
                        .withString("INTENT_EXTRA_ORDER_ID", respCreateConsultation.getNewOrderVO().getId())
                        .withString("payConfigKeyId", respCreateConsultation.getPayConfig() != null ? respCreateConsultation.getPayConfig().getKeyId() : null)
                        .withString("payConfigPaymentChannel", respCreateConsultation.getPayConfig() != null ? respCreateConsultation.getPayConfig().getPaymentChannel() : null)
                        .withString("payConfigThirdPartyOrderId", respCreateConsultation.getPayConfig() != null ? respCreateConsultation.getPayConfig().getThirdPartyOrderId() : null)
                        .withString("couponId", couponId)
                        .withString("INTENT_EXTRA_CATEGORY_NAME", categoryName)
                        .withString("INTENT_EXTRA_DOCTOR_USER_ID", doctorUserId)
                        .navigation();
                AnimationUtils.enter(this);

                if (presenter != null) {
                    presenter.deleteAllPictureAndCache();
                }
                finish();
            } catch (Exception e) {
                ToastUtils.shortToast(getString(AppResources.string.common_connect_network_error));
                return;
            }
        } else { //预约失败
            // On failure, it shows the server message. OK opens the booking screen for the same
            // doctor, invite type, coupon and category, then finishes this screen.
            new ConsultationTipsDialog(this).builder()
                    .setMessageText(failMsg)
                    .setConfirmText(getString(AppResources.string.common_ok), v -> {
                        ARouter.getInstance().build("/consultation/BookAppointmentActivity")
                                .withString("INTENT_EXTRA_DOCTOR_ID", doctorId)
                                .withString("INTENT_EXTRA_DOCTOR_USER_ID", doctorUserId)
                                .withString("INTENT_EXTRA_CATEGORY_NAME", categoryName)
                                .withInt("INTENT_EXTRA_INVITE_TYPE", inviteType)
                                .withString("couponId", couponId)
                                .navigation();
                        finish();
                    })
                    .show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_ALBUM && resultCode == RESULT_OK) {
            //系统相册返回
            if (data != null && data.getData() != null) {
                List<String> filePathList = new ArrayList<>();
                Uri imageUri = data.getData();
                File newFile = FileUtil.saveMediaUriToAppSpecificDir(this, imageUri, "TempImage.jpg");
                if (newFile != null) {
                    filePathList.add(newFile.getAbsolutePath());
                }
                if (!filePathList.isEmpty()) {
                    List<String> compressPathList = compressImageAndSave(filePathList);
                    List<PhotoEntity> list = new ArrayList<>();
                    for (int i = 0; i < compressPathList.size(); i++) {
                        list.add(new PhotoEntity(compressPathList.get(i), 0));
                    }
                    if (mPhotosSnpl != null) {
                        mPhotosSnpl.addMoreData(list);
                    }
                    if (presenter != null) {
                        // Set false before the upload is queued, so the button stays disabled
                        // until the presenter reports every photo at state 2.
                        isUploadAll = false;
                        presenter.addUploadList(list);
                    }
                }

                // The scroll is posted so that it runs after the grid has laid out its new tile,
                // and the bottom then includes it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        } else if (requestCode == CODE_CAMERA && resultCode == RESULT_OK && cameraPhotoFile != null) {
            // The camera photo is compressed once, then the source file is deleted. The result is
            // saved under a UUID name, and that saved file is compressed again and overwritten in
            // place. Exceptions are only logged. The dialog is still dismissed, because that call
            // sits outside the try.
            showLoadingDialog();
            AppLog.d("cameraPhotoFile：" + cameraPhotoFile.getAbsolutePath());
            byte[] bitmapBytes = null;
            try {
                bitmapBytes = ImageUtil.compressImageByQuality(cameraPhotoFile.getAbsolutePath(), MAX_PIC_LENGTH);

                AppLog.d("bytes：" + bitmapBytes.length);
                File newFile = new File(photoPath + File.separator + UUID.randomUUID().toString() + ".jpg");
                if (cameraPhotoFile != null) {
                    cameraPhotoFile.delete();
                }
                FileUtil.saveBitmap(newFile.getAbsolutePath(), bitmapBytes);
                AppLog.d("newFile：" + newFile.length());
                byte[] newbytes = ImageUtil.compressImageByQuality(newFile.getAbsolutePath(), MAX_PIC_LENGTH);

                FileUtil.saveBitmap(newFile.getAbsolutePath(), newbytes);

                // A new entity starts at state 0, which marks it as not yet uploaded.
                PhotoEntity entity = new PhotoEntity(newFile.getAbsolutePath(), 0);
                if (mPhotosSnpl != null) {
                    mPhotosSnpl.addLastItem(entity);
                }

                if (presenter != null) {
                    isUploadAll = false;
                    presenter.addUpload(entity);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            dismissLoadingDialog();
        }
    }

    /**
     * When a presenter exists and checkIsUploadNow returns false, it asks for confirmation before
     * leaving. Otherwise it finishes at once. Cancel just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        if (presenter != null && !presenter.checkIsUploadNow()) {
            new ConsultationTipsDialog(this).builder()
                    .setMessageText(getString(AppResources.string.consultation_orderplace_v7393ffd))
                    .setConfirmText(getString(AppResources.string.common_ok), view ->finish())
                    .setCancelText(getString(AppResources.string.common_no), v -> {
                    })
                    .show();
        } else {
            finish();
        }
    }

    /**
     * The CTA click is tracked on every tap, but the request is sent only when the agreement is
     * ticked. The email sent is the trimmed mEmail, while the names, phone and content go
     * untrimmed.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == ConsultationResources.id.fl_agreement) {//是否同意会诊协议
            isAgree = !isAgree;
            setRequestState();

        } else if (i == ConsultationResources.id.iv_add_pic) {
            // no action for the add-picture button

        } else if (i == ConsultationResources.id.tv_request) {//会诊请求
            ConsultationTrackV2Utils.trackRequestConsultationCtaClick(categoryName, doctorUserId);

            if (isAgree) { //是否同意用户协议
                String content = etContent.getText().toString();
                String phone = etPhone.getText().toString();
                String firstName = etFirstName.getText().toString();
                String lastName = etLastName.getText().toString();
                if (presenter != null) {
                    loadingDialog.show();
                    presenter.initiateConsultation(doctorId, doctorUserId, inviteType, appointmentId, content, imgS3PathList, mEmail, phone, firstName, lastName, couponId);
                }
            }
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int oldPosition, int newPosition, List<PhotoEntity> models) {

    }

    /**
     * Tapping the grid's add tile opens the camera/album chooser.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, List<PhotoEntity> models) {

        showTakePhotoDialog();
    }

    /**
     * After confirmation, the tile is removed and the presenter cancels its upload and deletes it.
     * If the grid becomes empty, isUploadAll becomes true, since nothing is pending. The button is
     * not re-evaluated here, only on the next setRequestState call.
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, PhotoEntity model, List<PhotoEntity> models) {

        new ConsultationTipsDialog(this).builder()
                .setMessageText(getString(AppResources.string.consultation_orderplace_e6f687f8))
                .setConfirmText(getString(AppResources.string.common_ok), view1 -> {
                    if (mPhotosSnpl != null) {
                        mPhotosSnpl.removeItem(position);
                        if (mPhotosSnpl.getItemCount() == 0) {
                            isUploadAll = true;
                        }
                    }
                    if (presenter != null) {
                        presenter.cancelAndDeleteUpload(model);
                    }
                })
                .setCancelText(getString(AppResources.string.common_no), v -> {
                })
                .show();
    }

    /**
     * A failed tile (state 3) is queued for upload again. Any other tile opens the preview of all
     * tile images, starting at the tapped position.
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, PhotoEntity model, List<PhotoEntity> models) {

        if (model != null) {
            if (model.getState() == 3) {
                if (presenter != null) {
                    presenter.againUpload(model);
                }
            } else {
                ArrayList<String> photos = new ArrayList<>();
                for (int i = 0; i < models.size(); i++) {
                    photos.add(models.get(i).getImgUrl());
                }
                startActivity(PhotoPickerPreviewActivity.newIntent(this, position, photos, false));
            }
        }
    }

    /**
     * Does nothing unless an app can handle image capture. The temp file is created in destDir,
     * and any exception there is logged and skipped, so no camera opens.
     */
    private void gotoPhoto() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePhotoIntent.resolveActivity(getPackageManager()) != null) {
            cameraPhotoFile = null;
            try {
                cameraPhotoFile = File.createTempFile(UUID.randomUUID().toString(), ".jpg", destDir);
                if (cameraPhotoFile != null) {
                    Uri photoURI = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoURI = FileProvider.getUriForFile(this, App.getInstance().getPackageName() + ".provider", cameraPhotoFile);
                    } else {
                        photoURI = Uri.fromFile(cameraPhotoFile);
                    }

                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePhotoIntent, CODE_CAMERA);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 弹出拍照或图库选取框
     */
    private void showTakePhotoDialog() {

        new ActionSheetDialog(this).builder()
                .setCancelTextColor(androidx.core.content.ContextCompat.getColor(this, ConsultationResources.color.consultation_colorPrimary))
                .setCanceledOnTouchOutside(false)
                .addSheetItem(getString(AppResources.string.tests_take_a_photo), ActionSheetDialog.SheetItemColor.F9559A4,
                        position -> EHPermissionUtil.requestCameraPermission(this, "consultation", () -> gotoPhoto()))
                .addSheetItem(getString(AppResources.string.tests_choose_from_photo_album), ActionSheetDialog.SheetItemColor.F9559A4,
                        position -> {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivityForResult(intent, CODE_ALBUM);
                            }
                        })
                .show();
    }

    /**
     * Each shorter overload passes null for the extras it leaves out. All three end in the full
     * version, whose keys match those read in onPageCreated.
     */
    public static Intent newIntent(Context context, String doctorId, String doctorUserId,
                                   int inviteType, String appointmentId) {
        return newIntent(context, doctorId, doctorUserId, inviteType, appointmentId, null);
    }

    public static Intent newIntent(Context context, String doctorId, String doctorUserId,
                                   int inviteType, String appointmentId, String couponId) {
        return newIntent(context, doctorId, doctorUserId, inviteType, appointmentId, couponId, null);
    }

    public static Intent newIntent(Context context, String doctorId, String doctorUserId,
                                   int inviteType, String appointmentId, String couponId, String categoryName) {
        Intent intent = new Intent(context, InitiateConsultationActivity.class);
        intent.putExtra(KEY_DOCTOR_ID, doctorId);
        intent.putExtra(KEY_DOCTOR_USER_ID, doctorUserId);
        intent.putExtra(KEY_INVITE_TYPE, inviteType);
        intent.putExtra(KEY_APPOINTMENT_ID, appointmentId);
        intent.putExtra("couponId", couponId);
        intent.putExtra("INTENT_EXTRA_CATEGORY_NAME", categoryName);
        return intent;
    }

    /**
     * Asks the server to release the time slot held under appointmentId. Both outcomes are only
     * logged.
     */
    private void unLockAppointmentTime() {
        ServerApi.unLockAppointmentTime(appointmentId, new HttpObserver<RespEmpty>() {
            @Override
            public void onSuccess(RespEmpty respEmpty) {
                AppLog.d( "释放时间成功");
            }

            @Override
            public void onServerError(String reqCode, ApiErrorResponse response) {
                AppLog.d("释放时间失败");
            }
        });
    }

    /**
     * Releases the appointment time, destroys the presenter and dismisses the dialog. It then
     * releases the agreement span and the image picker loader, and calls super last.
     */
    @Override
    protected void onDestroy() {

        unLockAppointmentTime();

        presenter.destroy();

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (agreementSpan != null) {
            agreementSpan.destory();
        }
        ISNav.getInstance().removeLoader();
        super.onDestroy();
    }
}
