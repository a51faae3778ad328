/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * the node of a BasicTreeContainer. It is a Swing tree node, so a JTree can show the container
 * directly; the node's data is its user object.
 */
package com.borland.jbcl.model;

import javax.swing.tree.DefaultMutableTreeNode;

public class LinkedTreeNode extends DefaultMutableTreeNode implements GraphLocation {

    public LinkedTreeNode(Object data) {
        super(data);
    }

    /** The first child, or null when the node has none. */
    public LinkedTreeNode getFirstChild() {
        return getChildCount() == 0 ? null : (LinkedTreeNode) super.getFirstChild();
    }

    /** The next child of the same parent, or null after the last one. */
    public LinkedTreeNode getNextSibling() {
        return (LinkedTreeNode) super.getNextSibling();
    }

    public LinkedTreeNode getParent() {
        return (LinkedTreeNode) super.getParent();
    }
}
