// Stand-in for SwipeRecyclerView 1.x: fills a row's left and right swipe menus by the row's view type.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
