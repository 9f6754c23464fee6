/*
 * Works out when the next local calendar day begins and tells the registered listeners when that
 * moment has passed. The pending moment is held as a SignatureTimer built from a session time
 * stamp, kept in the settings prefs so it survives restarts. Each refreshDay() call checks the
 * timer; once it is ready or absent, it schedules the next midnight, stores it and notifies every
 * listener.
 */
package app.session;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.game2.GameData;

import game.core.SignatureTimer;
import game.core.TimeStamp;

/**
 * Tracks when the next day starts and notifies the listeners once it has begun.
 * ----------------------------------------
 */
public final class DailyEvents {

    public interface DayChangeListener {
        void onDayChanged();
    }

    public DayChangeListener[] listeners = new DayChangeListener[0];

    public SignatureTimer nextDayStart;

    public DailyEvents() {
        // Restores the stored timer; with no saved value nextDayStart stays null, so the first
        // refreshDay() fires the listeners at once.
        String info = GameData.getInstance().getSettings().prefs.getString("DailyEvents_NEXT_DAY_START_AT", null);

        if (info != null) {
            nextDayStart = SignatureTimer.parse(info);
        }
    }

    public final void refreshDay() {

        TimeStamp stamp = GameData.getInstance().getSessionThrottled(1000L);
        if (nextDayStart == null || nextDayStart.isReady(stamp)) {

            // Schedule the start of the coming day.
            try {
                stamp = GameData.getInstance().getSessionThrottled(500L);
                DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
                Calendar calendar = Calendar.getInstance();
                // Formatting tomorrow's date as yyyy/MM/dd and parsing it back drops the time,
                // giving local midnight; at 22:30 the delay is 5,400,000 ms.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                String currDate = dateFormat.format(calendar.getTime());
                Date next = dateFormat.parse(currDate);

                long time = next.getTime() - (new Date()).getTime();
                nextDayStart = new SignatureTimer(stamp, time);
            } catch (Exception e) {
                // ignore this
                nextDayStart = null;
            }

            // Trigger the refresh event.
            if (nextDayStart != null) {

                GameData.getInstance().getSettings().prefs.putString("DailyEvents_NEXT_DAY_START_AT", nextDayStart.toString());

                // Listeners run in array order on the calling thread.
                for (DayChangeListener listener : listeners) {
                    listener.onDayChanged();
                }
            }
        }
    }
}
