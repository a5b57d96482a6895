/*
 * Fetches the test strip gray status for the current user and records the outcome in
 * TestStripGrayStateStore. prefetch asks the store to prepare first and sends nothing when it
 * refuses; the callbacks then report either failure or the result.
 */
package taltedex.eh.com.home.utils;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.test.TestStripGrayStatusResp;
import com.taltedex.taltedex.common.biz.utils.TestStripGrayStateStore;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import org.jetbrains.annotations.NotNull;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;

/**
 * 预先拉取试纸灰度状态。
 */
public final class TestStripGrayPrefetcher {

    @NotNull
    public static final TestStripGrayPrefetcher INSTANCE = new TestStripGrayPrefetcher();

    private TestStripGrayPrefetcher() {
    }

    private final String currentUserId() {
        return UserInfoSp.getInstance().getTaltedexUserId();
    }

    public static final void prefetch() {
        final String userId = INSTANCE.currentUserId();
        // A false return skips the request entirely, so calls make no request while the store
        // declines.
        if (!TestStripGrayStateStore.prepare(userId)) {
            return;
        }
        ServerApi.getTestStripGrayStatus(new HttpObserver<TestStripGrayStatusResp>() {
            @Override
            public void onServerError(String errCode, ApiErrorResponse errResponse) {
                // Both the id captured when the request was sent and the id current at callback
                // time are passed, since the user may change while the request is in flight.
                TestStripGrayStateStore.fail(userId, INSTANCE.currentUserId());
            }

            @Override
            public void onSuccess(TestStripGrayStatusResp t) {
                // A null response is passed on as a null enabled flag rather than being skipped.
                TestStripGrayStateStore.resolve(
                        userId,
                        INSTANCE.currentUserId(),
                        t != null ? t.getStyleRecognizeEnabled() : null
                );
            }
        });
    }
}
