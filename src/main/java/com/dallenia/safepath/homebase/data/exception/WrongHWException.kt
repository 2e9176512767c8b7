package com.dallenia.safepath.homebase.data.exception

/** A device answered the discovery broadcast, but not with a home router's pong. */
class WrongHWException : Exception("Wrong hardware answered")
