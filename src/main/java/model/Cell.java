/*
 * Plain data holder for a grid cell: index, column, row and a text label.
 */
package model;

public final class Cell {
    public int index;
    public int column;
    public int row;
    public String label;

    public Cell(int index, int columnIndex, int rowIndex, String label) {
        this.index = index;
        this.column = columnIndex;
        this.row = rowIndex;
        this.label = label;
    }
}
