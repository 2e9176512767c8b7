package extensions

import app.network.api.error.ErrorType

/**
 * The ErrorType a failure stands for, read the way the repositories read it.
 */
fun Throwable.toErrorType(): ErrorType = b.l.e.x.h.k0(this)
