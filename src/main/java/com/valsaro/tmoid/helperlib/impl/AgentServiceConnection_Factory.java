/*
 * Dagger factory whose single enum INSTANCE builds a new AgentServiceConnection on each get; the
 * constructor then injects itself.
 */
package com.valsaro.tmoid.helperlib.impl;

import dagger.internal.Factory;

public enum AgentServiceConnection_Factory implements Factory<AgentServiceConnection> {
  INSTANCE;

  @Override
  public AgentServiceConnection get() {
    return new AgentServiceConnection();
  }

  public static Factory<AgentServiceConnection> create() {
    return INSTANCE;
  }
}
