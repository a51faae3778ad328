/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * the visible part of a tree control, a Swing JTree in a scroll pane. Each item is drawn by the
 * painter of the view manager, with the margins, line style and box size the program sets.
 */
package com.borland.jbcl.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

import com.borland.jbcl.model.BasicViewManager;

public class TreeView extends JScrollPane {

    private static final String[] LINE_STYLES = {"None", "Horizontal", "Angled"};

    protected final JTree tree = new JTree((TreeModel) null);
    private final ItemRenderer renderer = new ItemRenderer();
    private BasicViewManager viewManager;
    private int leftMargin;
    private int topMargin;

    public TreeView() {
        tree.setCellRenderer(renderer);
        // Rows take the height their painters need.
        tree.setRowHeight(0);
        setViewportView(tree);
    }

    public void setViewManager(BasicViewManager viewManager) {
        this.viewManager = viewManager;
        tree.repaint();
    }

    /** 0 draws no lines between the items, 1 lines between the top-level items, 2 lines to every item. */
    public void setStyle(int style) {
        tree.putClientProperty("JTree.lineStyle", LINE_STYLES[style]);
        tree.repaint();
    }

    /** The expand box of a level sits half its width in, and its children one width further. */
    public void setBoxSize(Dimension size) {
        if (tree.getUI() instanceof BasicTreeUI) {
            ((BasicTreeUI) tree.getUI()).setLeftChildIndent(size.width / 2);
            ((BasicTreeUI) tree.getUI()).setRightChildIndent(size.width);
        }
    }

    /** The space around the text and image of each item. */
    public void setItemMargins(Insets margins) {
        renderer.setBorder(new EmptyBorder(margins));
    }

    public void setLeftMargin(int margin) {
        leftMargin = margin;
        tree.setBorder(new EmptyBorder(topMargin, leftMargin, 0, 0));
    }

    public void setTopMargin(int margin) {
        topMargin = margin;
        tree.setBorder(new EmptyBorder(topMargin, leftMargin, 0, 0));
    }

    public void setForeground(Color color) {
        super.setForeground(color);
        // Called by the scroll pane's own set-up too, before the tree exists.
        if (tree != null) {
            tree.setForeground(color);
        }
    }

    public void setFont(Font font) {
        super.setFont(font);
        if (tree != null) {
            tree.setFont(font);
        }
    }

    /** Draws an item as a label filled by the painter, on the selection colour when selected. */
    private class ItemRenderer extends JLabel implements TreeCellRenderer {

        public Component getTreeCellRendererComponent(JTree t, Object value, boolean selected, boolean expanded,
                                                      boolean leaf, int row, boolean hasFocus) {
            Object data = ((DefaultMutableTreeNode) value).getUserObject();
            setIcon(null);
            setText("");
            setHorizontalTextPosition(TRAILING);
            if (viewManager != null) {
                viewManager.getPainter().paint(data, this);
            }
            else {
                setText(String.valueOf(data));
            }
            setFont(t.getFont());
            setOpaque(selected);
            setBackground(UIManager.getColor("Tree.selectionBackground"));
            setForeground(selected ? UIManager.getColor("Tree.selectionForeground") : t.getForeground());
            return this;
        }
    }
}
