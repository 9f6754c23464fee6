/*
 * Bridges an Android bound-service connection to a blocking queue. When the service connects, its
 * binder is wrapped as an OpenDeviceIdentifierService and put on binderQueue, where a caller can
 * take it. On disconnect the queue is emptied.
 */
package device.identifier;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;

public final class IdentifierServiceConnection implements ServiceConnection {

   /**
    * Raw-typed handoff queue with no capacity limit, so put here does not wait for space.
    */
   @NonNull
   public final LinkedBlockingQueue binderQueue;

   public IdentifierServiceConnection() {
      this.binderQueue = new LinkedBlockingQueue();
   }

   @Override
   public final void onServiceConnected(@NonNull ComponentName name, @NonNull IBinder binder) {
      try {
         int DEFAULT_FLAG = OpenDeviceIdentifierService.OpenDeviceIdentifierServiceStub.DEFAULT_FLAG;
         OpenDeviceIdentifierService openDeviceIdentifierService = null;
         if (binder != null) {
            // A binder in the same process returns its own local object, which is used directly;
            // otherwise calls go through a proxy that marshals them across the binder.
            IInterface localInterface = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            if (localInterface != null && localInterface instanceof OpenDeviceIdentifierService) {
               openDeviceIdentifierService = (OpenDeviceIdentifierService) localInterface;
            } else {
               openDeviceIdentifierService = new OpenDeviceIdentifierService.OpenDeviceIdentifierServiceStub.OpenDeviceIdentifierServiceProxy(binder);
            }
         }

         this.binderQueue.put(openDeviceIdentifierService);
      } catch (Exception e) {
      }

   }

   @Override
   public final void onServiceDisconnected(@NonNull ComponentName name) {
      try {
         // Drops any handle not yet taken, so a later take waits for a fresh connection.
         this.binderQueue.clear();
      } catch (UnsupportedOperationException e) {
      }

   }
}
