package com.dallenia.safepath.family.core.data.model;

/**
 * Operating system of a smartphone. Registration sends the name of the constant.
 */
public enum DevicePlatform
{
    Android,
    iOS
}
