/*
 * A pooled list of at most ten Content items plus an owner cell; add writes at count, so an
 * eleventh add throws, and reset nulls every slot for reuse.
 */
package app.effects;

import com.badlogic.gdx.utils.Pool;

public final class PathBuilder implements Pool.Poolable {
  public Content[] contents = new Content[10];
  public int count = 0;
  public BoardCell owner;

  public final void add(Content content) {
    this.contents[this.count++] = content;
  }

  @Override
  public final void reset() {
    this.owner = null;

    for(int i = 0; i < this.contents.length; ++i) {
      this.contents[i] = null;
    }

    this.count = 0;
  }
}
