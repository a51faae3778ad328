/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * a tree of data objects. It is a Swing tree model whose nodes are LinkedTreeNodes, so every change
 * made here, through a TreeControl or directly, is shown by the trees that display it.
 */
package com.borland.jbcl.model;

import java.util.Enumeration;
import java.util.Objects;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class BasicTreeContainer extends DefaultTreeModel implements GraphModel {

    /** An empty tree: it has no root until one is set. */
    public BasicTreeContainer() {
        super(null);
    }

    /** A tree whose root holds root. */
    public BasicTreeContainer(Object root) {
        super(new LinkedTreeNode(root));
    }

    /** Replaces the whole tree by a single root that holds data. */
    public GraphLocation setRoot(Object data) {
        LinkedTreeNode node = new LinkedTreeNode(data);
        setRoot(node);
        return node;
    }

    public Object get(GraphLocation location) {
        return location == null ? null : ((LinkedTreeNode) location).getUserObject();
    }

    /** Replaces the data held at the location. */
    public void set(GraphLocation location, Object data) {
        LinkedTreeNode node = (LinkedTreeNode) location;
        node.setUserObject(data);
        nodeChanged(node);
    }

    public GraphLocation find(Object data) {
        if (getRoot() == null) {
            return null;
        }
        Enumeration<TreeNode> nodes = ((LinkedTreeNode) getRoot()).preorderEnumeration();
        while (nodes.hasMoreElements()) {
            LinkedTreeNode node = (LinkedTreeNode) nodes.nextElement();
            if (Objects.equals(data, node.getUserObject())) {
                return node;
            }
        }
        return null;
    }

    /** Appends a new child holding data after the last child of parent. */
    public GraphLocation addChild(GraphLocation parent, Object data) {
        LinkedTreeNode node = new LinkedTreeNode(data);
        insertNodeInto(node, (LinkedTreeNode) parent, ((LinkedTreeNode) parent).getChildCount());
        return node;
    }

    /** Inserts a new child holding data just before sibling, a child of parent. */
    public GraphLocation addChild(GraphLocation parent, GraphLocation sibling, Object data) {
        LinkedTreeNode node = new LinkedTreeNode(data);
        insertNodeInto(node, (LinkedTreeNode) parent, ((LinkedTreeNode) parent).getIndex((LinkedTreeNode) sibling));
        return node;
    }

    /**
     * Takes the location, with everything below it, out of the tree. The removed node still answers
     * getParent() with the node it was taken from.
     */
    public void remove(GraphLocation location) {
        LinkedTreeNode node = (LinkedTreeNode) location;
        MutableTreeNode parent = node.getParent();
        removeNodeFromParent(node);
        node.setParent(parent);
    }
}
