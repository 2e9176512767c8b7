/*
 * Repository exception that also carries a mutable integer error code.
 */
package com.valsaro.familycontrols.exception

import com.dallenia.safepath.family.core.exception.RepositoryException

class TmobileRepositoryException(throwable: Throwable, var errorCode: Int) : RepositoryException(throwable)
