/*
 * Queues BoardCells that updateReady turns from inactive to active, wrapping each in a PoolEntry
 * from libGDX Pools; null or already active cells are left alone.
 */
package game.particles;

import com.badlogic.gdx.utils.Pools;

import app.effects.BoardCell;

import app.pool.ArrayEntry;
import app.pool.ArrayQueue;

public final class ParticleRecycler {

	public ArrayQueue<PoolEntry> pool = new ArrayQueue<PoolEntry>();

	public static final class PoolEntry extends ArrayEntry {
		
		public BoardCell item;
	}
	
	public final void recycle(final BoardCell item) {
		
		if (item == null) {
			return;
		}
		
		if (item.isActive()) {
			return;
		}

		item.updateReady();
		
		// reactivated items are put into the pool.
		if (item.isActive()) {
			recycleByActor(item);
		}
	}

	private void recycleByActor(final BoardCell actor) {
		
		// add to pool
		
		final PoolEntry poolEntry;
		
		// Pooled entries are reused, and item is overwritten so no earlier cell remains.
		poolEntry = Pools.obtain(PoolEntry.class);
		
		poolEntry.item = actor;
		
		pool.add(poolEntry);
	}
}
