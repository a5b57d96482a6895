/*
 * Runs Google sign-in and sign-out through the AndroidX Credential Manager and reports each
 * sign-in outcome to the GoogleCallback given at construction. loginGoogle shows the activity's
 * loading dialog and starts a credential request. If no manager exists yet, that request first
 * calls initClient, which builds the manager and the Google ID option and keeps both in fields for
 * later calls. The result arrives on a shared single-thread executor and is sorted in
 * handleSignIn, which turns a Google ID token credential into a GoogleData for success. Unexpected
 * credential types and request errors go to error, and cancellation goes to cancel. GoogleLoginOut
 * clears the stored credential state only once a manager has been created.
 */
package taltedex.eh.com.profile.model;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.PasswordCredential;
import androidx.credentials.PublicKeyCredential;

import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.GetCredentialException;

import android.app.Activity;
import android.os.Bundle;
import android.os.CancellationSignal;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import taltedex.eh.com.datalibrary.R;
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;

public class ThirdGoogleModel {

    private final int REQ_ONE_TAP = 2184;
    /**
     * Shared by every instance. Its single thread runs each credential result and each clear-state
     * result one after another and never on the UI thread, so code reached from these callbacks
     * must move view work to the UI thread itself.
     */
    private static final Executor CREDENTIAL_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Null until initClient runs; handleSignIn ignores results while it is null, and
     * GoogleLoginOut does nothing.
     */
    private CredentialManager credentialManager;
    private GoogleCallback callback;
    /**
     * Built together with credentialManager in initClient; newSignIn adds it to every request, so
     * it must be set before a request is built.
     */
    private GetGoogleIdOption getGoogleIdOption;

    public ThirdGoogleModel(GoogleCallback callback) {
        this.callback = callback;
    }

    /**
     * Reads the server client ID string resource; GetGoogleIdOption uses it as the audience of the
     * returned ID token.
     */
    private String getClientId(Activity activity) {
        return activity.getString(R.string.google_server_client_id);
    }

    /**
     * Runs on CREDENTIAL_EXECUTOR's thread, so success and error reach the callback off the UI
     * thread, and no branch here dismisses the loading dialog. Only a CustomCredential of the
     * Google ID token type with a non-null token produces a GoogleData; with a null token nothing
     * is reported.
     */
    private void handleSignIn(RootBaseActivity activity, GetCredentialResponse result) {
        if (null != credentialManager) {
            Credential credential = result.getCredential();
            if (credential instanceof PublicKeyCredential) {
                String responseJson = ((PublicKeyCredential) credential).getAuthenticationResponseJson();
            } else if (credential instanceof PasswordCredential) {
                PasswordCredential passphraseCredentials = (PasswordCredential) credential;
                String passphrase = passphraseCredentials.getId();
                String passphrase1 = passphraseCredentials.getPassword();
            } else if (credential instanceof CustomCredential) {
                if (GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(credential.getType())) {
                    Bundle bundle = credential.getData();
                    GoogleIdTokenCredential googleIdTokenCredential = GoogleIdTokenCredential.createFrom(bundle);
                    String googleIdToken = googleIdTokenCredential.getIdToken();
                    if (googleIdToken != null) {
                        AppLog.devLog("googleToken:" + googleIdToken);
                        AppLog.devLog("googleId:" + googleIdTokenCredential.getId());
                        AppLog.devLog("DisplayName:" + googleIdTokenCredential.getDisplayName());
                        AppLog.devLog("getFamilyName:" + googleIdTokenCredential.getFamilyName());
                        AppLog.devLog("getGivenName:" + googleIdTokenCredential.getGivenName());
                        AppLog.devLog("getProfilePictureUri:" + googleIdTokenCredential.getProfilePictureUri());
                        if (callback != null) {
                            GoogleData googleData = new GoogleData(googleIdToken, googleIdTokenCredential.getId(), googleIdTokenCredential.getDisplayName(), googleIdTokenCredential.getGivenName(), googleIdTokenCredential.getFamilyName());
                            callback.success(googleData);
                        }
                    }
                } else {
                    AppLog.e("GoogleLog Unexpected type of credential");
                    loginError(activity.getString(com.taltedex.taltedex.common.biz.R.string.common_connect_network_error));
                }
            } else {
                AppLog.e("GoogleLog Unexpected type of credential");
                loginError(activity.getString(com.taltedex.taltedex.common.biz.R.string.common_connect_network_error));
            }
        }
    }

    private void loginError(String errorMsg) {
        if (callback != null) {
            callback.error(errorMsg);
        }
    }


    /**
     * Builds the manager and option on first use, so loginGoogle works without an earlier
     * initClient call. The cancel listener runs only if the signal is cancelled; it then dismisses
     * the dialog and calls cancel on the UI thread.
     */
    private void newSignIn(RootBaseActivity activity) {
        if (null == credentialManager) {
            initClient(activity);
        }
        GetCredentialRequest request = new GetCredentialRequest.Builder()
                .addCredentialOption(getGoogleIdOption)
                .build();
        CancellationSignal cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(() -> {
            activity.runOnUiThread(() -> {
                activity.dismissLoadingDialog();
                if (null != callback) {
                    callback.cancel();
                }
            });
            AppLog.d("Preparing credentials with Google was cancelled.");
        });
        // This local shadows the callback field. loginError below still reaches the field, because
        // it is an instance method of the outer class.
        CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback = new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
            @Override
            public void onResult(GetCredentialResponse result) {
                ThirdGoogleModel.this.handleSignIn(activity, result);
            }

            @Override
            public void onError(GetCredentialException e) {
                AppLog.d("onFailure:" + e);
                // onError arrives on the executor thread, so dismissing the dialog and reporting
                // the error are posted to the UI thread.
                activity.runOnUiThread(() -> {
                    activity.dismissLoadingDialog();
                    loginError(e.getLocalizedMessage());
                });
            }
        };
        // The activity gives the context for the account picker; both outcomes are delivered on
        // CREDENTIAL_EXECUTOR.
        credentialManager.getCredentialAsync(activity, request, cancellationSignal, CREDENTIAL_EXECUTOR, callback);
    }


    /**
     * Clears stored credential state only when a manager already exists; the outcome is only
     * logged, and no GoogleCallback method is called.
     */
    public void GoogleLoginOut() {
        ClearCredentialStateRequest request = new ClearCredentialStateRequest();
        CancellationSignal cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(() -> AppLog.e("Preparing credentials with Google was cancelled."));
        if (null != credentialManager) {
            CredentialManagerCallback<Void, ClearCredentialException> callback = new CredentialManagerCallback<Void, ClearCredentialException>() {
                @Override
                public void onResult(Void result) {
                    AppLog.e("GoogleLog 退登成功");
                }

                @Override
                public void onError(ClearCredentialException e) {
                    AppLog.e("GoogleLog 退登出错" + e);
                }
            };
            credentialManager.clearCredentialStateAsync(request, cancellationSignal, CREDENTIAL_EXECUTOR, callback);
        }
    }

    /**
     * Calling it again replaces both fields. Filtering by authorized accounts is off, so any
     * Google account on the device can be offered, and auto-select lets a single eligible account
     * be chosen without a prompt.
     */
    public void initClient(Activity activity) {
        credentialManager = CredentialManager.Companion.create(activity);
        getGoogleIdOption = new GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setServerClientId(getClientId(activity))
                .setAutoSelectEnabled(true)
                .build();
    }

    /**
     * Shows the loading dialog before the request. The cancel and error paths in newSignIn dismiss
     * it, but the success path in handleSignIn does not.
     */
    public void loginGoogle(RootBaseActivity activity) {
        activity.showLoadingDialog();
        newSignIn(activity);
    }

    public interface GoogleCallback {
        void error(String errorMsg);

        void cancel();

        void success(GoogleData googleData);
    }

    /**
     * Holds the ID token and profile fields copied from the Google credential; the name fields can
     * be null when the account does not supply them.
     */
    public static class GoogleData {
        public String googleIdToken;
        public String id;
        public String displayName;
        public String givenName;
        public String familyName;

        public GoogleData(String googleIdToken, String id, String displayName, String givenName, String familyName) {
            this.googleIdToken = googleIdToken;
            this.id = id;
            this.displayName = displayName;
            this.givenName = givenName;
            this.familyName = familyName;
        }
    }

}
