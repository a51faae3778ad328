/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * a grid of cells, a Swing JTable in a scroll pane. Its columns take their captions and alignment
 * from ColumnViews and their widths from a SizeVector. The subfocus is the cell the user last
 * picked, kept inside the grid.
 */
package com.borland.jbcl.control;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.view.ColumnView;
import com.borland.jbcl.view.SizeVector;

public class GridControl extends JScrollPane {

    private boolean editInPlace = true;
    private boolean readOnly;
    private ColumnView[] columnViews = new ColumnView[0];

    private final DefaultTableModel cells = new DefaultTableModel() {
        public boolean isCellEditable(int row, int column) {
            return editInPlace && !readOnly;
        }
    };
    private final JTable table = new JTable(cells);

    public GridControl() {
        // Columns keep the widths they are given.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.getTableHeader().setReorderingAllowed(false);
        setViewportView(table);
    }

    /** When false, the user cannot type into the cells. */
    public void setEditInPlace(boolean editInPlace) {
        this.editInPlace = editInPlace;
    }

    /** A read-only grid takes no change, from the user or through this control. */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        if (readOnly && table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
    }

    private void checkWritable() {
        if (readOnly) {
            throw new IllegalStateException("the grid is read-only");
        }
    }

    /** Replaces all the cells: items[row][column]. */
    public void setItems(String[][] items) {
        checkWritable();
        int columns = items.length > 0 ? items[0].length : cells.getColumnCount();
        cells.setDataVector(items, captions(columns));
        showColumnViews();
    }

    public void setColumnViews(ColumnView[] views) {
        columnViews = views.clone();
        cells.setColumnIdentifiers(captions(views.length));
        showColumnViews();
    }

    private Object[] captions(int columns) {
        Object[] captions = new Object[columns];
        for (int i = 0; i < columns; i++) {
            captions[i] = i < columnViews.length ? columnViews[i].getCaption() : "";
        }
        return captions;
    }

    private void showColumnViews() {
        for (int i = 0; i < columnViews.length && i < table.getColumnCount(); i++) {
            int alignment = columnViews[i].getAlignment();
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment((alignment & 4) != 0 ? SwingConstants.RIGHT
                                            : (alignment & 2) != 0 ? SwingConstants.CENTER : SwingConstants.LEFT);
            table.getColumnModel().getColumn(i).setCellRenderer(renderer);
        }
    }

    /** Shows the row numbers at the left of the rows. */
    public void setRowHeaderVisible(boolean visible) {
        if (!visible) {
            setRowHeaderView(null);
            return;
        }
        JList<Integer> numbers = new JList<Integer>(new RowNumbers());
        numbers.setFixedCellHeight(table.getRowHeight());
        numbers.setEnabled(false);
        setRowHeaderView(numbers);
    }

    private class RowNumbers extends AbstractListModel<Integer> implements TableModelListener {

        RowNumbers() {
            cells.addTableModelListener(this);
        }

        public int getSize() {
            return cells.getRowCount();
        }

        public Integer getElementAt(int index) {
            return index + 1;
        }

        public void tableChanged(TableModelEvent e) {
            fireContentsChanged(this, 0, Integer.MAX_VALUE);
        }
    }

    /** The width of each column. */
    public SizeVector getColumnSizes() {
        SizeVector sizes = new SizeVector();
        for (int i = 0; i < table.getColumnCount(); i++) {
            sizes.setSize(i, table.getColumnModel().getColumn(i).getWidth());
        }
        return sizes;
    }

    public void setColumnSizes(SizeVector sizes) {
        for (int i = 0; i < sizes.getCount() && i < table.getColumnCount(); i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(sizes.getSize(i));
            column.setWidth(sizes.getSize(i));
        }
    }

    /** Appends an empty row. */
    public void addRow() {
        checkWritable();
        cells.addRow(new Object[cells.getColumnCount()]);
    }

    public void removeRow(int row) {
        checkWritable();
        cells.removeRow(row);
    }

    public int getRowCount() {
        return cells.getRowCount();
    }

    public Object get(int row, int column) {
        return cells.getValueAt(row, column);
    }

    public void set(int row, int column, Object value) {
        checkWritable();
        cells.setValueAt(value, row, column);
    }

    /** The cell last picked, or the nearest cell of the grid when that one is gone or none was picked. */
    public MatrixLocation getSubfocus() {
        int row = table.getSelectionModel().getLeadSelectionIndex();
        int column = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
        row = Math.max(0, Math.min(row, cells.getRowCount() - 1));
        column = Math.max(0, Math.min(column, cells.getColumnCount() - 1));
        return new MatrixLocation(row, column);
    }
}
