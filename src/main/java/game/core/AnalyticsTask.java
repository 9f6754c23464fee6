/*
 * One deferred analytics or storage action, chosen by an int code. Code 0 sets the Firebase
 * analytics user id. Code 1 runs a code-2 task inline and drops any Exception it raises. Code 2
 * writes payload to the Crashlytics log. Any other code overwrites the local
 * purchaseValidator.json with payload.
 */
package game.core;

import com.badlogic.gdx.Gdx;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class AnalyticsTask implements Runnable {
   public final int action;
   public final String payload;

   @Override
   public final void run() {
      switch(this.action) {
         case 0:
            String userId = this.payload;
            FirebaseEventSink.getInstance().analytics.setUserId(userId);
            break;
         case 1:
            String message = this.payload;
            AnalyticsTask logTask = new AnalyticsTask(message, 2);

            try {
               logTask.run();
            } catch (Exception e) {
            }
            break;
         case 2:
            String crashMessage = this.payload;
            FirebaseCrashlytics.getInstance().log(crashMessage);
            break;
         default:
            String validatorData = this.payload;

            try {
               // false means overwrite rather than append; write errors are only printed.
               Gdx.files.local("purchaseValidator.json").writeString(validatorData, false);
            } catch (Throwable e) {
               e.printStackTrace();
            }
      }
   }

   /**
    * Note the argument order: payload first, then the action code.
    */
   public AnalyticsTask(String payload, int action) {
      this.action = action;
      this.payload = payload;
   }
}
