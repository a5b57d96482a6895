/*
 * Holds an app's icon drawable, display name, package name and launch class name as plain
 * properties with getters and setters. There are no checks or defaults, so every field stays null
 * until it is set.
 */
package taltedex.eh.com.chart.view.share;

import android.graphics.drawable.Drawable;

public class AppInfo {

    private Drawable appIcon;

    private String appName;

    private String launchClassName;

    private String pkgName;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getLaunchClassName() {
        return launchClassName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLaunchClassName(String launchClassName) {
        this.launchClassName = launchClassName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
