/*
 * Edits the current user's profile: birthday, name, cycle and period length, pregnancy status, the
 * server profile and the avatar. Local edits run inside DataManager.sendDBRequest. Each sets
 * MemData, writes the User row of MemData.userId with sync type 0, then uploads that same object.
 * Cycle and period edits also rerun the cycle algorithm, refresh MemData, recompute forecasts and
 * notify the presenter before uploading. Server-side edits return Rx Observables: a profile update
 * applies the submitted values locally once the server emits, and an avatar upload compresses,
 * sends and deletes a cache file, then emits the URL.
 */
package taltedex.eh.com.profile.model;

import android.content.Context;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.FileUploadResp;
import com.taltedex.taltedex.common.biz.api.entity.UserProfile;
import com.taltedex.taltedex.common.biz.utils.data.AlgDataManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.alg.util.AlgUtil;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.User;
import taltedex.eh.com.datalibrary.db.greendao.UserDao;
import taltedex.eh.com.datalibrary.eventBusMsg.ChangeUserNameMsg;
import taltedex.eh.com.datalibrary.http.postreq.UploadHeadPhotoReq;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;
import taltedex.eh.com.profile.presenter.ProfilePresenter;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.ImageUtil;

public class ProfileModel {

    private Context context;
    private ProfilePresenter presenter;

    public ProfileModel(Context context,ProfilePresenter presenter) {
        this.presenter = presenter;
        this.context = context;
        EventBus.getDefault().register(this);
    }

    /**
     * 根据file生成RequestBody及multipart
     */
    private MultipartBody.Part createImagePart(File file) {
        // The part is always labelled JPEG, is sent under the form field "file" and keeps the
        // file's own name, for example "<userId>_head.jpg".
        MediaType mediaType = MediaType.parse("image/jpeg");
        RequestBody requestBody = RequestBody.create(mediaType, file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }


    /**
     * 根据userId查详细信息
     */
    private User queryUser() {
        // Picks the first row with User_id equal to MemData.userId, with no ordering, or returns
        // null when none exists. Every caller checks for null.
        List<User> users = DBManager.getDaoInstance().getUserDao().queryBuilder()
                .where(UserDao.Properties.User_id.eq(MemData.userId)).build().list();
        if (users != null && users.size() > 0) {
            return users.get(0);
        }
        return null;
    }

    /**
     * Writes only when a User row exists, and returns null otherwise, so callers then skip the
     * cloud upload. MemData is not touched here.
     */
    private User updateLocalTblforCycle(int cycleLen) {
        User user = queryUser();
        if (user != null) {
            user.setCycle_len(cycleLen);
            user.setSyncType(0);
            DBManager.getDaoInstance().getUserDao().update(user);
        }
        return user;
    }

    private User updateLocalTblforPeriod(int periodLen) {
        User user = queryUser();
        if (user != null) {
            user.setPeriod_len(periodLen);
            user.setSyncType(0);
            DBManager.getDaoInstance().getUserDao().update(user);
        }
        return user;
    }

    /**
     * Uploads the same object, not a copy, so the upload sees the fields just written.
     */
    private void updateToCloud(User user) {
        user.uploadUnsyncData();
    }

    /**
     * Passes the API call straight through; nothing is stored locally.
     */
    public Observable<UserProfile> getUserProfile() {
        return ServerApi.apiService().getUserProfile();
    }


    public void updateBirth(String birth) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                // MemData changes even when no User row exists, so memory and database can differ
                // in that case.
                MemData.birthday = birth;
                User user = queryUser();
                if (user != null) {
                    user.setBirthday(birth);
                    user.setSyncType(0);
                    DBManager.getDaoInstance().getUserDao().update(user);
                    updateToCloud(user);
                }
            }
        });

    }

    public void updateCycle(int cycleLen) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {

                // Memory and database are updated before the algorithm runs, so it works from the
                // new cycle length. The presenter is told of success before the upload starts, so
                // success covers local state only.
                MemData.cycleLen = cycleLen;
                User user = updateLocalTblforCycle(cycleLen);

                AppLog.i("个人设置页面编辑Cycle 调用算法  MemData.algorithmDataVersion  "+MemData.algorithmDataVersion);
                // Only version 2 runs recordToCycle; any other value, including 0, goes through
                // oldToNewAlg.
                if (MemData.algorithmDataVersion == 2) { //新算法
                    NewAlgInfoUtil.recordToCycle();
                } else { // old algorithm Data processing
                    NewAlgInfoUtil.oldToNewAlg();
                }
                MemData.refresh();
                AlgUtil.callForcastDateBeforToday();
                if(presenter != null){
                    presenter.updateCycleSuccess();
                }

                if (user != null) {
                    updateToCloud(user);
                }
                // Algorithm results are uploaded even when no User row was found.
                AlgDataManager.uploadAlgResult();
            }
        });

    }

    public void updateName(String name) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                MemData.userName = name;
                // The event is posted before the database write, so subscribers see the new
                // MemData.userName while the row still holds the old nick name. The name is also
                // saved to user prefs under "username".
                EventBus.getDefault().post(new ChangeUserNameMsg());
                DataManager.saveUserPref(context,"username",name);
                User user = queryUser();
                if (user != null) {
                    user.setNick_name(name);
                    user.setSyncType(0);
                    DBManager.getDaoInstance().getUserDao().update(user);
                    updateToCloud(user);
                }
            }
        });
    }

    public void updatePeriodLength(int periodLength) {

        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                // Unlike updateCycle, the row is written before MemData.periodLen changes. The
                // algorithm still runs after both.
                User user = updateLocalTblforPeriod(periodLength);
                MemData.periodLen = periodLength;
                AppLog.i("个人设置页面编辑period 调用算法  MemData.algorithmDataVersion  "+MemData.algorithmDataVersion);
                if (MemData.algorithmDataVersion == 2) { //新算法
                    NewAlgInfoUtil.recordToCycle();
                } else { // old algorithm Data processing
                    NewAlgInfoUtil.oldToNewAlg();
                }
                MemData.refresh();
                AlgUtil.callForcastDateBeforToday();
                if(presenter != null){
                    presenter.updatePeriodLengthSuccess();
                }

                if (user != null) {
                    updateToCloud(user);
                }

                AlgDataManager.uploadAlgResult();
            }
        });
    }

    public void updatePhysiology(boolean isPregnant) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                // true maps to 1 and false to 0. MemData.pregnantTime is set to the current date
                // in both cases, while the row gets an empty string when not pregnant.
                MemData.physiologyStatus = isPregnant ? 1 : 0;
                MemData.pregnantTime = DateUtil.getDate12();
                User user = queryUser();
                if (user != null) {
                    user.setPhysiology_status(MemData.physiologyStatus);
                    if (isPregnant) {
                        user.setPregnantTime(MemData.pregnantTime);
                    } else {
                        user.setPregnantTime("");
                    }
                    user.setSyncType(0);
                    DBManager.getDaoInstance().getUserDao().update(user);
                    updateToCloud(user);
                }
            }
        });
    }

    /**
     * The doOnNext step only runs when the returned Observable is subscribed and emits, and it is
     * skipped on error. It reads the submitted userProfile, not the reply ret. Sync type 1 marks
     * the row as already matching the server, so it is not queued again.
     */
    public Observable<UserProfile> updateUserProfile(UserProfile userProfile){
        Observable<UserProfile> observable = ServerApi.apiService().updateUserProfile(userProfile)
                .doOnNext(new Consumer<UserProfile>() {
                    @Override
                    public void accept(UserProfile ret) throws Exception {
                        MemData.setUserName(userProfile.getFirstName(), userProfile.getLastName());
                        //update local database
                        User user = queryUser();
                        if (user != null) {
                            // The nick name is read back from MemData after setUserName combined
                            // first and last name, so the database and memory hold the same value.
                            user.setNick_name(MemData.userName);
                            // The birth year is stored as a bare number string, for example 1990
                            // becomes "1990".
                            user.setBirthday(userProfile.getBirthYear() + "");
                            user.setCycle_len(userProfile.getCycleLength());
                            user.setPeriod_len(userProfile.getPeriodLength());
                            // already saved on the server
                            user.setSyncType(1);
                            DBManager.getDaoInstance().getUserDao().update(user);
                        }
                        AppLog.i("个人设置页面编辑Cycle 调用算法  MemData.algorithmDataVersion  "+MemData.algorithmDataVersion);
                        MemData.refresh();
                        DataManager.saveUserPref(App.getInstance(),"username",MemData.userName);
                        if (MemData.algorithmDataVersion == 2) { //新算法
                            NewAlgInfoUtil.recordToCycle();
                        } else { // old algorithm Data processing
                            NewAlgInfoUtil.oldToNewAlg();
                        }
                        if(presenter != null){
                            // Both callbacks fire because one request can change cycle and period
                            // length together.
                            presenter.updateCycleSuccess();
                            presenter.updatePeriodLengthSuccess();;
                        }
                        AlgDataManager.uploadAlgResult();
                        AlgUtil.callForcastDateBeforToday();
                    }
                });
        return observable;
    }

    /**
     * 上传头像，会裁切无用的部分
     * 流程是先压缩，然后上传服务器上把路径返回即可
     */
    public Observable<String> uploadHead(Context context, String path) {

        //裁切头像
        int imgSize = context.getResources().getDimensionPixelSize(R.dimen.util_image_head);
        //外存的缓存区域
        File file = context.getExternalCacheDir();
        String out;
        // Uses the external cache dir when available, otherwise the internal cache. For userId 42
        // the path ends in "/42_head.jpg", the same name on every upload.
        if (file != null) {
            out = file.getAbsolutePath() + File.separator + MemData.userId + "_head.jpg";
        } else {
            out = context.getCacheDir().getAbsolutePath() + File.separator + MemData.userId + "_head.jpg";
        }

        // finalOut is an effectively final copy, so the lambdas below can capture it.
        String finalOut = out;

        // fromCallable defers compression until subscription and emits the compressed file path.
        return Observable.fromCallable(() -> {
            //压缩图片
            byte[] img_byte = ImageUtil.compressImage(path, imgSize, imgSize, finalOut);
            //编码成base64
            String encoded = FormatUtil.base64BytesEncrypt(img_byte);
            UploadHeadPhotoReq uploadHeadPhotoReq = new UploadHeadPhotoReq();
            uploadHeadPhotoReq.setImg(encoded);
            uploadHeadPhotoReq.setAuthToken(MemData.getAuthToken());

            return finalOut;
        }).flatMap((Function<String, ObservableSource<FileUploadResp>>) compressedPath -> {
            MultipartBody.Part part = createImagePart(new File(compressedPath));
            return ServerApi.apiService().uploadFileByType("UserAvatar", part);
        }).doOnNext(fileUploadResp -> {
            AppLog.i("upload head photo success");
            //上传成功后就删掉缓存区域的文件
            File compressedFile = new File(finalOut);
            if (compressedFile.exists()) {
                compressedFile.delete();
            }
        }).map(fileUploadResp -> {
            // Emits just the url field of the upload response to the subscriber.
            return fileUploadResp.url;
        });

    }


}
