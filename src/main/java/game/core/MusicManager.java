/*
 * Shared static audio state: one single-thread executor, the queue of music-and-volume pairs that
 * BackgroundMusicPlayer fills, and a counter.
 */
package game.core;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MusicManager {
   public static final ExecutorService executor = Executors.newSingleThreadExecutor();
   public static LinkedList musicQueue = new LinkedList();
   public static int counter;
}
