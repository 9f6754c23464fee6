/*
 * Board piece actor that is pooled and reused. Each frame it works out whether it sits on an
 * active cell, springs its drawn size toward a target size, ticks an optional skeleton badge and
 * exit animation, and returns itself to the pool once flag 16 is set and its energy has run out.
 * Drawing goes through the badge's stage when a badge exists and the piece is not rotating.
 * Otherwise it draws a texture region picked by kind and colour. Helper methods attach the piece
 * to a cell, apply its colour skin, set its rotation and drop puff and spark effects onto the
 * board's particle layer.
 */
package app.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;


import app.render.assets.GameRegions;
import app.render.assets.ParticlePools;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import app.game2.Palette;
import app.game.LevelScreen;
import app.gate.ExitSequence;
import app.particles.Particle;
import app.scene.Node;
import app.screens.ActiveScreen;

public final class Bubble extends Node implements Pool.Poolable
{
	public GameBoard anchor;
	public BlockGroup state;
	public CarActor badge;
	public float heading; // direction
	public boolean rotating;
	public boolean grounded;
	public int kind;
	public int colour;
	public int energy;
	public int flags;
	public ExitSequence animation;
	public float velocityX; // width spring velocity
	public float velocityY; // height spring velocity
	public float targetX; // target width
	public float targetY; // target height
	public BoardCell parent;

	public Bubble() 
	{
		reset();
	}

	@Override
	public final void updateActions(float delta) 
	{
		super.updateActions(delta);
		
		boolean previousGround = grounded;
		
		BoardCell parent = this.parent;
		if ((parent == null) || (parent.isActive())) 
		{
			grounded = true;
		} 
		else 
		{
			grounded = false;
		}
		
		// The landing effect fires only on the frame where grounded goes from false to true, and
		// only for a nearly opaque piece. Adding 12 to both velocities makes the spring overshoot:
		// from width 77 at rest, the next step draws the piece at 89 before it settles back.
		if ((grounded) && (!previousGround) && (color.a > 0.99F)) 
		{
			velocityX += 12.0F;
			velocityY += 12.0F;
			
			// Render some particles
			parent = this.parent;
			// Only kind 1 pieces in a cell emit particles, because the cell gives the start
			// position. The tint comes from the colour of the piece the cell holds, and falls back
			// to blue for any value outside 1 to 9.
			if ((parent != null) && (kind == 1)) 
			{
				Bubble piece = parent.piece;

				float startX;
				float startY;
				Color tint;

				// We spawn 40 particles:
				for (int i = 40; --i >= 0; ) 
				{

					// Initial velocity
					float velX = MathUtils.random(-240, 240);

					float velY = MathUtils.random(-240, 240);

					// Initial rotation
					float velRot = MathUtils.random(-900, 900);

					// Position
					float pieceCenter = 27.0f;

					TextureRegion source = ParticlePools.blurCircle;
					// Start offsets are random within the cell: with pieceCenter at 27, they run
					// from 6.75 to 40.5 horizontally and from 13.5 to 40.5 vertically.
					startX = parent.getX() + MathUtils.random(pieceCenter / 4.0f, pieceCenter * 1.5f);
					startY = parent.getY() + MathUtils.random(pieceCenter / 2.0f, pieceCenter * 1.5f);
					
					java.lang.Object amaranth = Palette.blue;
					switch(piece.colour)
					{
						case 1: tint = Palette.blue; break;
						case 2: tint = Palette.green; break;
						case 3: tint = Palette.brown; break;
						case 4: tint = Palette.cyan; break;
						case 5: tint = Palette.orange; break;
						case 6: tint = Palette.pink; break;
						case 7: tint = Palette.purple; break;
						case 8: tint = Palette.red; break;
						case 9: tint = Palette.yellow; break;
						default: tint = Palette.blue; break;
					}

					Particle pin = (Particle) Particle.pool.obtain();
					pin.setX(startX);
					pin.setY(startY);
					pin.velocityX = velX;
					pin.velocityY = velY;
					pin.rotationSpeed = velRot;
					pin.alphaSpeed = -0.03F;
					pin.scaleSpeed = -1.5F;
					pin.region = source;
					
					// Margin is the diagonal of the source region
					final float cornerMargin = (float) Math.sqrt(source.getRegionHeight()
							* source.getRegionHeight() + source.getRegionWidth()
									* source.getRegionWidth());

					pin.margin = cornerMargin;
					pin.setScale(0.25F);
					pin.tint = tint;
					
					// Relative to layer
					LevelScreen activeLevel = (LevelScreen) ActiveScreen.current;					
					pin.moveBy(activeLevel.levelGroup.getX(), activeLevel.levelGroup.getY());
					activeLevel.scoreBoard.elements.add(pin);
					pin.gravity = -100.0F;
					pin.damping = 0.95F;
				}
			}
		}
		
		if (this.badge != null) 
		{
			this.badge.update(delta);
			this.badge.stage.setPosition(this.x + 38.5F, this.y + 38.5F);
		}
		if (this.animation != null) 
		{
			this.animation.update(delta);
		}
		
		// Spring the size towards its target, using the values from before this step
		final float deltaX = this.targetX;
		final float width = this.width;
		final float velocityX = this.velocityX;
		final float deltaY = this.targetY;
		final float height = this.height;
		final float velocityY = this.velocityY;
		// Each step advances the size by the old velocity, then the velocity gains 0.2 of the
		// distance to the target and loses 98% of itself. With target 77, width 89 and velocity
		// 0.24, the next width is 89.24 and the velocity becomes 0.24 + (-12 * 0.2 - 0.235) ≈
		// -2.40.
		this.width = width + velocityX;
		this.height = height + velocityY;
		this.velocityX = velocityX + ((deltaX - width) * 0.2F - velocityX * 0.98F);
		this.velocityY = velocityY + ((deltaY - height) * 0.2F - 0.98F * velocityY);
		
		// The piece leaves its group once flag 16 is set and energy is zero or less. It then goes
		// back to the pool, which calls reset, and the board stage's pending count drops by one.
		if ((hasAllFlags(16)) && (this.energy <= 0)) 
		{
			removeFromGroup();
			Pools.free(this);
			BoardStage.getInstance().pending -= 1;
		}
	}

	@Override
	public final void draw(Batch batch, float opacity) 
	{
		// These offsets centre the current size over a 54-unit cell. At width 77 the offset is
		// -11.5, and it moves as the spring changes the width.
		float x = -(this.width - 54.0F) / 2.0F;
		float y = -(this.height - 54.0F) / 2.0F;
		if ((this.badge != null) && (!this.rotating)) 
		{
			this.badge.stage.setPosition(this.width / 2.0F + (this.x + x), this.height / 2.0F + (this.y + y));
			this.badge.stage.setScale(this.scaleX, this.scaleY);
			this.badge.stage.draw(batch, opacity);
		} 
		else 
		{
			if ((this.parent != null) && (this.parent.behavior != null) && (this.parent.behavior.hidesPiece())) 
			{
				return;
			}
			
			TextureRegion source;
			switch (kind) 
			{
			case 1: 
				// Kind 1 indexes its arrays by colour minus one, so its colours start at 1, while
				// kinds 2 to 4 index by colour directly. A kind 1 piece that is off the ground
				// shows its inactive region.
				if ((this.grounded)) 
				{
					if ((this.rotating)) 
					{
						// Rotated frames come in 12 degree steps, split into two half turns
						int angle = (int) (this.heading < 0.0F ? this.heading + 360.0F : this.heading) % 360;
						if (angle < 180) 
						{
							source = GameRegions.carFrames[this.colour - 1].get(angle / 12);
						} 
						else 
						{
							source = GameRegions.reversedCarFrames[this.colour - 1].get((angle - 180) / 12);
						}
					} 
					else 
					{
						source = GameRegions.frontRegions.get(this.colour - 1);
					}
				} 
				else 
				{
					source = GameRegions.inactiveCarRegions.get(this.colour - 1);
				}
				
				break;
			case 2: 
				source = GameRegions.keyRegions.get(this.colour);
				break;
			case 3: 
				source = GameRegions.lockRegions.get(this.colour);
				break;
			case 4: 
				source = GameRegions.blockerRegions.get(this.colour);
				break;
			default: 
				source = null;
			}
			
			if (source != null) 
			{
				batch.setColor(batch.getColor());

				float width = this.width;
				float height = this.height;
				
				if ((this.visible)) 
				{
					float scaleX = this.scaleX;
					float scaleY = this.scaleY;
					float rotation = this.rotation;
					float cache = batch.getPackedColor();
					
					batch.setColor(this.color);

					if ((MathUtils.isEqual(scaleX, 1.0F)) && (MathUtils.isEqual(scaleY, 1.0F))
							&& (MathUtils.isZero(rotation))) 
					{
						batch.draw(source, this.x + x, this.y + y, width, height);
					} 
					else 
					{
						batch.draw(source, this.x + x, this.y + y, originX, this.originY, width, height, scaleX, scaleY,
								rotation);
					}
					batch.setPackedColor(cache);
				}
			}
		}
	}

	public final void clearBadge() 
	{
		if (this.badge != null) 
		{
			Pools.free(this.badge);
			this.badge = null;
		}
	}

	public final void removeFlag(int flag) 
	{
		// XOR with all bits set is a bitwise NOT, so only the given bits are cleared: flags 48
		// with removeFlag(16) leaves 32.
		this.flags &= (flag ^ 0xFFFFFFFF);
	}

	public final void addPuff() 
	{
		ParticleLayer gridView = BoardStage.getInstance().gridView;
		float rotation = this.heading;
		// The effect sits at the piece's centre in board space: the anchor's position when there
		// is an anchor, plus the piece position, plus 27, which is half a cell. Puffs also get an
		// integer jitter of up to 7 each way, while sparks stay exactly on the centre.
		float x = (this.anchor == null ? 0.0F : this.anchor.getX()) + this.x + 27.0F;
		float y = (this.anchor == null ? 0.0F : this.anchor.getY()) + this.y + 27.0F;
		ParticleLayer.Puff puff = Pools.get(ParticleLayer.Puff.class).obtain();
		puff.rotation = rotation;
		puff.x = (x + MathUtils.random(-7, 7));
		puff.y = (y + MathUtils.random(-7, 7));
		gridView.puffs.add(puff);
	}

	public final void addSpark() 
	{
		ParticleLayer gridView = BoardStage.getInstance().gridView;
		float rotation = this.heading;
		float x = (this.anchor == null ? 0.0F : this.anchor.getX()) + this.x + 27.0F;
		float y = (this.anchor == null ? 0.0F : this.anchor.getY()) + this.y + 27.0F;
		ParticleLayer.Spark spark = Pools.get(ParticleLayer.Spark.class).obtain();
		spark.rotation = rotation;
		spark.x = x;
		spark.y = y;
		gridView.sparks.add(spark);
	}

	public final boolean hasFlag(int flag) 
	{
		return (this.flags & flag) != 0;
	}

	public final boolean hasAllFlags(int flag) 
	{
		return (this.flags & flag) == flag;
	}

	public final void applyColorSkin() 
	{
		// Each call takes a new badge from the pool. The colour picks a skin name, and any colour
		// other than 1 to 8 falls through to yellow.
		this.badge = Pools.obtain(CarActor.class);
		int index = this.colour;
		String skinName;
		
		switch (index) 
		{
		case 1: 
			skinName = "blue";
			break;
		case 3: 
			skinName = "brown";
			break;
		case 2: 
			skinName = "green";
			break;
		case 4: 
			skinName = "cyan";
			break;
		case 5: 
			skinName = "orange";
			break;
		case 6: 
			skinName = "pink";
			break;
		case 7: 
			skinName = "purple";
			break;
		case 8: 
			skinName = "red";
			break;
		default: 
			skinName = "yellow";
			break;
		}
		Skeleton target = this.badge.skeleton;
		
		Skin skinObject = target.getData().findSkin(skinName);
		if (skinObject == null) 
		{
			throw new IllegalArgumentException("Skin not found: " + skinName);
		}
		
		Skin activeSkin = target.getSkin();
		if (activeSkin != null) 
		{
			// Replaces only attachments still showing from the old skin, leaving slots that were
			// changed in code untouched.
			// The runtime keeps a skin's entries to itself, so they are read slot by slot.
			Array<String> names = new Array<>();
			for (int attachmentAttachments = 0; attachmentAttachments < target.getSlots().size; attachmentAttachments++) 
			{
				names.clear();
				activeSkin.findNamesForSlot(attachmentAttachments, names);
				Slot slot = target.getSlots().get(attachmentAttachments);
				for (String name : names) 
				{
					if (slot.getAttachment() == activeSkin.getAttachment(attachmentAttachments, name)) 
					{
						Attachment attachment = skinObject.getAttachment(attachmentAttachments, name);
						if (attachment != null) 
						{
							slot.setAttachment(attachment);
						}
					}
				}
			}
		} 
		else 
		{
			// With no skin active, each slot gets the new skin's attachment under the slot's
			// setup-pose attachment name. Slots with no setup attachment, or with a name the new
			// skin lacks, are left as they are.
			int slotCount = target.getSlots().size;
			for (int attachmentAttachments = 0; attachmentAttachments < slotCount; attachmentAttachments++) 
			{
				Slot slot = (Slot) target.getSlots().get(attachmentAttachments);
				String attachmentAttachment = slot.getData().getAttachmentName();
				if (attachmentAttachment != null) 
				{
					Attachment attachment = skinObject.getAttachment(attachmentAttachments, attachmentAttachment);
					if (attachment != null) 
					{
						slot.setAttachment(attachment);
					}
				}
			}
		}
		// setSkin finds the swap above already done and only records the new skin.
		target.setSkin(skinObject);
		this.badge.startIdle();
	}

	public final void setRotation(float rotation, boolean active) 
	{
		// An inactive rotation also zeroes the heading, so puffs and sparks created later use
		// heading 0.
		if (active) 
		{
			this.heading = rotation;
			this.rotating = true;
		} 
		else 
		{
			this.heading = 0.0F;
			this.rotating = false;
		}
	}

	public final void setParent(BoardCell cell) 
	{
		if (this.parent != null) 
		{
			this.parent.setPiece(null);
		}
		
		this.parent = cell;
		if (this.parent != null) 
		{
			// A piece placed in a cell drops its anchor, so addPuff and addSpark then measure only
			// from the piece's own position.
			this.anchor = null;
			this.parent.setPiece(this);
		}
	}

	public final void addFlag(int flag) 
	{
		this.flags |= flag;
	}

	@Override
	public final void reset() 
	{
		setPosition(0.0F, 0.0F);
		this.flags = 32;
		this.colour = 0;
		this.energy = 0;
		this.state = null;
		this.velocityX = 0.0F;
		this.velocityY = 0.0F;
		this.heading = 0.0F;
		this.anchor = null;
		this.width = 77.0F;
		this.height = 77.0F;
		this.targetX = 77.0F;
		this.targetY = 77.0F;
		this.grounded = true;
		// Each action is detached from this actor before the list is cleared, so no action keeps a
		// reference to a recycled piece.
		for (int i = this.actions.size; --i >= 0; ) 
		{
			this.actions.get(i).setActor(null);
		}
		this.actions.clear();
		setScale(1.0F);
		this.color.set(1.0F, 1.0F, 1.0F, 1.0F);
		setRotation(0.0F, false);

		if ((this.width != 77.0F) || (this.height != 77.0F)) 
		{
			this.width = 77.0F;
			this.height = 77.0F;
			this.targetX = 77.0F;
			this.targetY = 77.0F;
		}
		setParent(null);
		this.animation = null;
		clearBadge();
		updateOrigin(1);
	}
}
