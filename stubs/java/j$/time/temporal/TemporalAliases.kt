// Stand-ins for the desugared-library names j$.time.temporal.* that the Kotlin code imports: each is the JDK's java.time.temporal type under that name.
package `j$`.time.temporal

typealias ChronoUnit = java.time.temporal.ChronoUnit
typealias TemporalAdjusters = java.time.temporal.TemporalAdjusters
typealias WeekFields = java.time.temporal.WeekFields
