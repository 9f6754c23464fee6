/*
 * Tracks regular lives (capped at 5), gift lives and an unlimited mode stored as lives == -1, with
 * a SignatureTimer for either the next regeneration or the end of unlimited mode. Every mutator
 * writes the three values through save, which flushes preferences. The constructor reloads those
 * values and calls refreshTimer to credit the time that has passed. Gift lives are spent before
 * regular ones, and regular lives regenerate in 30-minute (1800000 ms) steps.
 */
package game.rewards;

import app.game2.GameData;

import game.core.SignatureTimer;
import game.core.TimeStamp;

public final class LivesManager {
    public static LivesManager instance;
    public SignatureTimer nextTimer;
    public int lives;
    public int giftLives;

    public static LivesManager getInstance() {
        if (instance == null) {
            instance = new LivesManager();
        }
        return instance;
    }
    
    public LivesManager() {
        nextTimer = SignatureTimer.parse(GameData.getPreferences().getString("GameLivesLogic_LIVES_NEXT_TIMER", null));
        lives = GameData.getPreferences().getInteger("GameLivesLogic_LIVES_CURRENT", 5);
        giftLives = GameData.getPreferences().getInteger("GameLivesLogic_LIVES_GIFTS", 0);
        
        if (nextTimer != null) {
            if (lives >= 5) {
                nextTimer = null;
            }
            
            // A timer whose delta from now is over 30 minutes is dropped and regular lives are
            // restored to 5; in unlimited mode (-1) the timer is kept.
            if (lives != -1 && nextTimer.delta(GameData.getInstance().getSessionThrottled(1000L)) > 1800000L) {
                if (lives < 5) {
                    lives = 5;
                }
                nextTimer = null;
            }
        }
        
        refreshTimer();
    }
    
    public final void addLives(int amount) {
        if (lives < 5) {
            if (!isUnlimited()) {
                // Fills regular lives up to 5 and sends the rest to gifts: 3 lives and an amount
                // of 4 give 5 lives and 2 more gift lives. In unlimited mode, or at 5 lives, the
                // whole amount becomes gifts.
                int toRemove = Math.min(amount, 5 - lives);
                amount -= toRemove;
                lives += toRemove;
                
                if (lives == 5) {
                    nextTimer = null;
                }
            }
        }
        
        giftLives += amount;
        save();
    }
    
    public final int getAvailableLives() {
        // Returns -1 for unlimited mode, otherwise regular plus gift lives.
        return isUnlimited() ?  -1 : lives + giftLives;
    }
    
    public final void startTimer(long durationMs) {
        // Zero or negative durations are ignored and nothing is saved.
        if (durationMs > 0L) {
            TimeStamp now = GameData.getInstance().getSessionThrottled(1000L);
            
            // Entering unlimited mode replaces any regeneration timer; the regular count is
            // overwritten by -1, and refreshTimer later sets it to 5 when the timer expires.
            if (lives != -1) {
                lives = -1;
                nextTimer = new SignatureTimer(now, durationMs);
            } else if (nextTimer != null) {
                // When lives are already unlimited, the new duration is added to the current
                // timer's delta, so purchases stack.
                durationMs += nextTimer.delta(now);
                nextTimer = new SignatureTimer(now, durationMs);
            }
            
            save();
        }
    }
    
    public final boolean hasLives() {
        return lives > 0 || isUnlimited();
    }
    
    public final boolean isUnlimited() {
        return lives == -1;
    }
    
    // one life regenerates every 30 minutes, up to 5
    public final void refreshTimer() {
        // At 5 or more regular lives no regeneration timer is kept.
        if (!isUnlimited()) {
            if (lives >= 5) {
                nextTimer = null;
                save();
            }
        }
            
        if (nextTimer != null) {
            TimeStamp now = GameData.getInstance().getSessionThrottled(1000L);
            if (nextTimer.isReady(now)) {
                // At 4 lives, or in unlimited mode, an expired timer ends in one step at 5 lives.
                if (lives != -1 && lives != 4) {
                    long timeRemaining = nextTimer.delta(now);
                    // Adds one life for the expired step plus one for each whole 30 minutes in the
                    // negated delta. A delta of -100000 gives +1 and a new 1700000 ms timer; a
                    // delta of -2000000 gives +2 and 1600000 ms.
                    lives = (int) (lives + (-timeRemaining / 1800000L + 1L));
                    
                    if (lives >= 5) {
                        nextTimer = null;
                        lives = 5;
                    } else {
                        timeRemaining = timeRemaining % 1800000L + 1800000L;
                        nextTimer = new SignatureTimer(now, timeRemaining);
                    }
                } else {
                    lives = 5;
                    nextTimer = null;
                }
            }
        }
        
        // Saves on every call, even when nothing changed.
        save();
    }
    
    public final void save() {
        // The key is removed when no timer runs, so a reload finds no timer.
        if (nextTimer != null) {
            GameData.getPreferences().putString("GameLivesLogic_LIVES_NEXT_TIMER", nextTimer.toString());
        } else {
            GameData.getPreferences().remove("GameLivesLogic_LIVES_NEXT_TIMER");
        }
        
        GameData.getPreferences().putInteger("GameLivesLogic_LIVES_CURRENT", lives);
        GameData.getPreferences().putInteger("GameLivesLogic_LIVES_GIFTS", giftLives);
        GameData.getPreferences().flush();
    }
    
    public final void loseLife() {
        if (!isUnlimited()) {
            // Gift lives go first and never start the timer; unlimited mode spends nothing.
            if (giftLives > 0) {
                giftLives--;
            } else if (lives > 0) {
                // Dropping from a full 5 starts the 30-minute regeneration timer; below 5 the
                // running timer keeps going.
                if (lives == 5) {
                    TimeStamp now = GameData.getInstance().getSessionThrottled(1000L);
                    nextTimer = new SignatureTimer(now, 1800000L);
                }
                
                lives = Math.max(--lives, 0);
            }
        }
        
        save();
    }
}
