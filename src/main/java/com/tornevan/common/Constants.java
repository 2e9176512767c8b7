package com.tornevan.common;

/**
 * Base of the app's constants classes (com.telleria.circlehome.Constants extends it); the shared
 * part declares no constants of its own.
 */
public class Constants {
}
