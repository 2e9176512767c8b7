/*
 * Declares an empty marker interface for the device list contract.
 */
package app.family.devices

interface DeviceListContract
