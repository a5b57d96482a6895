/*
 * Carries an OS type string and an int device type for a version check request; the constructor
 * sets both and the setters can replace them.
 */
package taltedex.eh.com.datalibrary.http.postreq;

public class CheckVersionReq {

    private String OSType;
    private int DevType;

    public CheckVersionReq(String OSType, int devType) {
        this.OSType = OSType;
        DevType = devType;
    }

    public int getDevType() {
        return DevType;
    }

    public void setDevType(int devType) {
        DevType = devType;
    }

    public String getOSType() {
        return OSType;
    }

    public void setOSType(String OSType) {
        this.OSType = OSType;
    }

}
