/*
 * Shows a draggable text field above a table whose rows are reordered by dragging from the first
 * column. A press in that column selects the row and starts a move drag. The transfer handler
 * packages the selected row's index and values, and on an insert-row drop it removes the source
 * row from the model and reinserts the values at the adjusted position.
 */
import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.DropMode;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.TransferHandler;
import javax.swing.WindowConstants;
import javax.swing.table.TableModel;

public class DragTableExample {

  private JTable jTable;
  private JTextField jTextField;
  /**
   * Puts the text field at the top of the frame and the table, inside a scroll pane, in the
   * center.
   */
  public static void main(final String... args) {
    final DragTableExample example = new DragTableExample();

    final JFrame frame = new JFrame();
    frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    frame.add(example.getJTextField(), BorderLayout.NORTH);
    frame.add(new JScrollPane(example.getJTable()));
    frame.pack();
    frame.setVisible(true);
  }
  /**
   * This count includes the icon column, so ten text columns follow it; field initializers run
   * before the constructor body, so both counts are set when the model is built.
   */
  private int colCount = 11;
  private int rowCount = 10;

  public DragTableExample() {
    jTextField = new JTextField("Drag This!");
    jTextField.setDragEnabled(true);

    jTable = new JTable(new MyDefTableModel(mkNames(), mkData()));
    jTable.setDragEnabled(true);

    jTable.addMouseListener(new MouseListener() {

      @Override
      public void mouseClicked(final MouseEvent e) {
      }

      @Override
      public void mouseEntered(final MouseEvent e) {
      }

      @Override
      public void mouseExited(final MouseEvent e) {
      }

      // The row is selected before the drag starts because createTransferable reads the selected
      // row; the drag then begins on the press itself rather than waiting for mouse motion.
      @Override
      public void mousePressed(final MouseEvent e) {
        final Point p = e.getPoint();
        final int col = jTable.columnAtPoint(p);
        final int row = jTable.rowAtPoint(p);
        if(col == 0) {
          jTable.getSelectionModel().setSelectionInterval(row, row);
          jTable.getTransferHandler().exportAsDrag(jTable, e, TransferHandler.MOVE);
        }
      }

      @Override
      public void mouseReleased(final MouseEvent e) {
      }
    });


    // Drops report insert positions between rows rather than cells, which importData relies on.
    jTable.setDropMode(DropMode.INSERT_ROWS);
    jTable.setTransferHandler(new MyTransferHandler());
  }

  public JTable getJTable() {
    return jTable;
  }

  public JTextField getJTextField() {
    return jTextField;
  }

  private Vector<String> mkNames() {
    final Vector<String> output = new Vector<String>(colCount+1);
    output.add("Col of drag");
    // With colCount 11 this adds the headers "Col #1" to "Col #10" after the drag column.
    for(int i = 1; i < colCount; i++) {
      output.add("Col #"+String.valueOf(i));
    }
    return output;
  }

  private Vector<Vector<Object>> mkData() {
    final Vector<Vector<Object>> output = new Vector<Vector<Object>>(rowCount);
    for(int r = 0; r < rowCount; r++) {
      final Vector<Object> row = new Vector<Object>(colCount);
      for(int c = 0; c < colCount; c++) {
        // Every row's first cell gets the same icon, and the other cells show their coordinates,
        // for example "(3,2)".
        if(c == 0) {
          row.add(new ImageIcon("images/drag_me_green.png"));
        } else {
          row.add("("+String.valueOf(r)+","+String.valueOf(c)+")");
        }
      }
      output.add(row);
    }
    return output;
  }


  private class MyTransferHandler extends TransferHandler {
    @Override 
    public boolean canImport(final TransferSupport support) {
      return true;
    }

    @Override
    public boolean importData(final TransferSupport support) {
      // A paste is not a drop and has no drop location to move the row to.
      if(!support.isDrop()) return false;
      final JTable.DropLocation dropLocation = (JTable.DropLocation)support.getDropLocation();
      if(dropLocation.isInsertRow()) {
        final MyDefTableModel model = (MyDefTableModel)jTable.getModel();
        if(!support.getTransferable().isDataFlavorSupported(JTableRowTransferable.DATA_ROW)) return false;

        try {
          // The payload is an array holding the source row index followed by the row's values as a
          // Vector.
          final Object[] data = (Object[])support.getTransferable().getTransferData(JTableRowTransferable.DATA_ROW);
          final int sourceRow = (Integer)data[0];
          final Object[] rowValues = ((Vector)data[1]).toArray();
          model.removeRow(sourceRow);
          int idx = dropLocation.getRow();
          // removing the dragged row shifts the rows below it up by one
          if(idx > sourceRow) idx--;
          // Example: dragging row 2 to insert position 5 gives index 4 after removal, so the row
          // lands between the rows first numbered 4 and 5.
          model.insertRow(idx, rowValues);
          return true;
        } catch(final Exception ex) {
          ex.printStackTrace();
          return false;
        }
      }
      return false;
    }

    @Override 
    protected Transferable createTransferable(final JComponent c) {
      // Reads every cell of the selected row into a new Vector and pairs it with that row's index.
      final JTable table = (JTable)c;
      final int row = table.getSelectedRow();
      final TableModel model = table.getModel();
      final Vector<Object> values = new Vector<Object>(model.getColumnCount());
      for(int i = 0; i < model.getColumnCount(); i++) {
        values.add(model.getValueAt(row, i));
      }
      return new JTableRowTransferable(values, row);
    }

    @Override
    public int getSourceActions(final JComponent c) {
      // Only moves are offered, so importData itself removes the source row.
      return TransferHandler.MOVE;
    }
  }
}
