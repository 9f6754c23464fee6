/*
 * A java.util.TimerTask whose run makes three calls on fields of the wrapped timer, always in the
 * same order.
 */
package app.timer;

import com.ironsource.lifecycle.timer.a_2;

import java.util.TimerTask;

public final class LifecycleTimerTask extends TimerTask {

	public final a_2 timer;


	public LifecycleTimerTask(a_2 timer) {
		this.timer = timer;
	}


	@Override
	public void run() {
		timer.a.b(timer.f);
		timer.c.b();
		timer.b.run();
	}
}
