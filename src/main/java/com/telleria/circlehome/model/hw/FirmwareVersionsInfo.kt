package com.telleria.circlehome.model.hw

/** The firmware part versions that the router reports (updater, firmware, database) and its update priority. */
data class FirmwareVersionsInfo(
    val updater: String,
    val firmware: String,
    val database: String,
    val priority: String
)
