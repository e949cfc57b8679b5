/*
 * Wraps one table row for drag and drop, carrying the row's values together with the row's source
 * index. It offers exactly one custom flavor and hands both back as a two-element array only when
 * that flavor is asked for.
 */
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Vector;

class JTableRowTransferable implements Transferable {
  // A row travels as [source row index, row values].
  static final DataFlavor DATA_ROW = new DataFlavor(Object[].class, "JTable row");

  private final Vector<Object> values;
  private final int row;

  public JTableRowTransferable(final Vector<Object> values, final int row) {
    this.values = values;
    this.row = row;
  }

  @Override
  public DataFlavor[] getTransferDataFlavors() {
    return new DataFlavor[] {DATA_ROW};
  }

  @Override
  public boolean isDataFlavorSupported(final DataFlavor flavor) {
    return DATA_ROW.equals(flavor);
  }

  @Override
  public Object getTransferData(final DataFlavor flavor) throws UnsupportedFlavorException {
    // Any other flavor, such as plain text, gets an exception instead of the array.
    if(!isDataFlavorSupported(flavor)) throw new UnsupportedFlavorException(flavor);
    // The stored vector reference itself goes into the array, so the receiver sees the same row
    // values that were exported.
    return new Object[] {row, values};
  }
}
