// Stand-in for Matisse (com.zhihu.matisse.internal.entity): where a captured photo would be
// stored (public or private, through the given FileProvider authority).
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
