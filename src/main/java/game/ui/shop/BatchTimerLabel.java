/*
 * Runs a leaderboard batch countdown through CountdownLabel, writing the time left in at most two
 * localized units and showing a finished text when it ends. The static formatter is shared:
 * LivesPanel also calls it for lives timers of an hour or more.
 */
package game.ui.shop;

import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.graphics.Color;

import game.core.SignatureTimer;
import app.game2.GameData;

public final class BatchTimerLabel extends CountdownLabel {

    public BatchTimerLabel(SignatureTimer startTime, Color col, m0_2 endCallback) {
        super(startTime, "leaderboard_title_timer", col, "LeaderBoardComp_BATCH_GROUP", endCallback);
    }

    @Override
    public final void formatTime(long millis, StringBuilder sb) {
        formatDuration(sb, millis, "  ");
    }

    /**
     * Clears sb, then writes units from largest to smallest, skipping zero units; mod counts the
     * units written so far, which stops minutes and seconds once two appear. Example: 90061000 ms
     * is 1 day, 1 hour, 1 minute, 1 second, but only the day and hour parts are written, joined by
     * delim.
     */
    public static void formatDuration(StringBuilder sb, long millis, String delim) {
        sb.setLength(0);

        int mod = 0;
        long val;

        // days
        if ((val = millis / 86400000L) > 0) {
            sb.append(val);
            sb.append(GameData.getText("letters_batch_timer_label_days"));
            millis -= val * 86400000L;
            mod++;
        }

        // hours
        if ((val = millis / 3600000L) > 0) {
            if (mod > 0) {
                sb.append(delim);
            }
            sb.append(val);
            sb.append(GameData.getText("letters_batch_timer_label_hours"));
            millis -= val * 3600000L;
            mod++;
        }


        // minutes
        if ((val = millis / 60000L) > 0 && mod < 2) {
            if (mod > 0) {
                sb.append(delim);
            }
            sb.append(val);
            sb.append(GameData.getText("letters_batch_timer_label_minutes"));
            millis -= val * 60000L;
            mod++;
        }


        // seconds
        if ((val = millis / 1000L) > 0 && mod < 2 || val == 0 && mod == 0) {
            if (mod > 0) {
                sb.append(delim);
            }
            sb.append(val);
            sb.append(GameData.getText("letters_batch_timer_label_seconds"));
        }
    }

    @Override
    public final void finish() {
        // The finished text is set before the parent's finish runs.
        label.setText(GameData.getText("letters_batch_timer_label_finished"));
        super.finish();
    }
}
