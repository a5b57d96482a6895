package com.taltedex.taltedex.common.biz.utils.support

/** Failure of a pack stage; [stage] names the stage and is also the message. */
internal class SupportDbPackException(val stage: String, cause: Throwable) : Exception(stage, cause)
