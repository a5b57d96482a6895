/*
 * Lets the user enter or edit one ultrasound entry for a day: a time, left and right follicle
 * sizes, endometrium thickness and an optional image. initData either loads an existing
 * UltrasoundInfo by id or starts a new one on a passed-in date. The three measurement TextViews
 * hold the working values until save, and pickers write into them. Adding an image goes camera or
 * gallery, then crop, then decode, then upload, with each step routed by request code through
 * onActivityResult; the returned URL is stored on mUltrasoundInfo. Save copies the view text into
 * mUltrasoundInfo, links it to the Btrecord for that date, writes both to the database, posts
 * RefreshDailyLogDataMsg and closes.
 */
package taltedex.eh.com.home.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.dialog.CommonMessageDialog;
import com.taltedex.taltedex.common.biz.utils.EHPermissionUtil;
import com.taltedex.taltedex.common.biz.utils.data.DataSynchronizationManager;
import com.taltedex.taltedex.common.glide.util.GlideHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.UltrasoundInfo;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.UltrasoundInfoDao;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogDataMsg;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.ReqUploadUltrasoundImg;
import taltedex.eh.com.datalibrary.http.respModel.RespUploadUltrasoundImg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.ProviderUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.ActionSheetDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.DialogTimePicker12Or24HourClock;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FileUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.ImageUtil;
import taltedex.eh.com.utillibrary.util.NumberPickerDialog;
import taltedex.eh.com.utillibrary.util.SelfPermissionUtil;

/**
 * Reached through ARouter by this path. initData reads INTENT_EXTRA_ID to edit an existing record,
 * or INTENT_EXTRA_DATE, a serialized Date, to start a new one.
 */
@Route(path = "/home/UltrasoundRecordsActivity")
public class UltrasoundRecordsActivity extends TopBarBaseActivity implements View.OnClickListener {
    /**
     * These three distinct codes tell onActivityResult which step of the image flow has returned:
     * camera capture, gallery pick or crop.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_GALLERY = 2;
    private static final int REQUEST_CODE_CROP = 3;

    /**
     * Starts as an empty entity so a new record can be saved as is. initData replaces it with the
     * database row when editing. Its image URL changes only after an upload succeeds or the image
     * is deleted, and these changes reach the database only on save.
     */
    private UltrasoundInfo mUltrasoundInfo = new UltrasoundInfo();
    private TextView tv_left_follicle;
    private TextView tv_right_follicle;
    /**
     * The record's timestamp, shared by the time label, the time picker and save. The time picker
     * callback is the only code that changes it after initData.
     */
    private Date mTime;
    private boolean mIsOvulation = false;
    private TextView tv_time;
    private DialogTimePicker12Or24HourClock timePickerDialog;
    private FrameLayout flImg;
    private ImageView iv_ultrasound_img;
    private View lay_add_ultrasound_image;
    private TextView tv_endometrium;
    /**
     * Camera output file created in gotoPhoto. The crop result branch deletes it, together with
     * the crop output file that crop() places in the same folder.
     */
    private File mTempUltrasoundImageFile;
    private File mTempUltrasoundImageCropFile;
    private static final int IMAGE_CORNER_RADIUS = 10;
    private ImageView ivDelete;
    private CommonMessageDialog commonMessageDialog;
    // 0：新增，1：拍照，2：相册
    private int getPhotoType = 0;

    /**
     * These two shared formatters are used only in updateTime: HH:mm for the 24-hour clock and
     * hh:mm aa, a 12-hour form with an AM/PM marker, otherwise.
     */
    private static final SimpleDateFormat simpleDateFormat;
    private static final SimpleDateFormat simpleDateFormat12;

    static {
        simpleDateFormat = new SimpleDateFormat("HH:mm", DateUtil.DEFAULT_LOCALE);
        simpleDateFormat12 = new SimpleDateFormat("hh:mm aa", DateUtil.DEFAULT_LOCALE);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.home_activity_ultrasound_records;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initToolBar() {
        setTitle(getResources().getString(AppResources.string.common_ultrasound));
        setToolbarColor(androidx.core.content.ContextCompat.getColor(this, com.yuyh.library.imgsel.R.color.colorPrimary));
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, this::onBackPressed);
        // The Save menu item validates the entry, saves it, notifies listeners and leaves the
        // page.
        setMenu1TextItem(getResources().getString(AppResources.string.common_save), () -> {
            // At least one of the three measurements must be filled; a time or an image alone only
            // shows the tip dialog and nothing is saved.
            if (TextUtils.isEmpty(tv_left_follicle.getText())
                    && TextUtils.isEmpty(tv_right_follicle.getText())
                    && TextUtils.isEmpty(tv_endometrium.getText())) {
                new CommonMessageDialog(UltrasoundRecordsActivity.this)
                        .setTitle(getString(AppResources.string.common_tip))
                        .setMessage(getString(AppResources.string.homepage_ultrasound_enter_follicle_tip))
                        .setDismissDialogAfterClick(true)
                        .setRightButtonText(getString(AppResources.string.common_ok), v -> {
                        })
                        .show();
            } else {
                TrackerUtils.trackEvent("Dailylog/Ultrasound/Save");
                // A value above zero means an image was taken (1) or picked from the gallery (2)
                // during this visit, so the matching extra event is tracked.
                if (getPhotoType > 0) {
                    TrackerUtils.trackEvent(getPhotoType == 1 ? "Dailylog/Ultrasound/AddImage/PhotoSave" : "Dailylog/Ultrasound/AddImage/AlbumSave");
                }
                showLoadingDialog();
                // The save runs on the calling thread before the event is posted. It returns the
                // linked Btrecord id, or null when the time string was empty and nothing was
                // written.
                String recordID = uploadAllUltrasoundInfo();
                MemData.refresh();
                RefreshDailyLogDataMsg msg = new RefreshDailyLogDataMsg();
                // The date string is built from mTime with the same DateUtil call that sets a new
                // Btrecord's record date, so listeners can match the event to that day.
                msg.setDateStr(DateUtil.getSimpleDateForRecord(mTime));
                msg.setType("Ultrasound");
                msg.setRecordID(recordID);
                EventBus.getDefault().post(msg);
                dismissLoadingDialog();
                onBackPressed();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Tracked on every stop, including when the page closes after a save.
        TrackerUtils.trackEvent("Dailylog/Ultrasound/ExitApp");
    }

    private void initView() {
        initToolBar();
        tv_time = findViewById(R.id.tv_time);
        tv_time.setOnClickListener(this);
        findViewById(R.id.lay_add_ultrasound_image).setOnClickListener(this);
        tv_left_follicle = findViewById(R.id.tv_left_follicle);
        tv_left_follicle.setOnClickListener(this);
        tv_right_follicle = findViewById(R.id.tv_right_follicle);
        tv_right_follicle.setOnClickListener(this);
        tv_endometrium = findViewById(R.id.tv_endometrium);
        tv_endometrium.setOnClickListener(this);
        flImg = findViewById(R.id.fl_img);
        iv_ultrasound_img = findViewById(R.id.iv_ultrasound_img);
        ivDelete = findViewById(R.id.iv_delete);
        iv_ultrasound_img.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        lay_add_ultrasound_image = findViewById(R.id.lay_add_ultrasound_image);
    }

    /**
     * A missing id extra gives -1, which takes the new-record branch whenever no row has that id.
     */
    private void initData() {
        Intent data = getIntent();
        if (data == null) {
            finish();
            return;
        }
        Long id = data.getLongExtra("INTENT_EXTRA_ID", -1L);
        List<UltrasoundInfo> ultrasoundInfoList = DBManager.getDaoInstance().getUltrasoundInfoDao()
                .queryBuilder()
                .where(UltrasoundInfoDao.Properties.Id.eq(id))
                .build()
                .list();
        if (ultrasoundInfoList != null && !ultrasoundInfoList.isEmpty()) {
            mUltrasoundInfo = ultrasoundInfoList.get(0);
            if (mUltrasoundInfo == null) {
                finish();
                return;
            }
            // The stored time uses FROMAT_yyyyMMdd_HHmmss_Z, the same format
            // uploadAllUltrasoundInfo writes, so the value round-trips between load and save.
            mTime = DateUtil.parseString(mUltrasoundInfo.getTime(), DateUtil.FROMAT_yyyyMMdd_HHmmss_Z);
            updateTime(mTime);
            tv_left_follicle.setText(mUltrasoundInfo.getLeftFollicle());
            tv_right_follicle.setText(mUltrasoundInfo.getRightFollicle());
            tv_endometrium.setText(mUltrasoundInfo.getEndometrium());
            // Exactly one of the two is visible: the add-image placeholder when no URL is stored,
            // or the frame holding the loaded image and its delete icon.
            if (TextUtils.isEmpty(mUltrasoundInfo.getImage())) {
                lay_add_ultrasound_image.setVisibility(View.VISIBLE);
                flImg.setVisibility(View.GONE);
            } else {
                lay_add_ultrasound_image.setVisibility(View.GONE);
                flImg.setVisibility(View.VISIBLE);
                GlideHelper.loadRoundRectView(this, mUltrasoundInfo.getImage(), iv_ultrasound_img,
                        IMAGE_CORNER_RADIUS, com.yuyh.library.imgsel.R.drawable.ic_default_image_2);
            }
        } else {
            // New record: the day comes from the extra, and onNoData then swaps in the current
            // clock time on that day.
            mTime = (Date) data.getSerializableExtra("INTENT_EXTRA_DATE");
            onNoData();
        }
    }

    private void onNoData() {
        // The joined day and clock string must match yyyy-MM-dd HH:mm:00, including a literal :00
        // for the seconds. If parsing fails, getNewDate returns null and mTime keeps the passed-in
        // date unchanged.
        Date date = getNewDate(DateUtil.getYYMMDDStr(mTime) + " " + DateUtil.currentTime());
        if (date != null) {
            mTime = date;
        }
        updateTime(mTime);
    }

    /**
     * Copies the user id, the formatted time and the three view texts into mUltrasoundInfo. It
     * then finds or creates the day's Btrecord and writes both rows. Last, it asks a new
     * DataSynchronizationManager to upload daily-log data.
     */
    private String uploadAllUltrasoundInfo() {
        showLoadingDialog();
        mUltrasoundInfo.setUserId(MemData.userId);
        mUltrasoundInfo.setTime(DateUtil.formatTimestamp(mTime, DateUtil.FROMAT_yyyyMMdd_HHmmss_Z));
        mUltrasoundInfo.setLeftFollicle(tv_left_follicle.getText().toString());
        mUltrasoundInfo.setRightFollicle(tv_right_follicle.getText().toString());
        mUltrasoundInfo.setEndometrium(tv_endometrium.getText().toString());
        String uploadUltrasoundInfoTimeStamp = mUltrasoundInfo.getTime();
        Btrecord btrecord = null;
        if (!TextUtils.isEmpty(uploadUltrasoundInfoTimeStamp)) {
            // The text before the first space, which is the date part of the stored time, becomes
            // a LIKE prefix. Any Btrecord of this user whose Record_date starts with it counts as
            // that day's record, and the first match is used.
            String[] uploadTime = uploadUltrasoundInfoTimeStamp.split(" ");
            String datestr = uploadTime[0];
            List<Btrecord> btrecords = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                    .where(BtrecordDao.Properties.Record_date.like(datestr + "%"))
                    .build().list();
            if (btrecords != null && btrecords.size() > 0) {
                btrecord = btrecords.get(0);
                // The only change made to an existing day record is setting its sync type to 0
                // before writing it back.
                btrecord.setSyncType(0);
                DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
            } else {
                btrecord = new Btrecord();
                btrecord.setUser_id(MemData.userId);
                btrecord.setRecord_date(DateUtil.getSimpleDateForRecord(mTime));
                // A new day record gets a random UUID as its record id. That id is then linked to
                // the ultrasound row and returned to the caller.
                btrecord.setRecord_id(UUID.randomUUID().toString());
                btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(mTime));
                DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(btrecord);
            }
            mUltrasoundInfo.setRecordId(btrecord.getRecord_id());
            // insertOrReplace overwrites the loaded row when editing, and inserts a new row when
            // the entity was created fresh.
            DBManager.getDaoInstance().getUltrasoundInfoDao().insertOrReplace(mUltrasoundInfo);
            DataSynchronizationManager dataSynchronizationManager = new DataSynchronizationManager();
            dataSynchronizationManager.uploadDailyLogData();
        }
        dismissLoadingDialog();
        return btrecord != null ? btrecord.getRecord_id() : null;
    }

    private Date getNewDate(String newDate) {
        // The pattern ends in a literal :00, so seconds in the input must be 00 to parse. Any
        // parse exception is logged and turned into null.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:00",DateUtil.DEFAULT_LOCALE);
        try {
            return df.parse(newDate);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_time) {
            // The picker is built once and reused. Its 12- or 24-hour mode is fixed from
            // MemData.clock24 when it is first opened.
            if (timePickerDialog == null) {
                timePickerDialog = new DialogTimePicker12Or24HourClock(this, MemData.clock24 == 1)
                        .setCallback(l -> {
                            Date selectDate = new Date(l);
                            mTime = selectDate;
                            AppLog.d("选择的时间：" + DateUtil.formatTimestamp(mTime, DateUtil.FROMAT_yyyyMMdd_HHmmss_Z));
                            updateTime(mTime);
                        });
            }
            // The picker opens on the current mTime; its callback replaces mTime and refreshes the
            // label.
            timePickerDialog.showTime(mTime.getTime());
        } else if (v.getId() == R.id.tv_left_follicle) {
            // The follicle text has the form A*B, and the star is escaped because split takes a
            // regex. For example, 12*8 gives 12 and 8 as the picker's starting values. Empty or
            // malformed text gives fewer than two parts, so the picker starts at 0 and 0.
            String data[] = tv_left_follicle.getText().toString().split("\\*");
            if (data.length < 2) {
                data = new String[]{"0", "0"};
            }
            // Both wheels range from 0 to 50. The third value passed in is 0, and the third
            // callback value is ignored.
            new NumberPickerDialog(this)
                    .setData1(0, 50)
                    .setData2(0, 50)
                    .setCurrentValue(data[0], data[1], "0")
                    .builder()
                    .setTitle(getResources().getString(AppResources.string.consultation_ultrasound_left_follicle))
                    .setCancel(getResources().getString(AppResources.string.common_cancel))
                    .setDone(getResources().getString(AppResources.string.common_save),
                            (value1, value2, value4) -> {
                                tv_left_follicle.setText(value1 + "*" + value2);
                            })
                    .show();
        } else if (v.getId() == R.id.tv_right_follicle) {
            // Same A*B parsing and defaults as the left follicle. Both wheels range from 0 to 50.
            String data[] = tv_right_follicle.getText().toString().split("\\*");
            if (data.length < 2) {
                data = new String[]{"0", "0"};
            }
            new NumberPickerDialog(this)
                    .setData1(0, 50)
                    .setData2(0, 50)
                    .setCurrentValue(data[0], data[1], "0")
                    .builder()
                    .setTitle(getResources().getString(AppResources.string.consultation_ultrasound_right_follicle))
                    .setCancel(getResources().getString(AppResources.string.common_cancel))
                    .setDone(getResources().getString(AppResources.string.common_save),
                            (value1, value2, value4) -> {
                                tv_right_follicle.setText(value1 + "*" + value2);
                            })
                    .show();
        } else if (v.getId() == R.id.tv_endometrium) {
            // The endometrium is stored as W.F, with W from 0 to 30 and one digit F from 0 to 9.
            // For example, 8.5 splits on the escaped dot into 8 and 5, and empty text starts the
            // picker at 0.0.
            String data[] = tv_endometrium.getText().toString().split("\\.");
            if (data.length < 2) {
                data = new String[]{"0", "0"};
            }
            new NumberPickerDialog(this)
                    .setData1(0, 30)
                    .setData2(0, 9)
                    .setSeparator1(".")
                    .setCurrentValue(data[0], data[1], "0")
                    .builder()
                    .setTitle(getResources().getString(AppResources.string.consultation_ultrasound_endometrium))
                    .setCancel(getResources().getString(AppResources.string.common_cancel))
                    .setDone(getResources().getString(AppResources.string.common_save),
                            (value1, value2, value4) -> {
                                tv_endometrium.setText(value1 + "." + value2);
                            })
                    .show();
        } else if (v.getId() == R.id.lay_add_ultrasound_image) {
            addUltrasoundImage();
        } else if (v.getId() == R.id.iv_delete) {
            // The confirmation dialog is built once and then reused. The isShowing check stops a
            // second tap from stacking another copy, and Yes clears the image through resetImg.
            if (commonMessageDialog == null) {
                commonMessageDialog = new CommonMessageDialog(this)
                        .setMessage(getString(AppResources.string.homepage_ultrasound_delete_picture))
                        .setDismissDialogAfterClick(true)
                        .showCloseButton(null)
                        .setRightButtonText(getString(AppResources.string.common_yes), v1 -> resetImg())
                        .setLeftButtonText(getString(AppResources.string.common_no), v1 -> {
                        });
            }
            if (!commonMessageDialog.isShowing()) {
                commonMessageDialog.show();
            }
        }
    }

    private void updateTime(Date date) {
        // The format is chosen from MemData.clock24 at each call, so the label follows the setting
        // at that moment.
        if (MemData.clock24 == 1) {
            tv_time.setText(simpleDateFormat.format(date));
        } else {
            tv_time.setText(simpleDateFormat12.format(date));
        }
    }

    private void addUltrasoundImage() {
        TrackerUtils.trackEvent("Dailylog/Ultrasound/AddImage");
        new ActionSheetDialog(this).builder()
                .addSheetItem(getString(AppResources.string.tests_take_a_photo), ActionSheetDialog.SheetItemColor.P9E3CF8,
                        which -> {
                            TrackerUtils.trackEvent("Dailylog/Ultrasound/AddImage/Photo");
                            EHPermissionUtil.requestCameraPermission(UltrasoundRecordsActivity.this,
                                    () -> {
                                        gotoPhoto();
                                    });
                        })
                .addSheetItem(getString(AppResources.string.tests_choose_from_photo_album), ActionSheetDialog.SheetItemColor.P9E3CF8,
                        which -> {
                            Intent gallyIntent = new Intent(Intent.ACTION_PICK);
                            //指定mime-type
                            gallyIntent.setType("image/*");
                            startActivityForResult(gallyIntent, REQUEST_CODE_GALLERY);
                            TrackerUtils.trackEvent("Dailylog/Ultrasound/AddImage/Album");
                        })
                .setCancelTextColor(androidx.core.content.ContextCompat.getColor(UltrasoundRecordsActivity.this, R.color.brand_primary))
                .show();
    }

    private void gotoPhoto() {
        // Permission is checked again here. Without it, or when FileUtil.existSDCard() reports no
        // card, only a failure toast is shown.
        if (SelfPermissionUtil.checkCameraPermission(UltrasoundRecordsActivity.this)) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断SD卡状态，如果已就位，那么在缓存目录下create a temp file for ultrasound image
            if (FileUtil.existSDCard()) {
                // A UUID-based name gives each capture its own file. The external cache directory
                // is preferred, with the internal cache used when it is unavailable.
                String name = UUID.randomUUID().toString() + "_ultrasound.jpg";
                File sdDir = getExternalCacheDir();   // 获取目录
                if (sdDir != null) {
                    mTempUltrasoundImageFile = new File(sdDir, name);
                } else {
                    mTempUltrasoundImageFile = new File(getCacheDir(), name);
                }
                // Up to API 23 a plain file URI is passed. Newer versions need a FileProvider
                // content URI, because exposing a file URI to another app is rejected from Android
                // N on.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempUltrasoundImageFile));
                } else {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                            ProviderUtil.getFileProviderName(this), mTempUltrasoundImageFile));
                }
                startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
            } else {
                Toast.makeText(UltrasoundRecordsActivity.this, getResources().getString(AppResources.string.common_failure_permission), Toast.LENGTH_SHORT).show();
            }
        } else {
            AppLog.i("take camera no permission");
            Toast.makeText(UltrasoundRecordsActivity.this, getResources().getString(AppResources.string.common_failure_permission), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled camera, gallery or crop just falls
        // through to super.
        if (resultCode == Activity.RESULT_OK) {
            File sourceFile = null;
            //拍照完成回调
            if (requestCode == REQUEST_CODE_CAMERA) {
                // The camera writes into the temp file chosen in gotoPhoto, so that file becomes
                // the crop source.
                if (FileUtil.existSDCard()) {
                    sourceFile = mTempUltrasoundImageFile;
                    getPhotoType = 1;
                } else {
                    FormatUtil.showToast(UltrasoundRecordsActivity.this, "No SD Card", Toast.LENGTH_SHORT);
                }
            //选择已有图片回调
            } else if (requestCode == REQUEST_CODE_GALLERY) {
                // The picked image is copied into an app-owned Ultrasound.jpg file, so crop can
                // expose it through FileProvider like a camera file.
                Uri selectImage = data.getData();
                sourceFile = FileUtil.saveMediaUriToAppSpecificDir(UltrasoundRecordsActivity.this, selectImage, "Ultrasound.jpg");
                getPhotoType = 2;
            } else if (requestCode == REQUEST_CODE_CROP) {
                // The cropped file is decoded into a Bitmap and uploaded. Both temp files are then
                // deleted whether or not decoding succeeded.
                try {
                    Uri uri = Uri.fromFile(mTempUltrasoundImageCropFile);
                    try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        uploadUltrasoundImage(bitmap);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    FormatUtil.showToast(UltrasoundRecordsActivity.this, "Crop Failed!", Toast.LENGTH_SHORT);
                }
                // 删除原始的裁剪前的文件
                if (mTempUltrasoundImageFile != null && mTempUltrasoundImageFile.exists()) {
                    mTempUltrasoundImageFile.delete();
                }
                // 删除裁剪后的文件
                if (mTempUltrasoundImageCropFile != null && mTempUltrasoundImageCropFile.exists()) {
                    mTempUltrasoundImageCropFile.delete();
                }
            }
            // sourceFile is set only in the camera and gallery branches, so each new image is
            // cropped once, and the crop result never loops back into crop.
            if (sourceFile != null) {
                crop(sourceFile);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Launches the system crop action on the source image and asks it to write a JPEG into the
     * crop file. The result returns as REQUEST_CODE_CROP.
     */
    private void crop(File sourceFile) {
        // 裁剪之后的文件名
        mTempUltrasoundImageCropFile = new File(sourceFile.getParentFile(), "Ultrasound_crop.jpg");
        Uri inputUri;
        Uri outPutUri;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            inputUri = Uri.fromFile(sourceFile);
            outPutUri = Uri.fromFile(mTempUltrasoundImageCropFile);
        } else {
            inputUri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), sourceFile);
            outPutUri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), mTempUltrasoundImageCropFile);
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        // These flags cover only the intent's data URI, the input. The output URI travels as an
        // extra and is granted separately below.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(inputUri, "image/*");
        // output是存放剪裁的照片的Uri
        intent.putExtra("output", outPutUri);
        intent.putExtra(
                "outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        //设置输出的格式和图片保存的位置
        // 授予所有可处理裁剪的应用读写输出文件的权限
        List<ResolveInfo> resInfoList = getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Each activity that can handle the crop intent gets read and write access to the output
        // URI, so whichever app the user picks can write the result.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, outPutUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    /**
     * The bitmap is compressed by ImageUtil, encoded by FormatUtil.base64BytesEncrypt and posted
     * as uploadUltrasoundImg. The loading dialog stays up until one of the three callbacks
     * dismisses it.
     */
    private void uploadUltrasoundImage(Bitmap image) {
        showLoadingDialog();
        ReqUploadUltrasoundImg reqUploadUltrasoundImg = new ReqUploadUltrasoundImg();
        reqUploadUltrasoundImg.img = FormatUtil.base64BytesEncrypt(ImageUtil.compressImageByQuality(image, 300));
        DataManager.sendPostNewHttpRequest("uploadUltrasoundImg", reqUploadUltrasoundImg, new BaseCallback<RespUploadUltrasoundImg>() {

            @Override
            protected void on200Resp(RespUploadUltrasoundImg respUploadUltrasoundImg) {
                dismissLoadingDialog();
                // Only a response that carries data updates the entity and shows the image. A 200
                // response without data just closes the loading dialog and leaves the previous
                // image state.
                if (respUploadUltrasoundImg != null && respUploadUltrasoundImg.data != null) {
                    mUltrasoundInfo.setImage(respUploadUltrasoundImg.data.url);
                    lay_add_ultrasound_image.setVisibility(View.GONE);
                    flImg.setVisibility(View.VISIBLE);
                    GlideHelper.loadRoundRectView(UltrasoundRecordsActivity.this, mUltrasoundInfo.getImage(), iv_ultrasound_img,
                            IMAGE_CORNER_RADIUS, com.yuyh.library.imgsel.R.drawable.ic_default_image_2);
                }
            }

            @Override
            protected void onNon200Resp(RespUploadUltrasoundImg respUploadUltrasoundImgg) {
                super.onNon200Resp(respUploadUltrasoundImgg);
                dismissLoadingDialog();
                FormatUtil.showToast(UltrasoundRecordsActivity.this, "Failed", Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                dismissLoadingDialog();
                FormatUtil.showToast(UltrasoundRecordsActivity.this, "Failed", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Restores the placeholder and loads an empty URL so the ImageView shows the default drawable.
     * Clearing the entity's image takes effect in the database only when the user saves.
     */
    private void resetImg() {
        flImg.setVisibility(View.GONE);
        lay_add_ultrasound_image.setVisibility(View.VISIBLE);
        try {
            GlideHelper.loadRoundRectView(UltrasoundRecordsActivity.this, "", iv_ultrasound_img,
                    IMAGE_CORNER_RADIUS, com.yuyh.library.imgsel.R.drawable.ic_default_image_2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mUltrasoundInfo.setImage(null);
    }
}
