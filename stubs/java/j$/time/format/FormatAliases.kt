// Stand-ins for the desugared-library names j$.time.format.* that the Kotlin code imports: each is the JDK's java.time.format type under that name.
package `j$`.time.format

typealias DateTimeFormatterBuilder = java.time.format.DateTimeFormatterBuilder
