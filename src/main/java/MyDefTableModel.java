/*
 * A table model whose columns report the class of their first-row value, so cells render by their
 * type, with the default used when empty.
 */
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

class MyDefTableModel extends DefaultTableModel {
  public MyDefTableModel(final Vector names, final Vector data) {
      super(data, names);
  }
   
  @Override public Class<?> getColumnClass(final int column) {
    if(getRowCount() > 0) {
      return super.getValueAt(0, column).getClass();
    } else {
      return super.getColumnClass(column);
    }
  }
}
