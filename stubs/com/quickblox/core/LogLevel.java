// Stand-in for the QuickBlox SDK: how much the SDK logs.
package com.quickblox.core;

public enum LogLevel {
    NOTHING, DEBUG
}
