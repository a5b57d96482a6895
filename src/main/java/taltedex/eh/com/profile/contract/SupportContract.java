/*
 * Declares the support-feedback contract: the presenter uploads a SupportReq with a list of image
 * strings and has one method for each view callback, covering upload success, failure, network
 * error and the upload dialog.
 */
package taltedex.eh.com.profile.contract;

import java.util.List;

import taltedex.eh.com.datalibrary.http.postreq.SupportReq;

public interface SupportContract {

    interface View {

        void showUploadSuccess();

        void showUploadFailure();

        void showNetError();

        void showUploadDlg();
    }

    interface Presenter {

        void showUploadSuccess();

        void showUploadFailure();

        void showNetError();

        void showUploadDialog();

        void uploadSuggestion(SupportReq requestParams,
                              List<String> imageList);
    }
}
