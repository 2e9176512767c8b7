package com.dallenia.safepath.family.core.data.model;

/** Why a pick-me-up request can't be sent, or Available when it can. */
public enum DraleTorUnavailableType {
    Available,
    NoAdultMembers,
    RequestAlreadyInProgress
}
