/*
 * Shows a countdown label for a SignatureTimer and runs a callback once the timer is ready. The
 * constructor formats the initial remaining time. After that, act refreshes the text at most about
 * once per second of accumulated frame time, reading a throttled session timestamp. Once finished
 * is set, act stops checking and the callback is not run again.
 */
package game.ui.shop;

import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import labels.PanelRenderer;
import game.core.LabelFactory;
import game.core.TimeStamp;
import game.core.SignatureTimer;
import app.game2.GameData;

public class CountdownLabel extends Group {
    public boolean finished = false;

    public StringBuilder timeText;
    public SignatureTimer clock;
    public PanelRenderer label;
    public Runnable onFinish;

    /**
     * Seconds accumulated since the last refresh. A refresh happens when this exceeds 1.
     */
    public float elapsed;

    public CountdownLabel(SignatureTimer clock, String labelKey, Color tint, String font, m0_2 onFinish) {
        setTransform(false);

        elapsed = 0f;

        this.clock = clock;
        this.onFinish = onFinish;

        timeText = new StringBuilder();

        // Negative remaining time is clamped to 0, so the first text never shows a negative value.
        long offset = Math.max(0, clock.delta(GameData.getInstance().getSessionThrottled(500)));
        formatTime(offset, timeText);

        label = LabelFactory.createScaledLabel(timeText, GameData.localize(labelKey), tint, font);
        label.setAlignment(Align.center);

        addActor(label);
        setSize(label.getWidth(), label.getHeight());

        // Setting elapsed above 1 makes the first act call check the timer immediately instead of
        // waiting a second.
        if (offset <= 0) {
            elapsed = 2;
        }
    }

    @Override
    public final void setScale(float scale) {
        // Only the inner label is scaled. The group's own scale and size stay unchanged.
        label.setScale(scale);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        if (finished) return;

        if (elapsed > 1) {
            // Only one second is subtracted, so any leftover time carries into the next refresh.
            elapsed -= 1;
            TimeStamp now = GameData.getInstance().getSessionThrottled(500);
            if (clock.isReady(now)) {
                finish();
            } else {
                formatTime(clock.delta(now), timeText);
                label.setText(timeText);
            }
        }

        elapsed += delta;
    }

    public void finish() {
        finished = true;
        if (onFinish != null) {
            onFinish.run();
        }
    }

    public void formatTime(long delta, StringBuilder out) {
        // Formats milliseconds as [DD:]HH:MM:SS with two-digit fields. Days appear only when at
        // least one day remains. Example: 90,061,000 ms gives "01:01:01:01", and 3,725,000 ms
        // gives "01:02:05". Leftover milliseconds are dropped.
        out.setLength(0);

        final long msInDay = 1000 * 60 * 60 * 24;
        long days = delta / msInDay;
        if (days > 0) {
            if (days < 10) {
                out.append(0);
            }
            out.append(days);
            out.append(':');
            delta -= days * msInDay;
        }
        final long msInHour = 1000 * 60 * 60;
        long hours = delta / msInHour;
        if (hours < 10) {
            out.append(0);
        }
        out.append(hours);
        out.append(':');
        delta -= hours * msInHour;
        final long msInMin = 1000 * 60;
        long min = delta / msInMin;
        if (min < 10) {
            out.append(0);
        }
        out.append(min);
        out.append(':');
        delta -= min * msInMin;
        final long msInSec = 1000;
        long sec = delta / msInSec;
        if (sec < 10) {
            out.append(0);
        }
        out.append(sec);
    }
}
