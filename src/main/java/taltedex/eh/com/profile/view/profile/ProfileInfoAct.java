/*
 * Shows and edits the signed-in user's profile: avatar, first and last name, email and medical
 * history. Data loads through ProfilePresenter.getData, which runs on create, on retry from the
 * error view, on resume when a reload was deferred, and on a matching event-bus push. The
 * presenter reports back through getUserProfileSuccess, getUserProfileError and
 * getUserMedicalHistorySuccess. Avatar changes go through an action sheet to the camera or
 * gallery, come back in onActivityResult, and are uploaded with presenter.uploadHead. Email edits
 * happen on a separate screen, and the reload they need is deferred to onResume.
 */
package taltedex.eh.com.profile.view.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.api.entity.UserProfile;
import com.taltedex.taltedex.common.biz.api.entity.response.user.MedicalHistoryBean;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.utils.EHPermissionUtil;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.glide.util.GlideHelper;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.Subcriber;

import taltedex.eh.com.consultation.utils.ActivityLifecycle;
import taltedex.eh.com.datalibrary.eventBusMsg.MsgPushType;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AvatarUtil;
import taltedex.eh.com.datalibrary.util.ProviderUtil;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.profile.databinding.ProfileActInfoBinding;
import taltedex.eh.com.profile.dialog.MedicalHistoryDialog;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.ActionSheetDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.FileUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.SelfPermissionUtil;
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils;

import sm.loading.LoadingV;
import sm.loading.LoadingViewer;

public class ProfileInfoAct extends BaseActivity implements ProfileView {

    /**
     * The presenter is built with this activity as its view. The click handlers read the current
     * profile and email from it.
     */
    private final ProfilePresenter presenter = new ProfilePresenter(this);
    private LoadingV embeddedLoadingView;
    /**
     * These request codes tell the results apart in onActivityResult, so each one must stay
     * distinct.
     */
    private final int PHOTO_REQUEST_CAMERA = 1;
    private final int PHOTO_REQUEST_GALLERY = 2;
    private final int REQUEST_CODE_UPDATE_EMAIL = 3;
    /**
     * Set by an email-edit result or by a push received in the background. onResume consumes it
     * once.
     */
    private boolean needResumeUpdateData = false; //activity从后台重新进入是否需要执行getData()方法
    /**
     * gotoPhoto creates this file as the camera's output target before launching the capture. A
     * gallery pick replaces it with a copied file. onActivityResult passes it to uploadHead
     * together with the processed path.
     */
    private File mTempImageFile;
    /**
     * Holds the last list delivered by the presenter. It stays null until that callback runs and
     * is handed as-is to the medical history dialog.
     */
    private List<MedicalHistoryBean> listMedicalHistory;

    private ProfileActInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileActInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusbarColorUtils.setStatusBarBgColor(ProfileInfoAct.this, Color.WHITE, true);

        initClick();
        // The embedded loading view wraps binding.fl. Its refresh listener retries the load after
        // showErrorView has been shown.
        embeddedLoadingView = LoadingViewer.getInstance().factory().createEmbeddedLoadingV(binding.fl);
        embeddedLoadingView.setOnRefreshingListener(() -> {
            presenter.getData();
        });
        presenter.getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needResumeUpdateData) {
            // The flag is cleared before reloading, so each deferred trigger causes only one
            // getData call.
            needResumeUpdateData = false;
            presenter.getData();
        }
    }

    private void initClick() {
        binding.ivBack.setOnClickListener((view) -> {
            finish();
        });

        //头像
        binding.llPic.setOnClickListener((view) -> {
            uploadHeadPhoto();
        });
        //名字
        binding.etFirstName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updateUserName();
            }
            return false;
        });
        binding.etLaseName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updateUserName();
            }
            return false;
        });
        //邮箱，进入email编辑页面
        binding.llEmail.setOnClickListener((view) -> {
            // Anonymous users are sent to the welcome screen to create an account instead of
            // editing an email.
            if (MemData.isAnonymousSignIn()) {
                ARouter.getInstance().build("/profile/WelcomeActivity")
                        .withString("INTENT_EXTRA_FROM", "FROM_ANONYMOUS_CREATE_ACCOUNT").navigation();
            } else {
                String email = presenter.getEmail();
                UserProfile userProfile = presenter.getUserProfile();
                // This is true when the profile or its email info is missing; otherwise it follows
                // hasPassword. For example, email info with hasPassword false gives false.
                boolean needShowPassword = userProfile == null || userProfile.getEmailInfo() == null || userProfile.getEmailInfo().isHasPassword();
                // Navigating with a request code makes the result arrive in onActivityResult as
                // REQUEST_CODE_UPDATE_EMAIL.
                ARouter.getInstance().build("/profile/UpdateEmailActivity")
                        .withString("INTENT_EXTRA_EMAIL", email)
                        .withBoolean("INTENT_EXTRA_NEED_SHOW_PASSWORD", needShowPassword)
                        .navigation(ProfileInfoAct.this, REQUEST_CODE_UPDATE_EMAIL);
            }

        });
        //Medical History
        binding.llMedicalHistory.setOnClickListener((view) -> {
            // On confirm, the callback asks the presenter to save the medical history. It returns
            // null to satisfy the callback's return type.
            MedicalHistoryDialog dialog = new MedicalHistoryDialog(this, listMedicalHistory, (list) -> {
                presenter.saveMedicalHistory(listMedicalHistory);
                return null;
            });
            dialog.show();
        });
        //ivMedicalHistoryQuestion 问号弹窗
        binding.ivMedicalHistoryQuestion.setOnClickListener(view -> {
            new NewCommonMessageDialog.Builder(this).setContent(R.string.profile_medical_history_tip)
                    .setShowOneBtn(true)
                    .setShowClose(false)
                    .setTitle(taltedex.eh.com.profile.R.string.common_tip)
                    .setLeftText(taltedex.eh.com.profile.R.string.common_got_it)
                    .show();
        });
    }

    /**
     * Does nothing when the profile is not loaded yet or both trimmed names equal the stored ones.
     * Otherwise it edits a copy and sets only non-empty names, so a blank field keeps the old
     * value. Example: stored first and last names with the first name changed and the last field
     * blank fails the equality check; only the first name is updated and the old last name is
     * kept.
     */
    private void updateUserName() {
        String firstName = binding.etFirstName.getText().toString().trim();
        String lastName = binding.etLaseName.getText().toString().trim();
        UserProfile userProfile = presenter.getUserProfile();
        if (userProfile != null) {
            if (firstName.equals(userProfile.getFirstName()) && lastName.equals(userProfile.getLastName())) {
                return;
            }
            UserProfile newUserProfile = userProfile.copy();
            if (!firstName.equals("")) {
                newUserProfile.setFirstName(firstName);
            }
            if (!lastName.equals("")) {
                newUserProfile.setLastName(lastName);
            }
            // The full name is cleared on the copy rather than rebuilt here.
            newUserProfile.setFullName(null);
            presenter.updateUserProfile(newUserProfile);
        }
    }

    private void uploadHeadPhoto() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();
        actionSheetDialog.addSheetItem(getString(R.string.tests_take_a_photo), ActionSheetDialog.SheetItemColor.AF78D3,
                        (which) -> {
                            EHPermissionUtil.requestCameraPermission(this, this::gotoPhoto);
                        })
                .addSheetItem(getString(R.string.tests_choose_from_photo_album), ActionSheetDialog.SheetItemColor.AF78D3,
                        (which) -> {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        })
                .setCancelTextColor(ContextCompat.getColor(this, taltedex.eh.com.profile.R.color.profile_AF78D3)).show();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void getUserProfileSuccess(UserProfile userProfile) {
        // Switches from the loading state to content and reveals llContent, which stays hidden
        // until the first successful load.
        embeddedLoadingView.showContentView();
        binding.llContent.setVisibility(View.VISIBLE);
        //头像
        if (TextUtils.isEmpty(userProfile.getAvatarUrl())) {
            ResourceRequestUtil.getInstance().
                    loadDefaultAvatar(this, binding.ivHeader, R.drawable.ic_patient_avatar);
        } else {
            GlideHelper.loadIntoView(this, userProfile.getAvatarUrl(), binding.ivHeader,
                    R.drawable.ic_patient_avatar);
        }
        //名字
        binding.etFirstName.setText(userProfile.getFirstName());
        binding.etLaseName.setText(userProfile.getLastName());
        //邮箱
        String email = presenter.getEmail();
        TextView textView = binding.tvEmail;
        // With no email, a prompt is shown in a lighter colour instead.
        if (!TextUtils.isEmpty(email)) {
            textView.setText(email);
            textView.setTextColor(getResources().getColor(taltedex.eh.com.profile.R.color.consultation_787878));
        } else {
            textView.setText(getString(taltedex.eh.com.profile.R.string.profile_please_enter_your_email_address));
            textView.setTextColor(getResources().getColor(taltedex.eh.com.profile.R.color.util_bdbdbd));
        }
    }

    @Override
    public void getUserProfileError() {
        // The error view's refresh listener, set in onCreate, calls getData again.
        embeddedLoadingView.showErrorView(null);
    }

    @Override
    public void getUserMedicalHistorySuccess(List<MedicalHistoryBean> listMedicalHistory) {
        this.listMedicalHistory = listMedicalHistory;
        // Both medical history views are hidden when the list is null or empty.
        boolean isEmpty = listMedicalHistory == null || listMedicalHistory.isEmpty();
        binding.llMedicalHistory.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        binding.vMedicalHistory.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        //填充TvMedicalHistory
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the names of the selected items with commas and no spaces. Example: A selected, B
        // not, C selected gives "A,C". If nothing is selected, the common_add text is shown
        // instead.
        int selectCount = 0;
        if(listMedicalHistory != null){
            for (MedicalHistoryBean bean : listMedicalHistory) {
                if (bean.isSelect()) {
                    if (selectCount > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(bean.name);
                    selectCount++;
                }
            }
        }
        String content = stringBuilder.toString();
        if (TextUtils.isEmpty(content)) {
            content = getString(R.string.common_add);
        }
        binding.tvMedicalHistory.setText(content);
    }

    /**
     * 处理拍照、相册选择和邮箱修改的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, including a cancelled email edit, which then
        // triggers no reload.
        if (resultCode == Activity.RESULT_OK) {
            String newAvatarPath = null;
            if (requestCode == PHOTO_REQUEST_CAMERA) {//照相
                // The camera app writes into mTempImageFile. Its path is used only when
                // existSDCard reports storage; otherwise a toast is shown and nothing is uploaded.
                if (FileUtil.existSDCard()) {
                    newAvatarPath = mTempImageFile.getAbsolutePath();
                } else {
                    FormatUtil.showToast(this, "no sdCard", Toast.LENGTH_SHORT);
                }
            } else if (requestCode == PHOTO_REQUEST_GALLERY) {
                // The picked image URI is copied into an app-specific file named Avatar.jpg, which
                // becomes the temp file used for upload.
                mTempImageFile = FileUtil.saveMediaUriToAppSpecificDir(this, data.getData(), "Avatar.jpg");
                newAvatarPath = mTempImageFile.getAbsolutePath();
            } else if (requestCode == REQUEST_CODE_UPDATE_EMAIL) {
                AppLog.i("REQUEST_CODE_UPDATE_EMAIL");
                // Only the flag is set here; the reload happens in onResume, which runs after this
                // result is delivered.
                needResumeUpdateData = true;
                return;
            }
            if (newAvatarPath != null) {
                AppLog.i("jdoe newAvatarPath 2");
                // AvatarUtil returns the path that is actually uploaded. The temp file is passed
                // alongside it.
                newAvatarPath = AvatarUtil.saveAvatarBitmap(newAvatarPath, this);
                AppLog.i("jdoe newAvatarPath 4");
                presenter.uploadHead(newAvatarPath, mTempImageFile);
            }
        }
    }

    /**
     * Launches the capture only when the camera permission check passes and storage exists. A
     * random UUID file name keeps captures from clashing, and the internal cache dir is used when
     * the external cache dir is null.
     */
    private void gotoPhoto() {
        if (SelfPermissionUtil.checkCameraPermission(this)) {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可用，存储照片文件
            if (FileUtil.existSDCard()) {
                String fileName = UUID.randomUUID() + "_avatar.jpg";
                File file = getExternalCacheDir();
                if (file != null) {
                    mTempImageFile = new File(file, fileName);
                } else {
                    mTempImageFile = new File(getCacheDir(), fileName);
                }
                Uri uri;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    uri = Uri.fromFile(mTempImageFile);
                } else {
                    uri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this),
                            mTempImageFile);
                }
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intentFromCapture, PHOTO_REQUEST_CAMERA);
                // Returning here skips the failure toast, which covers both a missing permission
                // and missing storage.
                return;
            }
        } else {
            AppLog.i("take camera no permission");
        }
        //其他情况（无相机权限或者无存储卡）都提示没权限
        Toast.makeText(this, getResources().getString(taltedex.eh.com.profile.R.string.common_failure_permission), Toast.LENGTH_SHORT).show();
    }

    /**
     * Event-bus subscriber that reacts only to a push whose type is "5". In the background it
     * defers the reload to onResume; in the foreground it reloads at once.
     */
    @Subcriber
    public void receiverInvitationEmailDialog(MsgPushType type) {
        if (type != null && "5".equals(type.getType())) {
            if (ActivityLifecycle.getInstance().isBackground()) {
                AppLog.d("应用处于后台中");
                needResumeUpdateData = true;
            } else {
                AppLog.d("修改了邮箱数据，需要更新个人信息");
                presenter.getData();
            }
        }
    }
}
