/*
 * Sends one tracker request as a Runnable. run reads the parameter list and the method string from
 * the tracker's b field and sends them to url through the network helper that matches the method.
 * When b.f() is true it logs the response status code under the EventsTracker tag.
 */
package app.events;

import android.util.Log;
import android.util.Pair;

import com.ironsource.eventsTracker.b_2;
import com.ironsource.network.d;
import com.ironsource.network.e;

import java.util.ArrayList;

public final class EventSendTask implements Runnable {
    public final b_2 tracker;
    public final String url;

    public EventSendTask(b_2 tracker, String url) {
        this.tracker = tracker;
        this.url = url;
    }

    public void run() {
        try {
            e response = new e();
            ArrayList<Pair<String, String>> postParams = this.tracker.b.d();
            // A method string other than POST or GET sends nothing and logs the status of a
            // freshly built e.
            if ("POST".equals(this.tracker.b.e())) {
                response = d.b(this.tracker.b.b(), this.url, postParams);
            } else if ("GET".equals(this.tracker.b.e())) {
                response = d.a(this.tracker.b.b(), this.url, postParams);
            }

            String message = "response status code: " + response.a;
            if (this.tracker.b.f()) {
                Log.d("EventsTracker", message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
