/*
 * Holds a pending bot push message and opens the "HomeChatBot" Flutter page with its bytes only
 * while the host is both visible and resumed. setBot, setVisible and resume each call showPop, so
 * whichever of data, visibility or resume arrives last triggers the open. setLifecycle must come
 * first, since it registers the lifecycle callbacks and supplies the navigation context; destroy
 * unregisters and drops both.
 */
package taltedex.eh.com.home.view.pop;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.connect.domain.pushMessage.message.BotPushMessageContent;

import io.reactivex.disposables.Disposable;

import taltedex.eh.com.utillibrary.log.AppLog;

public class ChatBotPopObserver implements LifecycleObserver {
    private Disposable disposable;
    private BotPushMessageContent bot;
    private Context context;
    private AIBotDialog22 showDialog;
    private Lifecycle lifecycle;
    private boolean isVisible;
    private boolean isResume;

    /**
     * The field is cleared even when already null, so repeated calls are harmless.
     */
    private void dispose() {
        if(null != disposable){
            disposable.dispose();
        }
        disposable = null;
    }

    private void removeObserver(){
        if(null != lifecycle){
            lifecycle.removeObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy(){
        removeObserver();
        dispose();
        dismissShowPop();
        lifecycle = null;
        context = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause(){
        isResume = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume(){
        isResume = true;
        showPop();
    }

    /**
     * Unregistering from the current lifecycle first keeps this instance observing at most one
     * lifecycle; the new lifecycle must be non-null because addObserver is called on it directly.
     */
    public void setLifecycle(Lifecycle lifecycle,Context context){
        removeObserver();
        this.lifecycle = lifecycle;
        this.context = context;
        this.lifecycle.addObserver(this);
    }
    public void setVisible(boolean visible) {
        isVisible = visible;
        showPop();
    }
    public void setBot(BotPushMessageContent bot) {
        this.bot = bot;
        showPop();
    }
    public void dismissShowPop() {
        if(null != showDialog && showDialog.isShowing()) {
            showDialog.dismiss();
        }
    }
    private void showPop() {
        // A missing bot returns without changing state, so a later setBot can still open the page.
        if(!isVisible || !isResume){
            AppLog.d("不可见,不弹出气泡,isVisible:"+isVisible+" ,isResume:"+isResume);
            return;
        }
        if(null == bot){
            AppLog.d("没有数据,不弹出气泡");
            return;
        }
        AppLog.d("可见,弹出气泡");
        dismissShowPop();
        dispose();

        if (isVisible && isResume){
            AppLog.d("show气泡");
            FlutterPage.openFlutterPage("HomeChatBot").withByteArray("content",bot.toByteArray()).navigation(context);
            MessageDialogManager.getInstance().setIsShowDialog();
            // Clearing bot means a later resume or setVisible(true) does not reopen the same
            // message; only a new setBot does.
            bot = null;
        }else{
            AppLog.d("不可见,不弹出气泡,isVisible:"+isVisible+" ,isResume:"+isResume);
        }
    }

}
