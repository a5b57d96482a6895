// Stand-in for RWidgetHelper (com.ruffian.library.widget): a view whose background is painted by its helper.
package com.ruffian.library.widget.iface;

import com.ruffian.library.widget.helper.RBaseHelper;

public interface RHelper {
    RBaseHelper getHelper();
}
