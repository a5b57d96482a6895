/*
 * Singleton holding an application Context set by init, from which getVersion and getVersionCode
 * read this package's PackageInfo. Before init they return "" and 0, and getVersionCode also
 * returns 0 when the package lookup fails.
 */
package taltedex.eh.com.utillibrary.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class XAppInfo {
    private static volatile XAppInfo instance;

    private Context mContext;

    private XAppInfo(){
    }

    public static XAppInfo getInstance() {
        if (instance == null) {
            synchronized (XAppInfo.class) {
                if (instance == null) {
                    instance = new XAppInfo();
                }
            }
        }
        return instance;
    }

    public String getVersion() {
        if (mContext == null) {
            return "";
        }

        PackageManager manager = mContext.getPackageManager();//获取包管理者
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(mContext.getPackageName(), 0);//获取包基本信息
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return info.versionName;
    }

    public int getVersionCode() {
        if (mContext != null) {
            PackageManager manager = mContext.getPackageManager();//获取包管理者
            try {
                PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);//获取包基本信息
                return info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * FileManager1.init() reads its version values through this instance, so they are "" and 0
     * unless this has run first.
     */
    public void init(Context context) {
        this.mContext = context;
    }

}
