package app.core

import android.content.Context

/**
 * The session's holder that the voice recorder is handed; it keeps the application context it is
 * made with.
 */
class TokenHolder(val context: Context)
