/*
 * Pooled state for a piece moving along a B-spline path: two splines, speed bounds, offsets,
 * timers, progress and flags, plus a queue of Entry nodes that name board cells. reset restores
 * the speed defaults of 280 and 1000 and clears the queue and the active, moving and locked flags
 * so a reused piece starts idle.
 */
package app.effects;

import com.badlogic.gdx.math.BSpline;
import com.badlogic.gdx.math.Vector2;

import app.pool.ArrayEntry;
import app.pool.ArrayQueue;

public final class Piece extends ArrayEntry {
  public BSpline<Vector2> pathSpline;
  public BSpline<Vector2> altPathSpline;
  public GameBoard owner;
  public Bubble cell;
  public float minSpeed = 280.0F;
  public float maxSpeed = 1000.0F;
  public float startOffset = 0.0F;
  public float endOffset = 0.0F;
  public float time;
  public BoardCell source;
  public ArrayQueue<Piece.Entry> entries = new ArrayQueue<>();
  public boolean active;
  public float progress;
  public boolean moving;
  public boolean locked;
  public boolean visible;
  public float elapsed;

  @Override
  public final void reset() {
    super.reset();
    this.cell = null;
    this.owner = null;
    this.time = 0.0F;
    this.minSpeed = 280.0F;
    this.maxSpeed = 1000.0F;
    this.startOffset = 0.0F;
    this.entries.clear();
    this.source = null;
    this.active = false;
    this.progress = 0.0F;
    this.moving = false;
    this.locked = false;
    this.elapsed = 0.0F;
  }

  /**
   * A pooled queue node that points at one BoardCell; Board's search queues these too.
   */
  public static final class Entry extends ArrayEntry {
    public BoardCell piece = null;

    public Entry() {
    }
  }
}
