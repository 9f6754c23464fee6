/*
 * A Runnable that replaces the background track kept in MusicManager.musicQueue. It stops,
 * disposes and removes every queued Music. Then, when the music setting is on, it loads lofi.mp3
 * from the internal music folder and queues it with volume 0.8. Nothing here starts playback.
 */
package game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import app.game2.GameData;
import app.util.EffectActorPair;

import java.util.Iterator;

public final class BackgroundMusicPlayer implements Runnable {
   public final String trackName;
   public final float volume;

   @Override
   public final void run() {
      String musicFile = this.trackName;
      float volume = this.volume;

      Music existingMusic;
      // Stop and dispose of any existing background music
      if (MusicManager.musicQueue != null && !MusicManager.musicQueue.isEmpty()) {
         Iterator iterator = MusicManager.musicQueue.iterator();

         while(iterator.hasNext()) {
            EffectActorPair pair = (EffectActorPair) iterator.next();
            existingMusic = (Music)pair.first;
            existingMusic.stop();
            existingMusic.dispose();
            iterator.remove();
         }
      }

      // With music off, a non-null queue is left empty, so no old track stays queued.
      if (((GameData) AppServices.instance).getSettings().isMusicEnabled()) {
         // Load the new background music
         existingMusic = Gdx.audio.newMusic(Gdx.files.internal("music//" + musicFile));
         MusicManager.musicQueue.add(new EffectActorPair(existingMusic, volume)); // Add new music with volume
      }
   }

   public BackgroundMusicPlayer() {
      trackName = "lofi.mp3";
      volume = 0.8F;
   }
}
