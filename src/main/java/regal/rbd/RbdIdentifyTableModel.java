package regal.rbd;

import javax.swing.table.AbstractTableModel;

/**
 * cette classe permet la gestion de la donnée à la table (donnée JTable des descriptions des blocs)
 */
class RbdIdentifyTableModel extends AbstractTableModel {
  /**
   * The model keeps no data of its own: rows, columns and values are all read from the frame's
   * arrays.
   */
  private final RbdIdentifyFrame frame;

  RbdIdentifyTableModel(RbdIdentifyFrame frame) {
    this.frame = frame;
  }


  public int getColumnCount(){
    return frame.names.length;
  }

  public int getRowCount() {
    return frame.data.length;
  }

  public Object getValueAt(int row, int col) {return frame.data[row][col];}

  public String getColumnName(int column) {return frame.names[column];}

  /**
   * The column type comes from the value in row 0, so at least one row is needed.
   */
  public Class getColumnClass(int col) {return getValueAt(0, col).getClass();}

  /**
   * valueBlankTable equals the row count, so every description cell in the table can be edited.
   */
  public boolean isCellEditable(int row, int col) {
    //seule la colonne 1 et pas en edition l'element vide
    return ((col==1 && row!= frame.valueBlankTable));
  }

  public void setValueAt(Object aValue, int row, int column) {
    // Writes straight into frame.data, which is the array updateDescription reads.
    frame.data[row][column] = aValue;
  }

}
