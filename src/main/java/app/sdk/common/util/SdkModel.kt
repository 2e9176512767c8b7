package app.sdk.common.util

/** Marks a class that the SDK reads and writes as JSON. */
interface SdkModel
