package com.valsaro.tmoid.sdk;

import dagger.a_2;
import dagger.internal.MembersInjectors;
import dagger.internal.b;

public final class ShapeUtil_Factory implements b<ShapeUtil> {
  private final a_2<ShapeUtil> shapeUtilMembersInjector;
  
  public ShapeUtil_Factory(a_2<ShapeUtil> shapeUtilMembersInjector) {
    this.shapeUtilMembersInjector = shapeUtilMembersInjector;
  }

  @Override
  public ShapeUtil get() {
    // The constructor has already run injection through Injection.instance(); this instance then
    // goes to the members injector as well.
    return MembersInjectors.a(shapeUtilMembersInjector, new ShapeUtil());
  }

  public static b<ShapeUtil> create(a_2<ShapeUtil> shapeUtilMembersInjector) {
    return new ShapeUtil_Factory(shapeUtilMembersInjector);
  }
}
