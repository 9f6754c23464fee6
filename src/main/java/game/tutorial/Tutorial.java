package game.tutorial;

import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

/**
 * A level's tutorial as LevelLoader reads it from the .tutorial file: the floor (board index) it
 * runs on and its steps.
 */
public final class Tutorial {
    /**
     * Board index the tutorial runs on, as read from the file.
     */
    public int floor;
    public Step[] steps;

    public static final class Step {
        /** A step that keeps the previous step's highlights and text. */
        public boolean textContinue;
        /** The cell whose car the player is asked to tap. */
        public CellInfo expectedMove;
        public CellInfo[] visibleCells;
        /** Text by language key. */
        public HashMap<String, String> text;
        /** Offset of the text from cell 0,0. */
        public Integer[] position;
    }

    /** A cell of the level grid: {"column": c, "row": r}. */
    public static final class CellInfo {
        public int column;
        public int row;

        /**
         * Both keys are required: JsonValue.getInt throws when a named value is missing.
         */
        public static CellInfo parse(JsonValue value) {
            CellInfo cell = new CellInfo();
            cell.column = value.getInt("column");
            cell.row = value.getInt("row");
            return cell;
        }

        /**
         * The accessors return the same values as the public fields.
         */
        public int column() {
            return column;
        }

        public int row() {
            return row;
        }
    }
}
