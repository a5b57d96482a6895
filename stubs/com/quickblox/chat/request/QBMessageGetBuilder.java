// Stand-in for the QuickBlox SDK: paging and order of a dialog's message history request.
package com.quickblox.chat.request;

import com.quickblox.core.request.QBRequestGetBuilder;

public class QBMessageGetBuilder extends QBRequestGetBuilder {
}
