/*
 * Six string fields naming the environment, client, transaction, platform, OS version and SDK
 * version, each tagged with a @c key.
 */
package b.v.t.config.model

import b.l.f.o.c

internal data class ConfigRequest(
    @c("environment")
    val environment: String,
    @c("client_id")
    val clientId: String,
    @c("trans_id")
    val transId: String,
    @c("platform")
    val platform: String,
    @c("os_version")
    val osVersion: String,
    @c("sdk_version")
    val sdkVersion: String
)
