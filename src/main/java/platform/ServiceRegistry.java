/*
 * Creates the shared FirebaseEventSink once per process, publishes it as EventBus.sink, and
 * registers message handlers under string keys.
 */
package platform;

import com.applovin.exoplayer2.m.t_2;
import com.match.three.game.AndroidLauncher;

import java.util.HashMap;

import game.core.EventBus;
import game.core.FirebaseEventSink;
import messaging.MessageHandler;

public final class ServiceRegistry {

    /**
     * Keys are message names; putting the same key again replaces the earlier handler.
     */
    public HashMap handlers = new HashMap();

    public ServiceRegistry(AndroidLauncher activity) {
        // Locking on the class lets concurrent constructors create only one sink.
        synchronized (FirebaseEventSink.class) {
            if (FirebaseEventSink.instance == null) {
                EventBus.sink = FirebaseEventSink.instance = new FirebaseEventSink(activity);
            }
        }
        handlers.put("update.refresh.rate", new MessageHandler());
        handlers.put("tost", new MessageHandler());
        handlers.put("adjust.event", new t_2(15));
        handlers.put("crash.log", new t_2(14));
    }
}
