/*
 * Lists the five values an Account status can hold; Account compares them with ==.
 */
package com.dallenia.safepath.family.core.data.model;

public enum AccountStatus
{
    ACTIVE,
    EXPIRED,
    PENDING_CANCELATION,
    PENDING_REGISTRATION,
    WAITING_CONFIRMATION
}
