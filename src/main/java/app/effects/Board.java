/*
 * Runs a step-by-step distance search over the BoardStage grid, keeping each cell's distance and
 * predecessor in a parallel GridCell grid sized from the stage. assignDistance records a cell's
 * distance and predecessor and enqueues a pooled Piece.Entry for it. relax extends an entry's
 * distance by one to an in-bounds neighbour that is empty and active.
 */
package app.effects;

import com.badlogic.gdx.utils.Pools;

import app.pool.ArrayQueue;

public final class Board {
  public GridCell[][] cells;
  public ArrayQueue<Piece.Entry> queue;
  public static Board instance;

  public Board() {
    BoardCell[][] boardCells = BoardStage.getInstance().cells;
    // The row count is read from column 0, so the stage grid must have at least one column.
    this.cells = new GridCell[boardCells.length][boardCells[0].length];

    for(int column = 0; column < this.cells.length; ++column) {
      for(int row = 0; row < this.cells[column].length; ++row) {
        this.cells[column][row] = new GridCell();
      }
    }

    this.queue = new ArrayQueue<>();
  }

  public final void assignDistance(BoardCell cell, int distance, BoardCell from) {
    Piece.Entry entry = (Piece.Entry)Pools.get(Piece.Entry.class).obtain();
    entry.piece = cell;
    this.queue.add(entry);
    GridCell gridCell = this.cells[cell.column][cell.row];
    gridCell.piece = from;
    gridCell.distance = distance;
  }

  // Queues the neighbour at (column, row) when it is free and reachable with a shorter distance.
  public final void relax(Piece.Entry entry, int column, int row) {
    BoardCell[][] boardCells = BoardStage.getInstance().cells;
    // New GridCell distances are 0, so a neighbour is only updated once its distance has been set
    // above the candidate; e.g. an entry at distance 3 updates a neighbour only if that neighbour
    // holds more than 4.
    int distance = this.cells[entry.piece.column][entry.piece.row].distance;
    if (column >= 0 && row >= 0 && column < boardCells.length && row < boardCells[column].length) {
      BoardCell neighbour = boardCells[column][row];
      if (neighbour.piece == null && neighbour.isActive()) {
        int stepDistance = distance + 1;
        if (this.cells[column][row].distance > stepDistance) {
          this.assignDistance(boardCells[column][row], stepDistance, entry.piece);
        }
      }
    }
  }

  public static final class GridCell {
    public BoardCell piece;
    public int distance;
  }
}
