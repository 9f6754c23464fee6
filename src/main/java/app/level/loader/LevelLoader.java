/*
 * Reads the level named by the tracker's world name and level number from internal files. A binary
 * .lvl file fills levelData with one Dispatcher per entry and a list of level-wide tiles. A
 * .tutorial JSON file beside it, when present, becomes tutorial. load resets tutorial and loaded
 * first, so both reflect only the latest call; levelData is reused, with its tiles cleared and its
 * dispatchers array replaced. readTile decodes one tile at a given offset for both dispatcher
 * settings and level-wide tiles.
 */
package app.level.loader;

import app.io.ActionUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import app.tracks.Counter;
import app.tracks.Dispatcher;
import app.tracks.EventTrack;
import app.tracks.LevelTile;
import app.tracks.TileGroup;
import game.progress2.LevelTracker;
import game.tutorial.Tutorial;

import java.util.HashMap;

public final class LevelLoader {
   public Tutorial tutorial;
   public Counter levelData = new Counter(0);
   public LevelTracker level;
   /**
    * Set true only when a tutorial file was found and parsed; a level without one leaves it false
    * even though its map loaded.
    */
   public boolean loaded;

   public LevelLoader(LevelTracker level) {
      this.level = level;
      this.loaded = false;
   }

   public final void load() {
      this.loaded = false;
      this.tutorial = null;
      // Example: a world named forest at level 3 reads maps/forest/3.lvl; the tutorial path below
      // swaps only the extension.
      String fileName = "maps/" + this.level.world.name + "/" + this.level.worldLevel + ".lvl";
      byte[] data = Gdx.files.internal(fileName).readBytes();
      int offset = 0;
      Counter levelData = this.levelData;
      ((Array) levelData.tiles).clear();

      // Every integer is 4 bytes. The file holds an entry count, size-prefixed entries, then the
      // length-prefixed level-wide tiles.
      int levelsCount = ActionUtil.readInt(data, offset);
      levelData.dispatchers = new Array();
      offset += 4;

      for(int i = 0; i < levelsCount; ++i) {
         ((Array) levelData.dispatchers).add(new Dispatcher());
         int dispatcherSize = ActionUtil.readInt(data, offset);
         offset += 4;
         Dispatcher dispatcher = (Dispatcher) ((Array) levelData.dispatchers).get(i);
         // The fields are read with their own cursor; the stored size decides where the next level starts
         int cursor = offset;
         // Entry body after its size: rows, cols, rows*cols grid ints in row-major order, an event
         // count, that many 8-byte times, flags, cursor, then a counted list of size-prefixed
         // tiles.
         int rows = ActionUtil.readInt(data, cursor);
         cursor += 4;
         int cols = ActionUtil.readInt(data, cursor);
         cursor += 4;
         // The grid is reallocated only when it is missing or has another shape; a grid of
         // matching shape is overwritten in place.
         if (dispatcher.grid == null || dispatcher.grid.length != rows || dispatcher.grid[0].length != cols) {
            dispatcher.grid = (int[][]) java.lang.reflect.Array.newInstance(Integer.TYPE, new int[]{rows, cols});
         }

         for(int x = 0; x < rows; ++x) {
            for(int y = 0; y < cols; ++y) {
               dispatcher.grid[x][y] = ActionUtil.readInt(data, cursor);
               cursor += 4;
            }
         }

         dispatcher.count = ActionUtil.readInt(data, cursor);
         cursor += 4;

         for(int x = 0; x < dispatcher.count; ++x) {
            // Each time is a 64-bit value built from two ints, with the high word at cursor and
            // the low word at cursor + 4. The shift pair zero-extends the low word so its sign
            // can't spill into the high half. Example: high 1 and low -1 give 0x1FFFFFFFF. times
            // is not reallocated here, so it must already have room for count entries.
            dispatcher.times[x] = (long)ActionUtil.readIntAt(data, cursor + 4) << 32 >>> 32 | (long)ActionUtil.readIntAt(data, cursor) << 32;
            cursor += 8;
         }

         dispatcher.command.flags = ActionUtil.readInt(data, cursor);
         cursor += 4;
         dispatcher.cursor = ActionUtil.readInt(data, cursor);
         cursor += 4;
         int listenersCount = ActionUtil.readInt(data, cursor);
         cursor += 4;
         // Cleared so the list holds only the tiles read below.
         dispatcher.settings.clear();

         for(int x = 0; x < listenersCount; ++x) {
            int listenerSize = ActionUtil.readInt(data, cursor);
            cursor += 4;
            // Each tile is prefixed by its byte length. The cursor moves by that length, not by
            // what readTile consumed.
            dispatcher.settings.add(readTile(data, cursor));
            cursor += listenerSize;
         }

         // Skipping by the stored size lets an entry carry trailing bytes this reader doesn't
         // consume; the next entry starts exactly dispatcherSize bytes after its size field.
         offset += dispatcherSize;
      }

      // After the last entry comes the count of level-wide tiles, each with its own size prefix,
      // laid out like the dispatcher settings.
      int colorsCount = ActionUtil.readInt(data, offset);
      offset += 4;

      for(int i = 0; i < colorsCount; ++i) {
         int colorSize = ActionUtil.readInt(data, offset);
         offset += 4;
         ((Array) levelData.tiles).add(readTile(data, offset));
         offset += colorSize;
      }

      String tutorialPath = "maps/" + this.level.world.name + "/" + this.level.worldLevel + ".tutorial";
      if (Gdx.files.internal(tutorialPath).exists()) {
         String tutorialData = Gdx.files.internal(tutorialPath).readString();
         Tutorial tutorial = new Tutorial();
         Array<Tutorial.Step> steps = new Array();
         JsonReader reader = new JsonReader();
         JsonValue jsonValue = reader.parse(tutorialData);
         // floor is optional; without it tutorial.floor keeps whatever value Tutorial starts with.
         JsonValue stepValue = jsonValue.get("floor");
         if (stepValue != null) {
            tutorial.floor = stepValue.asInt();
         }

         // Steps are walked through the sibling links of the steps array; an absent or empty array
         // gives zero steps.
         for(stepValue  = jsonValue.getChild("steps"); stepValue != null; stepValue = stepValue.next) {
            Tutorial.Step step = new Tutorial.Step();
            step.textContinue = stepValue.getBoolean("isTextContinue");
            // getChild returns the first element inside expectedMove, and its parent is the
            // expectedMove value itself, which is what CellInfo.parse receives.
            step.expectedMove = Tutorial.CellInfo.parse(stepValue.getChild("expectedMove").parent);
            Array<Tutorial.CellInfo> visibleCells = new Array();

            // The root variable is reused as the loop cursor here; the root isn't read again once
            // the steps array was reached.
            for(jsonValue = stepValue.getChild("visibleCells"); jsonValue != null; jsonValue = jsonValue.next) {
               visibleCells.add(Tutorial.CellInfo.parse(jsonValue));
            }

            step.visibleCells = new Tutorial.CellInfo[visibleCells.size];

            for(int x = 0; x < visibleCells.size; ++x) {
               step.visibleCells[x] = (Tutorial.CellInfo)visibleCells.get(x);
            }

            step.text = new HashMap();

            // Each child of text becomes one map entry from its name to its string; for example,
            // {"en":"Tap"} gives en -> Tap.
            for(jsonValue = stepValue.getChild("text"); jsonValue != null; jsonValue = jsonValue.next) {
               step.text.put(jsonValue.name(), jsonValue.asString());
            }

            // position is a two-element array, read as its first and second elements.
            step.position = new Integer[]{stepValue.getChild("position").asInt(), stepValue.getChild("position").next().asInt()};
            steps.add(step);
         }

         tutorial.steps = new Tutorial.Step[steps.size];

         for(int x = 0; x < steps.size; ++x) {
            tutorial.steps[x] = (Tutorial.Step)steps.get(x);
         }

         this.tutorial = tutorial;
         this.loaded = true;
      }

   }

   /**
    * A tile is its type byte and then ints: type 0 (TileGroup) the garage's cell x and y, a count
    * and that many cell values; type 1 (EventTrack) its flags (bit 0: a hard level).
    */
   public static LevelTile readTile(byte[] data, int offset) {
      // Type byte 0 selects a TileGroup; every other type byte falls through to EventTrack.
      if (data[offset] == 0) {
         TileGroup group = new TileGroup();
         // The two ints after the type byte go to minValue and maxValue. The count follows at
         // offset + 9, and the values start at offset + 13, four bytes apart; for example, count 2
         // reads offsets 13 and 17.
         group.minValue = ActionUtil.readInt(data, offset + 1);
         group.maxValue = ActionUtil.readInt(data, offset + 5);
         int count = ActionUtil.readInt(data, offset + 9);
         for (int i = 0; i < count; ++i) {
            group.values.add(ActionUtil.readInt(data, offset + 13 + i * 4));
         }
         return group;
      }
      EventTrack track = new EventTrack();
      // Only the one int after the type byte is read.
      track.state.flags = ActionUtil.readInt(data, offset + 1);
      return track;
   }
}
