// Stand-in for ImageSelector (com.yuyh.library.imgsel.common): shows the image at path in an
// ImageView.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
