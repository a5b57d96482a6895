/*
 * Carries a test type and an India-onboarding flag; the one-argument constructor leaves
 * isIndiaOnboarding at its default false.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 弹出上传测试结果的消息
 */
public class UploadTestEvent {

    public UploadTestEvent(int testType) {
        this.testType = testType;
    }

    public UploadTestEvent(int testType,boolean isIndiaOnboarding) {
        this.testType = testType;
        this.isIndiaOnboarding=isIndiaOnboarding;
    }
    public boolean isIndiaOnboarding;

    public int testType;


}
