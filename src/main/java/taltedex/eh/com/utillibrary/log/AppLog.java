/*
 * Static logging front end. Each level method first passes the message through an optional filter.
 * If LOG_LEVEL admits that level, it then reads the current stack to get a simple class name, line
 * and method, and formats a line with them. That line goes to logcat only when DEBUG is true, but
 * goes to LogWriter.getInstance().print whenever the level passes. LOG_LEVEL, DEBUG and the filter
 * callback are shared mutable statics that any caller can change at run time.
 */
package taltedex.eh.com.utillibrary.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * 程序输出Log调用接口，请使用这些方法输出log
 * 然后，进行log等级控制和屏蔽
 * <p>
 * 提供info、verbose、debug、warning等log级别方法的访问
 * 项目中一律使用
 */
public class AppLog {

    private static final String TAG = "AppLog";
    public final static String LOG_VERBOSE = "verbose";
    public final static String LOG_DEBUG = "debug";
    public final static String LOG_INFO = "info";
    public final static String LOG_WARN = "warn";
    public final static String LOG_ERROR = "error";

    public static boolean DEBUG = false;
    // log等级
    public static int LOG_LEVEL = Log.VERBOSE;

    /**
     * Only one filter is held: setLogFilterCallback replaces it, and passing null turns filtering
     * off.
     */
    private static LogFilterCallback logFilterCallback;

    public static void setLogFilterCallback(LogFilterCallback call) {
        logFilterCallback = call;
    }

    public interface LogFilterCallback {
        /**
         * If this throws, filterMsg falls back to the unfiltered message.
         */
        String filterMsg(String msg) throws Exception;
    }

    /**
     * Null or empty messages skip the callback and are returned unchanged; a callback exception is
     * swallowed and the original text returned.
     */
    public static String filterMsg(String msg) {
        if (!TextUtils.isEmpty(msg) && logFilterCallback != null) {
            try {
                return logFilterCallback.filterMsg(msg);
            } catch (Exception e) {
            }
        }
        return msg;
    }

    /**
     * error级别的log输出，附带调用处的类名、行号和方法名
     */
    public static void e(String msg) {
        // Filtering runs before the level test, so the callback is invoked even for messages the
        // level then suppresses.
        msg = filterMsg(msg);
        // Android's level constants rise from VERBOSE (2) to ERROR (6). With LOG_LEVEL set to
        // Log.WARN (5), e and w pass while i, d and v print nothing.
        if (LOG_LEVEL <= Log.ERROR) {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            // Returns without logging the message when the stack holds fewer than four frames, so
            // ste[3] below is always in range.
            if (ste.length < 4) {
                Log.e(TAG, "Stack to shallow");
                return;
            }

            // Frame 3 supplies the class, method and line shown in the output.
            String clazz = ste[3].getClassName();
            // Keeps the text after the last dot, so com.example.MainActivity becomes MainActivity;
            // a name without a dot gives -1 + 1 = 0 and stays whole.
            clazz = clazz.substring(clazz.lastIndexOf(".") + 1);
            String method = ste[3].getMethodName();
            int line = ste[3].getLineNumber();

            if (DEBUG) {
                Log.e(TAG, "[" + clazz + ":" + line + " " + method + "()" + "] - " + msg);
            }
            // Produces lines such as [MainActivity:42 onCreate()] - ERROR - text; this copy adds
            // the level word, the logcat copy does not.
            LogWriter.getInstance().print("[" + clazz + ":" + line + " " + method + "()"
                    + "] - " + "ERROR" + " - " + msg);
        }
    }

    /**
     * warning级别的log输出，附带调用处的类名、行号和方法名
     */
    public static void w(String msg) {
        msg = filterMsg(msg);
        if (LOG_LEVEL <= Log.WARN) {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            if (ste.length < 4) {
                Log.e(TAG, "Stack to shallow");
                return;
            }

            String clazz = ste[3].getClassName();
            clazz = clazz.substring(clazz.lastIndexOf(".") + 1);
            String method = ste[3].getMethodName();
            int line = ste[3].getLineNumber();

            if (DEBUG) {
                Log.w(TAG, "[" + clazz + ":" + line + " " + method + "()" + "] - " + msg);
            }
            LogWriter.getInstance().print("[" + clazz + ":" + line + " " + method + "()"
                    + "] - " + "WARNING" + " - " + msg);
        }
    }

    /**
     * info级别的log输出，附带调用处的类名、行号和方法名
     */
    public static void i(String msg) {
        msg = filterMsg(msg);
        if (LOG_LEVEL <= Log.INFO) {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            if (ste.length < 4) {
                Log.e(TAG, "Stack to shallow");
                return;
            }
            String clazz = ste[3].getClassName();
            clazz = clazz.substring(clazz.lastIndexOf(".") + 1);
            String method = ste[3].getMethodName();
            int line = ste[3].getLineNumber();

            if (DEBUG) {
                Log.i(TAG, "[" + clazz + ":" + line + " " + method + "()" + "] - " + msg);
            }
            LogWriter.getInstance().print("[" + clazz + ":" + line + " " + method + "()"
                    + "] - " + "INFO" + " - " + msg);
        }
    }

    /**
     * debug级别的log输出，附带调用处的类名、行号和方法名
     */
    public static void d(String msg) {
        // Passes 4 rather than 3 because this forwarding call puts one more frame on the stack
        // than the other level methods have.
        d(msg, 4);
    }

    /**
     * debug级别的log输出，s为调用处在堆栈中的位置
     */
    public static void d(String msg, int s) {
        // s is the stack index to report; the check below requires more than s frames, so s = 4
        // needs at least five.
        msg = filterMsg(msg);
        if (LOG_LEVEL <= Log.DEBUG) {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            if (ste.length <= s) {
                Log.e(TAG, "Stack to shallow");
                return;
            }
            String clazz = ste[s].getClassName();
            clazz = clazz.substring(clazz.lastIndexOf(".") + 1);
            String method = ste[s].getMethodName();
            int line = ste[s].getLineNumber();

            if (DEBUG) {
                Log.d(TAG, "[" + clazz + ":" + line + " " + method + "()" + "] - " + msg);
            }
            LogWriter.getInstance().print("[" + clazz + ":" + line + " " + method + "()"
                    + "] - " + "DEBUG" + " - " + msg);
        }
    }

    /**
     * verbose级别的log输出，附带调用处的类名、行号和方法名
     */
    public static void v(String msg) {
        msg = filterMsg(msg);
        if (LOG_LEVEL <= Log.VERBOSE) {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            if (ste.length < 4) {
                Log.e(TAG, "Stack to shallow");
                return;
            }
            String clazz = ste[3].getClassName();
            clazz = clazz.substring(clazz.lastIndexOf(".") + 1);
            String method = ste[3].getMethodName();
            int line = ste[3].getLineNumber();

            if (DEBUG) {
                Log.v(TAG, "[" + clazz + ":" + line + " " + method + "()" + "] - " + msg);
            }
            LogWriter.getInstance().print("[" + clazz + ":" + line + " " + method + "()"
                    + "] - " + "VERBOSE" + " - " + msg);
        }
    }

    public static void devLog(String s) {
        // do nothing
    }

}
