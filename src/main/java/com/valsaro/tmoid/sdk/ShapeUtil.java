/*
 * Reports whether Shape is enabled by combining a flag that starts true with a check that the
 * current configuration environment is pre-production, production or staging2. The constructor
 * injects the state holder through the Dagger component, and the environment check needs that
 * holder.
 */
package com.valsaro.tmoid.sdk;

import com.valsaro.tmoid.sdk.impl.configuration.ConfigurationEnvironments;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import javax.inject.Inject;
import javax.inject.Singleton;

/*
 * Helper class to check if the Shape is enabled
 */
@Singleton
public class ShapeUtil {
   private boolean isShapeEnabled = true;

   @Inject
   public ShapeUtil() {
     Injection.instance().getComponent().inject(this);
   }

   @Inject
   IAMAgentStateHolder iamAgentStateHolder;

   public boolean isShapeEnabled() {
      return isShapeEnabled && isShapeSupportEnvironment();
   }

   private boolean isShapeSupportEnvironment() {
      // Reads the environment up to three times, once per comparison; any other environment,
      // including null, returns false.
      if (iamAgentStateHolder.getConfiguration(false).getConfigurationEnvironment() == ConfigurationEnvironments.PRE_PROD ||
              iamAgentStateHolder.getConfiguration(false).getConfigurationEnvironment() == ConfigurationEnvironments.PRODUCTION ||
              iamAgentStateHolder.getConfiguration(false).getConfigurationEnvironment() == ConfigurationEnvironments.STAGING2) {
         return  true;
      } else {
         return  false;
      }
   }
}
