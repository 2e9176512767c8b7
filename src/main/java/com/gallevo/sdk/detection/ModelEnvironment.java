package com.gallevo.sdk.detection;

/**
 * Where a detector model that classified a trip ran: on the phone (Client) or on the server
 * (Server, a prediction fetched after the trip).
 */
public enum ModelEnvironment {
    Client,
    Server
}
