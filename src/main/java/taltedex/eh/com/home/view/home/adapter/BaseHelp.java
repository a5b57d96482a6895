/*
 * Adds nothing to EventHelp; TitleAda uses it for show and click tracking.
 */
package taltedex.eh.com.home.view.home.adapter;

import com.taltedex.taltedex.common.biz.utils.EventHelp;

public class BaseHelp extends EventHelp {

}
