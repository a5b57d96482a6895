// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): told when the header's finish animation is over.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
