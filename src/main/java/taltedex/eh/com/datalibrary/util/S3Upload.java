/*
 * Uploads a file to Amazon S3 with the temporary session credentials carried by an S3Token, using
 * the SDK's TransferUtility. The constructor builds the client and the TransferUtility once, and
 * uploadFile reuses them and forwards state changes and progress to an UploadResult. The bucket
 * and the object key both come from the token, so every upload from one instance goes to the same
 * destination. The error callback is shared between a FAILED state and onError so that it fires at
 * most once per upload.
 */
package taltedex.eh.com.datalibrary.util;

import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.http.respModel.S3Token;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * @类描述 上传s3
 */
public class S3Upload {

    /**
     * Must hold awsCredentials, region, bucket and fileId; createClient and uploadFile read them
     * without null checks.
     */
    private S3Token s3Token;
    AmazonS3Client s3Client;
    /**
     * Set by the constructor; the null check in createClient makes later calls do nothing.
     */
    private TransferUtility build;

    public S3Upload(S3Token s3Token) {
        this.s3Token = s3Token;
        createClient();
    }

    private void createClient() {
        if (build == null) {
            App app = App.getInstance();
            // Sets up the SDK's network-loss handler with the application context before the
            // TransferUtility is built; the returned handler is not kept.
            TransferNetworkLossHandler.getInstance(app);
            BasicSessionCredentials credentials = new BasicSessionCredentials(s3Token.awsCredentials.awsaccessKeyId, s3Token.awsCredentials.awssecretKey, s3Token.awsCredentials.sessionToken);
            s3Client = new AmazonS3Client(credentials, Region.getRegion(s3Token.region));
            build = TransferUtility.builder().s3Client(s3Client).context(app).build();
        }
    }

    /**
     * @param file         要上传的文件
     * @param uploadResult 上传结果回调
     */
    public void uploadFile(File file, UploadResult uploadResult) {
        createClient();
        build.upload(s3Token.bucket, s3Token.fileId, file).setTransferListener(new TransferListener() {
            // One flag per listener, so each upload reports at most one error, whether the failure
            // comes from onStateChanged or onError.
            private boolean errorReported;

            @Override
            public void onStateChanged(int i, TransferState transferState) {

                // Only COMPLETED, FAILED and CANCELED reach the callback; every other state is
                // only logged.
                if (transferState == TransferState.COMPLETED) {
                    uploadResult.success();
                } else if (transferState == TransferState.FAILED) {
                    if (!errorReported) {
                        errorReported = true;
                        uploadResult.error(new Exception("setTransferListener failed " + transferState));
                    }
                } else if (transferState == TransferState.CANCELED) {
                    uploadResult.cancel();
                }
                AppLog.devLog("s3上传: onStateChanged: " + transferState);
            }

            @Override
            public void onProgressChanged(int i, long l, long l1) {
                AppLog.devLog("s3上传: bytesCurrent: " + l + " , bytesTotal: " + l1);
                // i is the transfer id, l the bytes sent so far and l1 the total, as the log line
                // above shows.
                uploadResult.onProgressChanged(i, l, l1);
            }

            @Override
            public void onError(int i, Exception e) {
                if (!errorReported) {
                    errorReported = true;
                    uploadResult.error(e);
                }
                AppLog.devLog("s3上传: onError: " + e);
            }
        });
    }

    public interface UploadResult {
        void success();

        /**
         * A no-op default, so implementers need to supply only success, error and cancel.
         */
        default void onProgressChanged(int i, long l, long l1) {
        }

        void error(Exception e);

        void cancel();
    }

}
