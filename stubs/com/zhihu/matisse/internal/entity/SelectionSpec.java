// Stand-in for Matisse (com.zhihu.matisse.internal.entity): the media types the last
// Matisse.from(..).choose(..) asked for.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;

import java.util.EnumSet;
import java.util.Set;

public final class SelectionSpec {
    public static Set<MimeType> mimeTypeSet = EnumSet.allOf(MimeType.class);

    private SelectionSpec() {
    }
}
