package com.dallenia.safepath.family.vpn.api.data.model;

/** The kinds of server the local VPN always lets through: the router service, the app's API and the tenant's avatar host. */
public enum HostType {
    CIRCLE_HOST,
    SP_HOST,
    TENANT_HOST
}
