package com.taltedex.pulse.sdk.internal

/** [PulseLogging] that hands each line to the host's [PulseLogSink.delegate]; silent while none is set. */
internal class PrintLogger : PulseLogging {
    override fun log(level: PulseLogLevel, message: String) {
        PulseLogSink.delegate?.invoke(level, message)
    }
}
