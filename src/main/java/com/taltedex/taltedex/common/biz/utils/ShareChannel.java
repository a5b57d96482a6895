package com.taltedex.taltedex.common.biz.utils;

/**
 * The ways a web page can ask to share the baby dust invitation: by link, by text or by email.
 */
public enum ShareChannel {
    ShareTheBabyDustByLink("ShareTheBabyDustByLink"),
    ShareTheBabyDustByText("ShareTheBabyDustByText"),
    ShareTheBabyDustByEmail("ShareTheBabyDustByEmail");

    private final String text;

    ShareChannel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
