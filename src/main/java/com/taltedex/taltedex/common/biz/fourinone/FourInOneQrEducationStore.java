package com.taltedex.taltedex.common.biz.fourinone;

/**
 * Four persisted boolean flags, each with a getter and setter pair.
 */
public interface FourInOneQrEducationStore {
    boolean getEligible();

    void setEligible(boolean z);

    boolean getWelcomeChoiceCompleted();

    void setWelcomeChoiceCompleted(boolean z);

    boolean getPairingStarted();

    void setPairingStarted(boolean z);

    boolean getHandled();

    void setHandled(boolean z);
}
