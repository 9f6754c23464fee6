/*
 * Kotlin one-argument lambda, shared through INSTANCE, that turns a t01 into text made of its key,
 * '=' and its value.
 */
package format;

import com.yandex.mobile.ads.impl.t01;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class EntryToString extends Lambda implements Function1 {
   public static final EntryToString INSTANCE = new EntryToString();

   public EntryToString() {
      super(1);
   }

   // Formats an entry as "key=value".
   @Override
   public final Object invoke(Object o) {
      // Any argument that is not a t01 throws ClassCastException here.
      t01 it = (t01) o;
      StringBuilder sb = new StringBuilder();
      sb.append(it.getKey());
      sb.append('=');
      sb.append(it.getValue());
      return sb.toString();
   }
}
