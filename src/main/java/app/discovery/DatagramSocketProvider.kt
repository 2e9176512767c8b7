/*
 * Declares an open class with no members; Discovery takes one in its constructor.
 */
package app.discovery

open class DatagramSocketProvider
