/*
 * Holds a singleton set of boolean flags that other code sets as device and processing events
 * happen, plus an optional IUpload callback that is told when a log upload is wanted.
 * setAutoUploadLogEvent sends AUTO and setConnectBLE(false) sends EXCEPTION, in both cases only
 * when a callback has been set. The other setters just record flags; isTrigger combines four of
 * them, and reset clears them all.
 */
package taltedex.eh.com.utillibrary.log;

public class LogTrigger {

    enum LogTriggerType {
        BLE,//蓝牙设备上传
        LH//LH上传
    }

    /**
     * Receives upload requests; callBack gets one of the int codes below, and LogTrigger itself
     * passes only AUTO or EXCEPTION.
     */
    public interface IUpload {
        int AUTO = 0;//自动上传
        int EXCEPTION = 1;//异常上传
        int MANUAL = 2;//手动上传


        void callBack(int type);
    }

    private static volatile LogTrigger instance;
    private IUpload uploadEvent;
    private LogTriggerType type = LogTriggerType.BLE;

    private boolean connectBLE;//设备连接
    private boolean sendTempInstruction;//发送测量指令
    private boolean tempDateDistanceError;//温度日期间隔异常
    private boolean tempError;//温度测量触发

    private boolean isFWVersion;//设备升级触发
    private boolean recordConvertError;//Record转化异常
    private boolean algorithmError;//算法调用异常


    private LogTrigger() {
        AppLog.i("LogTrigger初始化");
    }


    public static LogTrigger getInstance() {
        if (instance == null) {
            synchronized (LogTrigger.class) {
                if (instance == null) {
                    instance = new LogTrigger();
                }
            }
        }
        return instance;
    }

    public void setAutoUploadLogEvent() {
        if (uploadEvent != null) {
            uploadEvent.callBack(IUpload.AUTO);
        }
    }

    /**
     * Sends EXCEPTION on every call with false, including repeated ones; true only stores the
     * flag.
     */
    public void setConnectBLE(boolean connectBLE) {
        this.connectBLE = connectBLE;
        if (uploadEvent != null && !connectBLE) {
            uploadEvent.callBack(IUpload.EXCEPTION);
        }
    }

    public boolean isAlgorithmError() {
        return algorithmError;
    }

    public boolean isRecordConvertError() {
        return recordConvertError;
    }

    public void setSendTempInstruction(boolean sendTempInstruction) {
        this.sendTempInstruction = sendTempInstruction;
    }

    public void setTempDateDistanceError(boolean tempDateDistanceError) {
        this.tempDateDistanceError = tempDateDistanceError;
    }

    public void setTempError(boolean tempError) {
        this.tempError = tempError;
    }

    public void setFWVersionr(boolean FWVersion) {
        isFWVersion = FWVersion;
    }

    public void setRecordConvertError(boolean recordConvertError) {
        if (recordConvertError){
            AppLog.i("已触发Record转化异常:" + recordConvertError);
        }
        this.recordConvertError = recordConvertError;
    }

    public void setType(LogTriggerType type) {
        this.type = type;
    }

    public void setUploadEvent(IUpload uploadEvent) {
        this.uploadEvent = uploadEvent;
    }

    /**
     * True when the temperature instruction has not been sent, or when the date-gap, temperature
     * or firmware flag is set; right after reset every flag is false, so it returns true.
     */
    public boolean isTrigger() {
        AppLog.i("当前Trigger状态" + "   sendTempInstruction = " + sendTempInstruction + "  tempDateDistanceError = " + tempDateDistanceError + "  tempError = " + tempError + "  isFWVersion = " + isFWVersion);
        return !sendTempInstruction || tempDateDistanceError || tempError || isFWVersion;
    }

    /**
     * Clears every flag but keeps uploadEvent and type.
     */
    public void reset(){
        connectBLE = false;
        tempDateDistanceError = false;
        tempError = false;
        sendTempInstruction = false;
        isFWVersion = false;
        recordConvertError = false;
        algorithmError = false;

    }

    public void setAlgorithmError(boolean algorithmError) {
        if(algorithmError){
            AppLog.i("已触发算法调用异常" + ":" +algorithmError);
        }
        this.algorithmError = algorithmError;
    }
}
