/*
 * Holds up to 256 pooled ActionEntry objects, each of which applies a colour either to a Bubble or
 * to a packed slot value of a CannonEffect. clear returns every entry to its pool and resets
 * index, size and context, and the constructor calls it so a new buffer starts empty.
 */
package app.effects;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

import app.gate.CannonEffect;
import app.gate.ExitSequence;
import app.tracks.Dispatcher;

public final class ActionBuffer {
  public ActionBuffer.ActionEntry[] entries = new ActionBuffer.ActionEntry[256];
  public int index;
  public int size;
  public Integer[] values = new Integer[9];
  public int cursor;
  public Dispatcher context;
  public int passes;

  public ActionBuffer() {
    this.clear();
  }

  public final void clear() {
    for(int i = 0; i < this.entries.length; ++i) {
      if (this.entries[i] != null) {
        Pools.free(this.entries[i]);
      }

      this.entries[i] = null;
    }

    this.index = 0;
    this.size = 0;
    this.context = null;
  }

  public static final class ActionEntry implements Pool.Poolable {
    public Bubble owner;
    public int mode;
    public int slot;
    public CannonEffect piece;

    /**
     * Mode 0 recolours the owner bubble and keeps its kind; kind 2 gets a new ExitSequence and
     * other kinds lose their animation. Mode 1 edits the piece's slot, and any other mode does
     * nothing.
     */
    public final void apply(int colour) {
      if (this.mode == 0) {
        int kind = this.owner.kind;
        this.owner.colour = colour;
        this.owner.kind = kind;
        if (kind != 2) {
          this.owner.animation = null;
        } else {
          this.owner.animation = new ExitSequence(this.owner);
        }
      } else if (this.mode == 1) {
        // the colour goes into bits 4..7 of the slot value
        colour = 240 & colour << 4 | this.piece.slots.get(this.slot).intValue() & -241;
        // Example: colour 3 and slot value 0x125 give 0x30 | 0x105 = 0x135; only the low four bits
        // of colour survive.
        this.piece.slots.set(this.slot, colour);
      }

    }

    @Override
    public final void reset() {
      this.owner = null;
      this.piece = null;
    }
  }
}
