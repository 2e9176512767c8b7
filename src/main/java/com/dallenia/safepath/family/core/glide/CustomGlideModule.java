/*
 * Configures the app's Glide instance so that a UISafeZone object can be passed directly as an
 * image model, with its bytes streamed through the SafeZoneImageLoader factory.
 */
package com.dallenia.safepath.family.core.glide;

import android.content.Context;

import app.image.cache.SafeZoneImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.dallenia.safepath.family.core.data.model.UISafeZone;

import java.io.InputStream;

public class CustomGlideModule extends AppGlideModule {
   @Override
   public boolean isManifestParsingEnabled() {
      // Returning false stops Glide from also scanning the manifest for older-style modules.
      return false;
   }

   @Override
   public void registerComponents(Context context, Glide glide, Registry registry) {
      // Safe zone images are loaded through their own model loader
      registry.append(UISafeZone.class, InputStream.class, new SafeZoneImageLoader.SafeZoneImageLoaderFactory());
   }
}
