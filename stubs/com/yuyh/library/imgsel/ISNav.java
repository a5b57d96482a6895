// Stand-in for ImageSelector (com.yuyh.library.imgsel): the library's navigator, which holds the
// image loader its picker screens use. No loader is ever set here, so removing it leaves nothing
// to drop.
package com.yuyh.library.imgsel;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();

    private ISNav() {
    }

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void removeLoader() {
    }
}
