/*
 * Declares ten environment names as enum constants, carrying no extra data.
 */
package app.environment

enum class Environment2{
    PROD,

    PPD,

    PPD2,

    STAGING,

    STAGING2,

    PLAB01,

    ILAB01,

    QLAB07,

    QLAB06,

    QLAB01
}
