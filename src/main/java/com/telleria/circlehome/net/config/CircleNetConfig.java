package com.telleria.circlehome.net.config;

import java.io.Serializable;

/** Base of the objects the app keeps in sync with the Circle server. */
public class CircleNetConfig implements Serializable {
    private static final long serialVersionUID = 1L;
}
