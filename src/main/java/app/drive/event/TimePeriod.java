/*
 * Declares three constants, ordered Period1 to Period3, with no fields or methods.
 */
package app.drive.event;

public enum TimePeriod {
    Period1,

    Period2,

    Period3,
}
