/*
 * Wraps a single BaseApplication, set once by the constructor and publicly readable.
 */
package app.resources;

public final class ConfigHolder {

   public final BaseApplication config;

   public ConfigHolder(BaseApplication config) {
      this.config = config;
   }
}
