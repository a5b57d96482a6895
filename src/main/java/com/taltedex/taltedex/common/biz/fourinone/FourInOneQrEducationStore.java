/*
 * Declares a contract for reading and writing four independent boolean flags, each through a
 * getter and a matching setter; implementations decide where the values live.
 */
package com.taltedex.taltedex.common.biz.fourinone;

public interface FourInOneQrEducationStore {
    boolean getEligible();

    void setEligible(boolean eligible);

    boolean getWelcomeChoiceCompleted();

    void setWelcomeChoiceCompleted(boolean completed);

    boolean getPairingStarted();

    void setPairingStarted(boolean started);

    boolean getHandled();

    void setHandled(boolean handled);
}
