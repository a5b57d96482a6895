// Stand-in for Matisse (com.zhihu.matisse): puts the chosen media types into the shared
// SelectionSpec, which AlbumCollection's query reads. The album list holds only the chosen types
// whatever showSingleMediaType says, and the capture strategy is taken but nothing is captured.
package com.zhihu.matisse;

import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.Set;

public final class SelectionCreator {
    SelectionCreator(Set<MimeType> mimeTypes) {
        SelectionSpec.mimeTypeSet = mimeTypes;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }
}
