/*
 * A JSONObject subtype that declares no members of its own.
 */
package com.valsaro.tmoid.sdk.impl.util;

import org.json.JSONObject;

public class ConsumerProfile extends JSONObject {
}
