/*
 * Declares an empty open class whose instances serve as monitors for synchronized blocks, as in
 * EnvironmentChangeSuccessConsumer.
 */
package app.debug.environment

open class EnvironmentLock
