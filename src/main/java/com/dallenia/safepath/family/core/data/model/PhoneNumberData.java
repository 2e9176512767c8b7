package com.dallenia.safepath.family.core.data.model;

import b.l.g.a.i;

/**
 * Device data that carries the device's phone number.
 */
public interface PhoneNumberData
{
    i getPhoneNumber();
}
