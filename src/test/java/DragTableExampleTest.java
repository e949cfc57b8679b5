/*
 * Drives the example table's transfer handler the way drag and drop would, without real mouse
 * events. Each move exports the selected row to a private clipboard with MOVE and then imports it
 * through a mocked drop. Tests check the resulting cell order, refused drops, text from the field
 * being rejected, and an empty model's column class.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.TransferHandler.TransferSupport;

import org.junit.Test;

public class DragTableExampleTest {

  /**
   * JUnit 4 builds a new instance for every test, so each test starts from the untouched ten-row
   * table.
   */
  private final DragTableExample example = new DragTableExample();
  private final JTable table = example.getJTable();

  private static Transferable export(final JComponent c, final int action) {
    // A named local clipboard keeps the export off the system clipboard, and its contents are read
    // straight back.
    final Clipboard clipboard = new Clipboard("test");
    c.getTransferHandler().exportToClipboard(c, clipboard, action);
    return clipboard.getContents(null);
  }

  /**
   * The mocked support always reports a drop, so only the row index and the insert flag vary
   * between calls.
   */
  private boolean drop(final Transferable t, final int row, final boolean insertRow) {
    final JTable.DropLocation location = mock(JTable.DropLocation.class);
    when(location.getRow()).thenReturn(row);
    when(location.isInsertRow()).thenReturn(insertRow);
    final TransferSupport support = mock(TransferSupport.class);
    when(support.isDrop()).thenReturn(true);
    when(support.getDropLocation()).thenReturn(location);
    when(support.getTransferable()).thenReturn(t);
    return table.getTransferHandler().importData(support);
  }

  /**
   * The row must be selected first because the export takes the selected row. The target is an
   * insertion point before the given index.
   */
  private boolean moveRow(final int from, final int before) {
    table.setRowSelectionInterval(from, from);
    return drop(export(table, TransferHandler.MOVE), before, true);
  }

  private String cell(final int row) {
    return (String)table.getValueAt(row, 1);
  }

  @Test
  public void startsWithTenRowsAndAnIconColumn() {
    assertEquals(10, table.getRowCount());
    assertEquals(11, table.getColumnCount());
    assertEquals("Col of drag", table.getColumnName(0));
    for(int c = 1; c <= 10; c++) {
      assertEquals("Col #" + c, table.getColumnName(c));
    }
    assertEquals(ImageIcon.class, table.getColumnClass(0));
    assertEquals("(3,4)", table.getValueAt(3, 4));
  }

  @Test
  public void movesARowDown() {
    // Row 2 is inserted before 7 and removed from above it, so it lands at 6, row 3 moves up to 2,
    // and row 7 stays put.
    assertTrue(moveRow(2, 7));
    assertEquals(10, table.getRowCount());
    assertEquals("(2,1)", cell(6));
    assertEquals("(7,1)", cell(7));
    assertEquals("(3,1)", cell(2));
    assertTrue(table.getValueAt(6, 0) instanceof ImageIcon);
  }

  @Test
  public void movesARowUp() {
    // Moving up shifts nothing below the source, so the last row keeps index 9.
    assertTrue(moveRow(8, 0));
    assertEquals("(8,1)", cell(0));
    assertEquals("(0,1)", cell(1));
    assertEquals("(9,1)", cell(9));
  }

  @Test
  public void refusesADropThatIsNotBetweenRows() {
    table.setRowSelectionInterval(2, 2);
    // A drop onto a row rather than between rows is refused. The next call is not a drop at all,
    // because the support was built from a component.
    assertFalse(drop(export(table, TransferHandler.MOVE), 7, false));
    assertFalse(table.getTransferHandler().importData(new TransferSupport(table, export(table, TransferHandler.MOVE))));
    for(int r = 0; r < 10; r++) {
      assertEquals("(" + r + ",1)", cell(r));
    }
  }

  @Test
  public void refusesTextFromTheField() {
    // Row 0 goes to the end, before index 10, and lands at 9. The assertions below show that the
    // refused text drop left this order alone.
    assertTrue(moveRow(0, 10));
    example.getJTextField().selectAll();
    assertFalse(drop(export(example.getJTextField(), TransferHandler.COPY), 3, true));
    // COPY never removes the text, so the field keeps its content.
    assertEquals("Drag This!", example.getJTextField().getText());
    assertEquals("(0,1)", cell(9));
    assertEquals("(4,1)", cell(3));
  }

  @Test
  public void emptyModelKeepsTheDefaultColumnClass() {
    // With no rows there is no first-row value to take a class from, so the column reports Object.
    final MyDefTableModel model = new MyDefTableModel(new Vector<String>(List.of("a")), new Vector<Object>());
    assertEquals(Object.class, model.getColumnClass(0));
  }
}
