/*
 * Declares the view and presenter for showing an authorization QR code and sending invites; the
 * view receives the QR code URL and an invite result made of a flag, a return code and text.
 */
package taltedex.eh.com.consultation.contract;

public interface ShowAuthQRCodeContract {

    interface IView {
        void getQRCode(String Url);

        void showMailInviteResponse(boolean flag, String rtnCode, String str);
    }

    interface IPresenter {

        void getQRCode();

        void addDoctorInfoInvite(String memberNo, String disease, String introduction, String type, boolean isNeedShowLoading);

        @Deprecated
        void addMailInvite(String memberNo, String doctorMail, boolean isNeedShowLoading);

    }
}
