/*
 * Declares an empty internal class with no members.
 */
package app.log

internal class LogTags
