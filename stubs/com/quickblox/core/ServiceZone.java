// Stand-in for the QuickBlox SDK: which server set the SDK talks to.
package com.quickblox.core;

public enum ServiceZone {
    AUTO, DEVELOPMENT, STAGE, PRODUCTION
}
