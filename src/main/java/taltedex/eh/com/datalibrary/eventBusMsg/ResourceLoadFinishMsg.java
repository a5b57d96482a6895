/*
 * Carries one load-finished flag, set by the constructor and changeable through setLoadFinish; the
 * constructor always overwrites the field's initial false.
 */
package taltedex.eh.com.datalibrary.eventBusMsg;

/**
 * 本地资源文件准备成功的msg
 */
public class ResourceLoadFinishMsg {
    private boolean isLoadFinish = false;

    public ResourceLoadFinishMsg(boolean isLoadFinish) {
        this.isLoadFinish = isLoadFinish;
    }

    public boolean isLoadFinish() {
        return isLoadFinish;
    }

    public void setLoadFinish(boolean loadFinish) {
        isLoadFinish = loadFinish;
    }
}
