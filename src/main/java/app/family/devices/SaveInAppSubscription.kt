/*
 * Declares an empty marker interface implemented by the save use case.
 */
package app.family.devices

interface SaveInAppSubscription
