/*
 * Sets up a fresh dispatcher state: an 8 by 16 int grid with every cell set to 32768, ten long
 * slots in times, an empty LinkedList of tiles and a command whose flags start at 0.
 */
package app.tracks;

import app.util.SetAppBuildCommand;

import java.lang.reflect.Array;
import java.util.LinkedList;

public final class Dispatcher {
    public int count;

    public int cursor = 0;

    public int[][] grid = ((int[][]) Array.newInstance(int.class, new int[]{8, 16}));

    public long[] times;
    public LinkedList<LevelTile> settings = new LinkedList<>();
    public SetAppBuildCommand command = new SetAppBuildCommand();

    public Dispatcher() {
        for (int row = 0; row < this.grid.length; row++) {
            for (int column = 0; column < this.grid[row].length; column++) {
                this.grid[row][column] = 32768;
            }
        }
        this.times = new long[10];
        this.command.flags = 0;
    }
}
