/*
 * Holds a primary and a secondary I18NBundle plus a file resolver, and looks up strings by key in
 * either bundle.
 */
package app.locale;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ObjectMap;

public final class LocaleBundles {
   public static LocaleBundles instance;
   public I18NBundle bundle;
   public String locale;
   public ObjectMap<String, String> cache;
   public I18NBundle secondaryBundle;
   public FileHandleResolver resolver;

   public LocaleBundles(InternalFileHandleResolver resolver) {
      this.resolver = resolver;
   }

   /**
    * Both getters read bundle fields that the constructor leaves null, so those fields must be
    * assigned before any lookup or the call throws NullPointerException.
    */
   public final String getPrimaryString(String key) {
      return this.bundle.get(key);
   }

   public final String getSecondaryString(String key) {
      return this.secondaryBundle.get(key);
   }
}
