/*
 * Thirteen transport modes, including car driver and passenger, plus INVALID, NOT_CAR and OTHER.
 */
package transport.mode;

public enum  TransportMode {
    CAR,
    CAR_DRIVER,
    CAR_PASSENGER,
    TRAIN,
    BUS,
    BICYCLE,
    FOOT,
    MOTORCYCLE,
    TRANSIT,
    FLIGHT,
    INVALID,
    NOT_CAR,
    OTHER
}
