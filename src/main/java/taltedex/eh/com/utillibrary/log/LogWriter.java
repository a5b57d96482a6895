/*
 * Appends timestamped lines to one log file through a buffered writer held by a singleton.
 * print(String) hands each line to ThreadManager's logExecute as a task. That task writes a
 * bracketed timestamp, the text and a newline, then flushes; if initLogWriterPath has not yet
 * opened a writer, it collects the line in sb instead. initLogWriterPath opens the file in append
 * mode and flushes anything collected. setAllowWrite(false) makes print(String) drop lines.
 */
package taltedex.eh.com.utillibrary.log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.ThreadManager;

public class LogWriter {

    private SimpleDateFormat df;

    private static volatile LogWriter mLogWriter;

    private Writer mWriter;
    private String mPath;

    /**
     * Checked by print(String) at call time only; lines already handed to the executor are still
     * written.
     */
    private boolean allowWrite = true; //是否允许写日志

    private StringBuffer sb = new StringBuffer();


    private LogWriter() {
    }

    public static LogWriter getInstance() {
        if (mLogWriter == null) {
            synchronized (LogWriter.class) {
                if (mLogWriter == null) {
                    mLogWriter = new LogWriter();
                }
            }
        }
        return mLogWriter;
    }

    public void close() throws IOException {
        if (mWriter != null) {
            mWriter.close();
        }
    }

    public Writer getLogWriter() {
        return mWriter;
    }


    public void initLogWriterPath(String path) {
        try {
            mPath = path;
            File file = new File(mPath);
            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
            }

            // Closes any earlier writer so that re-initialising with a new path does not leave the
            // old file open; the new writer appends through a 2048-char buffer.
            if (mWriter != null) {
                mWriter.close();
            }
            mWriter = new BufferedWriter(new FileWriter(mPath, true), 2048);
            df = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss SSS]:", DateUtil.DEFAULT_LOCALE);

            synchronized (sb) {
                if (sb.length() > 0) {
                    mWriter.write(sb.toString());
                    mWriter.flush();
                    sb.delete(0, sb.length());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public synchronized void print(String s){


        if(!allowWrite){
            return;
        }

        ThreadManager.getInstance().logExecute(()->{
            // The timestamp is taken when the task runs, not when print is called; locking the
            // instance keeps these writes from interleaving with print(Class, String).
            synchronized (LogWriter.this) {
            try {
                if (df == null) {
                    df = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss SSS]:", DateUtil.DEFAULT_LOCALE);
                }
                if (mWriter != null) {
                    long time = System.currentTimeMillis();
                    mWriter.write(df.format(time));
                    mWriter.write(s);
                    mWriter.write("\n");
                    mWriter.flush();
                }else {
                    // 写入器未初始化前先缓存, 初始化时一并写入
                    long time = System.currentTimeMillis();
                    sb.append(df.format(time) + s + "\n");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            }

        });

    }

    public void setAllowWrite(boolean allowWrite) {
        this.allowWrite = allowWrite;
    }

    /**
     * Writes on the caller's thread, ignores allowWrite, and drops the line instead of buffering
     * it when no writer is open.
     */
    public synchronized void print(Class cls, String s) throws IOException {
        if (mWriter != null) {
            mWriter.write(df.format(new Date()));
            mWriter.write(cls.getSimpleName() + " ");
            mWriter.write(s);
            mWriter.write("\n");
            mWriter.flush();
        }
    }


}
