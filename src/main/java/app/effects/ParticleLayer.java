/*
 * Actor that paints board-level effects beneath the pieces and ages the short-lived ones. act
 * advances every spark and puff, fades each one by its age and drops it once expired. draw then
 * paints, in this order, tile spots under filled cells, spark skid marks, smoke puffs, and shadows
 * for grounded kind 1 pieces in cells, for pieces in each slot group and for pieces on the hero
 * board, so later layers cover earlier ones. Sparks and puffs are added from outside, as Bubble's
 * addSpark and addPuff do.
 */
package app.effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import app.render.assets.GameRegions;

public final class ParticleLayer extends Actor 
{
	public BoardCell[][] cells;
	/**
	 * These arrays are unordered, with room for 512 entries, because expired entries are removed
	 * by swapping them with the last one.
	 */
	public Array<Spark> sparks = new Array(false, 512, Spark.class);
	public Array<Puff> puffs = new Array(false, 512, Puff.class);
	public GameBoard hero;
	public SlotGroup[] boards;

	public ParticleLayer(BoardCell[][] cells, SlotGroup[] boards, GameBoard hero) 
	{
		this.cells = cells;
		this.boards = boards;
		this.hero = hero;
	}

	@Override
	public final void act(float delta) 
	{
		super.act(delta);
		// Walking backwards lets an expired entry be swapped with the last and popped without
		// skipping any entry that still needs aging.
		for (int i = sparks.size - 1; i >= 0; i--) 
		{
			Spark spark = sparks.get(i);
			
			spark.age += delta;
			
			// Sparks fade in over 0.3 seconds, then fade out linearly until age 3: at age 1.95,
			// alpha is (3 - 1.65) / 2.7 = 0.5.
			if (spark.age <= 0.3F) 
			{
				spark.alpha = MathUtils.clamp(spark.age / 0.3F, 0.0F, 1.0F);
			} 
			else 
			{
				spark.alpha = (3.0F - (spark.age - 0.3F)) / 2.7F;
			}
			
			if (spark.age > 3.0F) 
			{
				sparks.swap(i, sparks.size - 1);
				sparks.pop();
			}
			
		}
		
		for (int i = puffs.size - 1; i >= 0; i--) 
		{
			Puff puff = puffs.get(i);
			puff.age += delta;

			// During its first 0.2 seconds a puff fades out and grows: at age 0.1, alpha is 0.5
			// and its size is 11. From 0.2 to 0.3 seconds it keeps its last values, and after that
			// it is removed.
			if (puff.age <= 0.2F) 
			{
				puff.alpha = 1.0F - puff.age / 0.2F;
				puff.width = (puff.height = 10.0F * (1.0F + puff.age));
			}
			
			if (puff.age > 0.3F) 
			{
				puffs.swap(i, puffs.size - 1);
				puffs.pop();
			}
		}
	}

	@Override
	public final void draw(Batch batch, float opacity) 
	{
		super.draw(batch, opacity);
		
		// Spots under filled cells
		for (int i = 0; i < cells.length; i++) 
		{
			for (int j = 0; j < cells[i].length; j++) 
			{
				BoardCell cell = cells[i][j];
				if (cell.filled) 
				{
					batch.draw(GameRegions.boardTile, cell.getX(), cells[i][j].getY() - 4.0F, 54.0F, 54.0F);
				}
			}
		}
		
		// Sparks
		for (int i = 0; i < sparks.size; i++) 
		{
			Spark spark = sparks.get(i);
			float cache = batch.getPackedColor();
			// Skid marks are drawn at a tenth of the spark's alpha and rotate about their centre
			// by the spark's heading.
			batch.setColor(1.0F, 1.0F, 1.0F, spark.alpha * 0.1F);
			batch.draw(GameRegions.skidmarks, spark.x - 22.0F, spark.y - 5.0F, 22.0F, 5.0F, 44.0F, 10.0F, 1.0F, 1.0F, spark.rotation);
			batch.setPackedColor(cache);
		}
		
		// Puffs
		for (int i = 0; i < puffs.size; i++) 
		{
			Puff puff = puffs.get(i);
			float cache = batch.getPackedColor();
			batch.setColor(1.0F, 1.0F, 1.0F, puff.alpha);
			TextureAtlas.AtlasRegion region = GameRegions.smokeEmitter;
			float x = puff.x - puff.width / 2.0F;
			float y = puff.y - puff.height / 2.0F;
			batch.draw(region, x, y, puff.width / 2.0F, puff.height / 2.0F, puff.width, puff.height, 1.0F, 1.0F, puff.rotation);
			batch.setPackedColor(cache);
		}
		
		// Slot shadows
		for (int i = 0; i < cells.length; i++) 
		{
			for (int j = 0; j < cells[i].length; j++) 
			{
				BoardCell cell = cells[i][j];
				Bubble activeBuff = cell.piece;
				if ((activeBuff != null) && (activeBuff.kind == 1) && (activeBuff.grounded)) 
				{
					drawShadow(batch, activeBuff, cell.getX(), cells[i][j].getY());
				}
			}
		}
		
		// Holder shadows
		for (int i = 0; i < boards.length; i++) 
		{
			for (int j = 0; j < boards[i].balls.slots.size; j++) 
			{
				Bubble activeBuff = (Bubble) boards[i].balls.slots.get(j);
				if (activeBuff != null) 
				{
					drawShadow(batch, activeBuff, activeBuff.x, activeBuff.y);
				}
			}
		}

		// Active board shadows
		for (int i = 0; i < hero.blockContainer.slots.size; i++) 
		{
			Bubble activeBuff = (Bubble) hero.blockContainer.slots.get(i);
			if (activeBuff != null) 
			{
				drawShadow(batch, activeBuff, hero.getX() + activeBuff.x, hero.getY() + activeBuff.y);
			}
		}
	}

	public static void drawShadow(Batch batch, Bubble bubble, float x, float y) 
	{
		 float cache = batch.getPackedColor();
		 batch.setColor(1.0F, 1.0F, 1.0F, bubble.color.a * 0.3F);
		 
		 // A shadow's alpha is 30% of the piece's alpha, and the shadow turns with the piece only
		 // when the piece has a badge.
		 float rotation = bubble.badge == null ? 0.0F : bubble.heading;
		 batch.draw(GameRegions.shadowSharp, x + -9.5F, y + -16.5F, 38.5F, 38.5F, 77.0F, 77.0F, 1.0F, 1.0F, rotation);
		 batch.setPackedColor(cache);
	}

	public static final class Spark implements Pool.Poolable
	{
		public float x, y;
		public float age;
		public float rotation;
		public float alpha;

		@Override
		public final void reset() 
		{
			age = 0.0F;
			alpha = 0.0F;
			rotation = 0.0F;
		}
	}

	public static final class Puff implements Pool.Poolable
	{
		public float x, y;
		public float age;
		public float rotation;
		public float alpha;
		public float width = 10.0F;
		public float height = 10.0F;

		@Override
		public final void reset() 
		{
			age = 0.0F;
			alpha = 0.0F;
			rotation = 0.0F;
			width = 10.0F;
			height = 10.0F;
		}
	}
}
