/*
 * Defines the callbacks a login screen receives, plus tracking data it supplies. Four callbacks
 * have default bodies that delegate to empty DefaultImpls helpers, so implementers override only
 * what they use.
 */
package taltedex.eh.com.profile.view.login;

import android.app.Activity;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.entity.response.user.RespUserSignIn;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.MapsKt;

public interface LoginView {

    default void onSendFinish(boolean isPhonePage, @Nullable String phone) { DefaultImpls.onSendFinish(this, isPhonePage, phone); }

    void onSuccess2Home();

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showError(@Nullable String errorMsg);

    default void showInLoginNoUser(@Nullable String tips) { DefaultImpls.showInLoginNoUser(this, tips); }

    void onNoUserInfo(@Nullable RespUserSignIn response);

    default void onNoRegist() { DefaultImpls.onNoRegist(this); }

    default void refreshView() { DefaultImpls.refreshView(this); }

    /**
     * 动态UI追踪的额外参数
     */
    @Nullable
    Map<String, Object> getDynamicUITrackParam();

    /**
     * 动态UI追踪的数据
     */
    @Nullable
    String getDynamicUIData();

    /**
     * @return activity
     */
    @NotNull
    Activity getContext();

    /**
     * These static helpers take the view as an explicit owner. Only onSendFinish,
     * showInLoginNoUser, onNoRegist and refreshView are wired as interface defaults; the other
     * three must be called explicitly by an implementation.
     */
    final class DefaultImpls {
        @Nullable
        public static Map<String, Object> getDynamicUITrackParam(@NotNull LoginView owner) {
            // By default, dynamic UI tracking uses an empty map.
            return MapsKt.emptyMap();
        }

        /**
         * This behaves like the guest view's helper: it closes the loading dialog and opens an
         * AlertDialog only for a non-empty message.
         */
        public static void showError(@NotNull LoginView owner, @Nullable String errorMsg) {
            owner.dismissLoadingDialog();
            if (!TextUtils.isEmpty(errorMsg)) {
                new AlertDialog(owner.getContext()).showErrorDlg(errorMsg);
            }
        }

        @Nullable
        public static String getDynamicUIData(@NotNull LoginView owner) {
            return null;
        }

        public static void onNoRegist(@NotNull LoginView owner) {
        }

        public static void onSendFinish(@NotNull LoginView owner, boolean isPhonePage, @Nullable String phone) {
        }

        public static void refreshView(@NotNull LoginView owner) {
        }

        public static void showInLoginNoUser(@NotNull LoginView owner, @Nullable String tips) {
        }
    }
}
