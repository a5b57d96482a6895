/*
 * Packs the current log file into a password-protected zip and uploads it to S3 through an RxJava
 * Observable that runs on the io scheduler. The S3Token passed in serves as both the upload config
 * and the result. It gains a fresh random password, and that same object is emitted once the
 * upload succeeds. Log content is cleared only after a successful upload, so a failed attempt
 * keeps the logs for a later try.
 */
package taltedex.eh.com.datalibrary;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.UUID;

import taltedex.eh.com.datalibrary.http.respModel.S3Token;
import taltedex.eh.com.datalibrary.util.S3Upload;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.FileManager1;
import taltedex.eh.com.utillibrary.log.LogWriter;
import taltedex.eh.com.utillibrary.util.ZipUtil;

public class LogResolve {
    private static String fileName;
    private static final String TAG = "LogResolve";

    /**
     * Nothing runs until the Observable is subscribed, and each subscription repeats the whole zip
     * and upload with a new password.
     */
    public static Observable<S3Token> zipLog(S3Token s3Request) {
        AppLog.devLog("zipLog....." + s3Request);
        return Observable.create(new ObservableOnSubscribe<S3Token>() {
            @Override
            public void subscribe(final ObservableEmitter<S3Token> emitter) throws Exception {
                AppLog.devLog("uploadLog：");
                // The summary is appended before the file is fetched, so it ends up inside the
                // zip.
                FileManager1.getInstance().addEndSummary();
                File f = FileManager1.getInstance().getFile();
                if (f == null || !f.exists()) {
                    emitter.onError(new Exception("No log file"));
                    AppLog.d("上传Log日志检测到文件为空");
                    return;
                }
                AppLog.devLog("压缩日志 : " + f);
                File zipFile = new File(f.getParent(), "log.zip");
                // A leftover archive from an earlier failed or cancelled upload is removed, so the
                // zip is built from scratch.
                if (zipFile.exists()) {
                    zipFile.delete();
                }
                final String password = UUID.randomUUID().toString();
                // The password is stored on the token so that whoever receives the emitted S3Token
                // can decrypt the archive.
                s3Request.logFilePassword = password;
                if (ZipUtil.zipAndEncrypt(Collections.singletonList(f), password, zipFile) == null || !zipFile.exists()) {
                    emitter.onError(new Exception("No log file zip"));
                    return;
                }

                S3Upload upload = new S3Upload(s3Request);
                upload.uploadFile(zipFile, new S3Upload.UploadResult() {
                    @Override
                    public void success() {
                        emitter.onNext(s3Request);
                        emitter.onComplete();
                        // Clearing happens after onNext and onComplete, so downstream sees success
                        // before the log is emptied.
                        FileManager1.getInstance().clearFileContent();
                        LogWriter.getInstance().setAllowWrite(true);
                        if (zipFile.exists()) {
                            zipFile.delete();
                        }
                    }

                    @Override
                    public void error(Exception e) {
                        // On error or cancel, the log content and the zip are both kept; the zip
                        // is deleted at the start of the next run.
                        LogWriter.getInstance().setAllowWrite(true);
                        emitter.onError(e);
                    }

                    @Override
                    public void cancel() {
                        LogWriter.getInstance().setAllowWrite(true);
                        emitter.onError(new Exception("Cancel upload"));
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }



    public static void handleLogInfo(int createDate, int logCount) {
    }

    public static void handleLogConfig(int frequencyDay) {
    }
}
