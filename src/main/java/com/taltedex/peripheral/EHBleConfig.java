/*
 * Holds one process-wide Writer that Logger writes to; while it is null, nothing is logged.
 */
package com.taltedex.peripheral;

import java.io.Writer;

public class EHBleConfig {

    private static Writer writer;

    public static Writer getWriter() {
        return writer;
    }

    public static void setWriter(Writer writer) {
        EHBleConfig.writer = writer;
    }
}
