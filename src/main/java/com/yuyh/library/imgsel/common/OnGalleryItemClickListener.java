package com.yuyh.library.imgsel.common;

/**
 * Implemented by the preview screen to handle a page's check toggle and a tap on its image.
 */
public interface OnGalleryItemClickListener {

    /**
     * 切换图片选中状态
     *
     * @param position
     * @param path
     * @return 1 表示已切换，0 表示路径为空
     */
    int onCheckedClick(int position, String path);

    /**
     * 点击图片
     *
     * @param position
     * @param path
     */
    void onImageClick(int position, String path);
}
