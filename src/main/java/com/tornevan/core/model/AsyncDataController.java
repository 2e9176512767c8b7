package com.tornevan.core.model;

/**
 * A DataController for data that loads in the background (AsyncData subclasses).
 */
public abstract class AsyncDataController extends DataController {
}
