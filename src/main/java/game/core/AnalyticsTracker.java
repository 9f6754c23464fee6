/*
 * Holds the process-wide RevenueTracker. Until code assigns another implementation, such as
 * AdjustRevenueTracker, revenue calls only print a line through Gdx.app.log under the Firebase
 * tag.
 */
package game.core;

import com.badlogic.gdx.Gdx;

public final class AnalyticsTracker {
   public static RevenueTracker tracker = new LogTracker();

   public static final class LogTracker implements RevenueTracker {
      @Override
      public final void trackRevenue(float amount, String eventName, String currency) {
         Gdx.app.log("Firebase", "tracking event: " + eventName + " ,with rev: " + amount + " " + currency);
      }
   }

   public interface RevenueTracker {
      void trackRevenue(float amount, String eventName, String currency);
   }
}
