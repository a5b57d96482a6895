/*
 * Mutable event wrapping one string; the no-argument constructor leaves it null until
 * setOnResumeFinish assigns it, while the other constructor sets it at once.
 */
package taltedex.eh.com.consultation.event;

public class ChatResumeFinish {
    private String onResumeFinish;

    public ChatResumeFinish() {
    }

    public String getOnResumeFinish() {
        return onResumeFinish;
    }

    public void setOnResumeFinish(String onResumeFinish) {
        this.onResumeFinish = onResumeFinish;
    }

    public ChatResumeFinish(String onResumeFinish) {
        this.onResumeFinish = onResumeFinish;
    }
}
