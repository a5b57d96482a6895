/*
 * Callback taking no arguments, so a click reports no position or item.
 */
package taltedex.eh.com.home.adapter.bbttable;

public interface OnItemClickListener {

    void onItemClick();

}
