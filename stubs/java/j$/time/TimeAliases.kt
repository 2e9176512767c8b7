// Stand-ins for the desugared-library names j$.time.* that the Kotlin code imports: each is the JDK's java.time type under that name.
package `j$`.time

typealias Duration = java.time.Duration
typealias LocalDate = java.time.LocalDate
typealias LocalDateTime = java.time.LocalDateTime
typealias ZoneId = java.time.ZoneId
typealias ZoneOffset = java.time.ZoneOffset
typealias ZonedDateTime = java.time.ZonedDateTime
