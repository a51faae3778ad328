/*
 * Table model over the frame's namesParam and dataParam arrays. The first column is read-only, and
 * every other cell is edited in place in dataParam.
 */
package regal;

import javax.swing.table.AbstractTableModel;

class RegalAnalysisFrame_ParamTableModel extends AbstractTableModel
{
  private final RegalAnalysisFrame frame;

  RegalAnalysisFrame_ParamTableModel(RegalAnalysisFrame frame)
   {
	this.frame = frame;
   }

	@Override
	public int getColumnCount()
	{
		return frame.namesParam.length;
	}

	@Override
	public int getRowCount()
	{
		return frame.dataParam.length;
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		return frame.dataParam[row][col];
	}

	@Override
	public String getColumnName(int column)
	{
		return frame.namesParam[column];
	}

	@Override
	public Class getColumnClass(int col)
	{
		// The column class comes from row 0, so that row must hold non-null values.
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
	// Indices are not checked here, so out-of-range writes throw ArrayIndexOutOfBoundsException.
	frame.dataParam[row][column] = aValue;
  }
}
