package taltedex.eh.com.datalibrary.http.postreq;

/**
 * Request body for a password reset: the account's email or phone.
 */
public class ForgotPasswordReq {
    private String emailOrPhone;

    public String getEmailOrPhone() {
        return emailOrPhone;
    }

    public void setEmailOrPhone(String emailOrPhone) {
        this.emailOrPhone = emailOrPhone;
    }
}
