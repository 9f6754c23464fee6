/*
 * Holds 30 PooledFrame slots; each act bundles runs of three free frames into pooled groups, flags
 * their frames with bit 0x10, frees the groups, then springs the emitter toward a target set by
 * setPosition, with damping, random jitter and a ±15 clamp.
 */
package game.particles;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import app.effects.TrackSlots;
import app.pool.items.PoolableItemList;
import app.pool.items.ObjectPoolOwner;
import app.scene.ActorGroup;
import merging.MergeStrategy;
import pooled.PooledFrame;
import ui.scene.RootScreen;

public final class ParticleEmitter extends ActorGroup<PooledFrame> {

	public float pull;

	public float velocityX;
	public float velocityY;
	
	public TrackSlots wind;

	public float jitterX;
	public float jitterY;

	public ObjectPoolOwner groupManager;
	public MergeStrategy mergeStrategy;

	public float targetX;
	public float targetY;

	public ParticleEmitter() {
		// The typed array makes items a PooledFrame[] for the casts in act; size 30 makes every
		// slot, empty ones null, readable.
		super(new Array<PooledFrame>(true, 30, PooledFrame.class));
		slots.size = 30;

		wind = new TrackSlots(this);
		groupManager = new ObjectPoolOwner(this);
		mergeStrategy = new MergeStrategy();
	}
	
	@Override
	public final void setPosition(float x, float y) {
		
		targetX = x;
		targetY = y;
		
		super.setPosition(x, y);
	}

	@Override
	public final void act(final float delta) {
		
		super.act(delta);

		wind.update(delta);
		
		// collapse runs of free neighbouring frames into groups
		final ObjectPoolOwner manager = groupManager;
		for (int index = 0; index < 30; index++) {
			final PooledFrame first = ((PooledFrame[]) manager.owner.slots.items)[index];
			// Any of bits 0x1e set, 0x10 included, or an existing group rules a frame out.
			if (first == null || (first.flags & 0x1e) != 0 || first.group != null) {
				continue;
			}
			
			int next = index + 1;
			int runLength = 1;
			// Scans at most two more slots; an empty one moves index onto it and stops, leaving
			// the frame ungrouped. Example: slots 0 to 2 all free gives runLength 3 and a group.
			while (next < Math.min(index + 3, 30)) {
				final PooledFrame candidate = ((PooledFrame[]) manager.owner.slots.items)[next];
				if (candidate == null && runLength <= 3) {
					index = next;
					break;
				}
				if (candidate != null && (candidate.flags & 0x1e) == 0 && candidate.group == null) {
					runLength++;
				}
				next++;
			}
			
			if (runLength < 3) {
				continue;
			}
			
			if (first.group == null) {
				first.group = (PoolableItemList) Pools.obtain((Class) manager.owner.getOwnerGroup().counter.tiles);
				first.group.frames.add(first);
				manager.owner.mergeStrategy.track(first);
			}
			
			for (int offset = 1; offset < runLength; offset++) {
				final PooledFrame member = ((PooledFrame[]) manager.owner.slots.items)[index + offset];
				final PoolableItemList previous = member.group;
				if (previous != null) {
					// move the frames of the old group into this one
					final PoolableItemList target = first.group;
					for (int frameIndex = 0; frameIndex < previous.frames.size; frameIndex++) {
						final PooledFrame moved = (PooledFrame) previous.frames.get(frameIndex);
						moved.group = target;
						target.frames.add(moved);
					}
					Pools.free(previous);
					// member.group is still the freed group here, since reassignment comes below.
					manager.groups.removeValue(member.group, true);
				}
				else {
					first.group.frames.add(member);
					manager.owner.mergeStrategy.track(member);
				}
				member.group = first.group;
			}
			
			manager.groups.add(first.group);
		}
		
		// flag the grouped frames and release the groups
		for (int index = manager.groups.size - 1; index >= 0; index--) {
			final PoolableItemList group = manager.groups.get(index);
			for (int frameIndex = 0; frameIndex < group.frames.size; frameIndex++) {
				final PooledFrame frame = (PooledFrame) group.frames.get(frameIndex);
				frame.flags |= 0x10;
			}
			manager.groups.removeIndex(index);
			Pools.free(group);
		}
		
		float jx;
		float jy;
		
		jx = (Math.random() < 0.5 ? 1 : -1) * (3 * jitterX);
		jy = (Math.random() < 0.5 ? 1 : -1) * (3 * jitterY);
		
		// The old velocity keeps 0.4 of itself. Example: target 100, x 90, pull 1, v 0 gives v 14
		// and x 104; next frame v = -5.6 + 5.6 = 0.
		velocityX = (targetX - getX()) * 1.4f * pull + jx - velocityX * 0.6f + velocityX;
		velocityY = (targetY - getY()) * 1.4f * pull + jy - velocityY * 0.6f + velocityY;
		
		// Overshooting halves pull; nothing here raises it again.
		if (getX() + velocityX > targetX + 15 || 
			getX() + velocityX < targetX - 15 || 
			getY() + velocityY > targetY + 15 || 
			getY() + velocityY < targetY - 15) {
			pull *= 0.5f;
		}
		// setX and setY bypass the setPosition override, so the target stays put.
		setX(MathUtils.clamp(getX() + velocityX, targetX - 15, targetX + 15));
		setY(MathUtils.clamp(getY() + velocityY, targetY - 15, targetY + 15));
		// Jitter lasts one frame.
		jitterX *= 0.f;
		jitterY *= 0.f;
	}

	public final RootScreen getOwnerGroup() {
		// Null without a parent; ClassCastException if the parent is not a RootScreen.
		return (RootScreen) super.getParent();
	}
}
