/*
 * Table model that reads and writes straight through to the frame's namesGraph and dataGraph
 * arrays, so edits in the table change the frame's data directly.
 */
package regal;

import javax.swing.table.AbstractTableModel;

class RegalAnalysisFrame_GraphTableModel extends AbstractTableModel
{
  private final RegalAnalysisFrame frame;

  RegalAnalysisFrame_GraphTableModel(RegalAnalysisFrame frame)
   {
	this.frame = frame;
   }

	@Override
	public int getColumnCount()
	{
		return frame.namesGraph.length;
	}

	@Override
	public int getRowCount()
	{
		return frame.dataGraph.length;
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		return frame.dataGraph[row][col];
	}

	@Override
	public String getColumnName(int column)
	{
		return frame.namesGraph[column];
	}

	@Override
	public Class getColumnClass(int col)
	{
		// The column type is taken from row 0, so at least one row with non-null cells must exist.
		return getValueAt(0,col).getClass();
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		if (col > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

  @Override
  public void setValueAt(Object aValue, int row, int column) {
	  // Out-of-range coordinates are ignored silently.
	  if ((row < getRowCount()) && (column < getColumnCount())) {
		  frame.dataGraph[row][column] = aValue;
	  }
  }
}
