/*
 * Draws table cells: an empty, tab, carriage-return or newline value shows as blank
 * black-on-white, and any other value shows as its string in blue on orange.
 */
package regal;

import java.awt.Color;

import javax.swing.table.DefaultTableCellRenderer;

class RegalAnalysisFrame_GraphCellRenderer extends DefaultTableCellRenderer
{
	public void setValue(Object value)
	{
		if( (value.equals("")) || (value.equals("\t")) || (value.equals("\r")) || (value.equals("\n"))) {
			setForeground(Color.black);
			setBackground(Color.white);
			setText("");
		} else {
			Color c = Color.blue;
			setForeground(c);
			Color cp = Color.orange;
			setBackground(cp);
			setText( (String) value);
		}
	}
}
