/*
 * Turns a long press into a repeating action. The long-click listener starts a worker thread that
 * loops while the button stays pressed, and on every fifth short sleep it sends a message to a
 * handler. The handler calls the registered listener's repeatAction on its own thread. The
 * interval given with the listener is split into five sleeps, so the action repeats about once per
 * interval.
 */
package taltedex.eh.com.home.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import java.lang.ref.WeakReference;

public class LongClickButton extends AppCompatButton {
        public OnLongClickRepeatListener listener;
        public long uptimeMillis;
        /**
         * Built with the no-argument Handler constructor in init, so it is bound to the looper of
         * the thread that creates the button.
         */
        private MyHandler mHandler;

        public LongClickButton(Context context) {
            super(context);
            init();
        }

        static MyHandler getMyHandler(LongClickButton longClickButton) {
            return longClickButton.mHandler;
        }

        private void init() {
            mHandler = new MyHandler(this);
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press, so no regular click follows it.
                    new Thread(new LongClickThread()).start();//在子线程中循环，避免堵塞UI线程
                    return true;
                }
            });
        }

        /**
         * 长按重复执行的回调接口
         */
        public interface OnLongClickRepeatListener {

            /**
             * 循环要执行的操作，在这里来完成重复的动作
             *
             * @param view 当前长按的View
             */
            void repeatAction(View view);
        }

        public void setOnLongClickRepeatListener(OnLongClickRepeatListener listener) {
            // Default interval of 250 ms between repeats.
            setOnLongClickRepeatListener(listener, 250);
        }

        public void setOnLongClickRepeatListener(OnLongClickRepeatListener listener, long uptimeMillis) {
            this.listener = listener;
            this.uptimeMillis = uptimeMillis;
        }


        public LongClickButton(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public LongClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }


        private class LongClickThread implements Runnable {
            private int num;

            @Override
            public void run() {

                //按钮被按着期间一直循环
                while (isPressed()) {

                    // Counts sleeps; with 250 ms the thread sleeps 50 ms and sends on counts 5,
                    // 10, 15, so roughly every 250 ms.
                    num++;

                    //每循环5次发送一次消息
                    if (num % 5 == 0) {
                        getMyHandler(LongClickButton.this).sendEmptyMessage(1);//发送消息给handler
                    }

                    //线程休眠一段时间
                    SystemClock.sleep(uptimeMillis / 5);//以间隔时间的1/5为单位时间
                }


            }
        }

        /**
         * 以弱引用持有按钮
         */
        private static class MyHandler extends Handler {
            /**
             * Weak reference, so a queued message does not keep the button reachable;
             * handleMessage skips the call once the button is gone.
             */
            private final WeakReference<LongClickButton> mButton;

            public MyHandler(LongClickButton button) {
                mButton = new WeakReference<LongClickButton>(button);
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LongClickButton button = mButton.get();
                if (button != null) {
                    // With no listener registered, the message does nothing.
                    if (button.listener != null) {
                        button.listener.repeatAction(button);//要做的事情
                    }
                }
            }

        }

}
