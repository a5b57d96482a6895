// Stand-in for Matisse (com.zhihu.matisse): the current selection spec; the album loaders list only its MIME types.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;

import java.util.EnumSet;
import java.util.Set;

public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet = EnumSet.allOf(MimeType.class);
    public boolean showSingleMediaType;
    public CaptureStrategy captureStrategy;

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        INSTANCE.mimeTypeSet = EnumSet.allOf(MimeType.class);
        INSTANCE.showSingleMediaType = false;
        INSTANCE.captureStrategy = null;
        return INSTANCE;
    }
}
