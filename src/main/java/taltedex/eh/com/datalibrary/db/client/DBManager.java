/*
 * Holds the shared greenDAO session and a background thread that runs DBRequest work one request
 * at a time. setupDatabase opens eh_taltedex.db, and getDaoInstance returns null until
 * setupDatabase has run.
 */
package taltedex.eh.com.datalibrary.db.client;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import taltedex.eh.com.datalibrary.db.greendao.DaoMaster;
import taltedex.eh.com.datalibrary.db.greendao.DaoSession;
import taltedex.eh.com.datalibrary.db.greendao.EHSQLiteOpenHelper;

public class DBManager {

    static private DaoSession daoSession;

    static private DBManager dbManager = new DBManager();

    /**
     * This field has no initializer, so the handler assigned while the dbManager field above is
     * built during class initialization is kept.
     */
    static private Handler dbHandler;

    public DBManager() {
        initDBManager();
    }

    static public DaoSession getDaoInstance() {
        return daoSession;
    }


    static public DBManager getInstance() {
        return dbManager;
    }

    private void initDBManager(){
        HandlerThread dbThread = new HandlerThread("db_thread");
        dbThread.start();
        // 在子线程的消息队列上执行数据库请求
        dbHandler = new Handler(dbThread.getLooper()){

            @Override
            public void handleMessage(Message msg) {
                DBRequest dbRequest = (DBRequest)msg.obj;
                dbRequest.dbOperation();
            }
        };
    }

    static public void sendDBRequest(DBRequest request){
        // Messages run in send order on db_thread, so no two requests ever run at the same time.
        Message msg = Message.obtain(dbHandler);
        msg.obj = request;
        dbHandler.sendMessage(msg);
    }

    static public void setupDatabase(Context ctx) {
        EHSQLiteOpenHelper helper = new EHSQLiteOpenHelper(ctx, "eh_taltedex.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

}
