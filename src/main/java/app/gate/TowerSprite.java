/*
 * Static scenery for board cells. The constructor picks a texture region, a draw size and an
 * offset for cell kinds 15 to 20 and 25 to 29; any other kind leaves region null. GridRenderer is
 * an Actor bound to one column. It walks every row at that column and draws each scenery cell
 * through that cell's TowerSprite behavior, so scenery appears in whatever layer holds the actor.
 */
package app.gate;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.effects.BoardCell;
import app.effects.BoardStage;
import app.render.assets.GameRegions;

public final class TowerSprite extends Effect {
    public float offsetX;
    public float offsetY;
    /**
     * halfWidth and halfHeight go to batch.draw as the drawn width and height. Most kinds set them
     * to half the region's pixel size, so a 100-pixel-wide region draws 50 wide.
     */
    public float halfWidth;
    public float halfHeight;
    public TextureRegion region;

    public TowerSprite(BoardCell target) {
        super(target, 1);

        switch (((BoardCell) this.target).kind) {
            case 29:
                region = GameRegions.box;
                halfWidth = (region.getRegionWidth() / 2f);
                halfHeight = (region.getRegionHeight() / 2f);
                offsetX = 35f;
                offsetY = 6f;
                break;
            case 20:
                region = GameRegions.trees;
                halfWidth = (region.getRegionWidth() / 2f);
                halfHeight = (region.getRegionHeight() / 2f);
                offsetX = 10f;
                break;
            case 26:
                region = GameRegions.buildingSmallFront;
                halfWidth = (region.getRegionWidth() / 2f);
                halfHeight = (region.getRegionHeight() / 2f);
                offsetY = 6f;
                break;
            case 25:
                region = GameRegions.buildingBigFront;
                halfWidth = (region.getRegionWidth() / 2f);
                halfHeight = (region.getRegionHeight() / 2f);
                offsetY = 6f;
                break;
            case 27:
                region = GameRegions.bushFront;
                halfWidth = (region.getRegionWidth() / 2f);
                halfHeight = (region.getRegionHeight() / 2f);
                offsetY = 25f;
                break;
            case 28:
                region = GameRegions.bushesLeft;
                halfWidth = (region.getRegionWidth() / 2f);
                halfHeight = (region.getRegionHeight() / 2f);
                offsetX = -15f;
                offsetY = 0f;
                break;
            case 18:
                region = GameRegions.boot;
                halfWidth = 21;
                halfHeight = 46;
                break;
            case 17:
                region = GameRegions.bench;
                halfWidth = (region.getRegionWidth() / 2f);
                halfHeight = (region.getRegionHeight() / 2f);
                offsetY = 10f;
                break;
            case 19:
                region = GameRegions.bush;
                halfWidth = (region.getRegionWidth() / 2f);
                halfHeight = (region.getRegionHeight() / 2f);
                offsetX = 5f;
                offsetY = 5f;
                break;
            case 16:
                region = GameRegions.buildingRight;
                // Kinds 16 and 18 use fixed draw sizes instead of sizes taken from the region.
                halfWidth = 50;
                halfHeight = 195;
                offsetX = 12f;
                offsetY = 0f;
                break;
            case 15:
                region = GameRegions.buildingLeft;
                // Kind 15 divides by 2.5 instead of 2, so a 200-pixel region draws 80 wide.
                halfWidth = (region.getRegionWidth() / 2.5f);
                halfHeight = (region.getRegionHeight() / 2.5f);
                offsetX = -45f;
                offsetY = -25f;
                break;
            default:
                break;
        }
    }

    public static final class GridRenderer extends Actor {
        public int column;
        public BoardStage grid;

        public GridRenderer(int col, BoardStage stage) {
            column = col;
            grid = stage;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);

            BoardCell[][] array = grid.cells;

            // Rows are visited in array order, so a later row's scenery is drawn over an earlier
            // row's.
            for (BoardCell[] aGrid : array) {
                BoardCell cell = aGrid[this.column];
                // This list must match the constructor's cases, because the cast below needs each
                // listed cell's behavior to be a TowerSprite.
                if (cell.kind == 15 ||
                        cell.kind == 16 ||
                        cell.kind == 19 ||
                        cell.kind == 17 ||
                        cell.kind == 18 ||
                        cell.kind == 28 ||
                        cell.kind == 27 ||
                        cell.kind == 25 ||
                        cell.kind == 26 ||
                        cell.kind == 20 ||
                        cell.kind == 29) {
                    TowerSprite tower = (TowerSprite) cell.behavior;
                    // The drawn position is the cell position plus the offsets, with 12 more on y;
                    // kind 29, for example, draws at x + 35 and y + 18.
                    batch.draw(tower.region, tower.offsetX + ((BoardCell) tower.target).getX(), 12 + (((BoardCell) tower.target).getY() + tower.offsetY), tower.halfWidth, tower.halfHeight);
                }
            }
        }
    }
}
