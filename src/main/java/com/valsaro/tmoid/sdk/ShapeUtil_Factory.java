/*
 * Dagger factory that builds a ShapeUtil with new, whose constructor runs component injection, and
 * then applies the held members injector to that instance.
 */
package com.valsaro.tmoid.sdk;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

public final class ShapeUtil_Factory implements Factory<ShapeUtil> {
  private final MembersInjector<ShapeUtil> shapeUtilMembersInjector;
  
  public ShapeUtil_Factory(MembersInjector<ShapeUtil> shapeUtilMembersInjector) {
    this.shapeUtilMembersInjector = shapeUtilMembersInjector;
  }

  @Override
  public ShapeUtil get() {
    // The returned instance has its iamAgentStateHolder set from the members injector's provider.
    return MembersInjectors.injectMembers(shapeUtilMembersInjector, new ShapeUtil());
  }

  public static Factory<ShapeUtil> create(MembersInjector<ShapeUtil> shapeUtilMembersInjector) {
    return new ShapeUtil_Factory(shapeUtilMembersInjector);
  }
}
