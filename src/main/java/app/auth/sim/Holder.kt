/*
 * Wraps one read-only value. Because of out T, a Holder<Sub> can be used as a Holder<Super>.
 */
package app.auth.sim

class Holder<out T>(@JvmField val value: T)
