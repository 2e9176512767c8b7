package com.dallenia.safepath.homebase.data.exception

/** No home router answered the discovery broadcast. */
class NoHWFoundException : Exception("No HomeBase found")
