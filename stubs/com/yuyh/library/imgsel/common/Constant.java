// Stand-in for ImageSelector (com.yuyh.library.imgsel.common): the paths selected in the preview.
package com.yuyh.library.imgsel.common;

import java.util.ArrayList;

public class Constant {
    public static ArrayList<String> imageList = new ArrayList<>();
}
