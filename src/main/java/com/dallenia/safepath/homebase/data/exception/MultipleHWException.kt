package com.dallenia.safepath.homebase.data.exception

/** More than one home router answered the discovery broadcast. */
class MultipleHWException : Exception("More than one HomeBase answered")
