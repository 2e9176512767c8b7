package com.dallenia.safepath.family.core.data.model;

/**
 * What the account's user name is: an e-mail address or a phone number.
 */
public enum UsernameType
{
    EMAIL,
    PHONE_NUMBER
}
