package com.ibm.psw.wcc.portfolio;

import com.ibm.psw.wcc.common.IWccContextUser;
import com.ibm.psw.wcc.context.IWccContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * This class provides an implementation of a context-aware TreeNode where
 * user objects are contained within nodes which support hierarchical relationships.
 */
public class WccPortfolioNode implements MutableTreeNode, IWccContextUser, Serializable
{
    /** 
     * Copyright statement.
     */
    private static final String COPYRIGHT = "Example Licensed Internal Code (See Note)\n(C) Copyright Example Corporation 1990-2008\nProperty of Example. All rights reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGeneral Services Administration Automatic Data\nProcessing Schedule Contract with Example Corporation.\nNote: The designation 'Internal Code' is used on\npanels to refer to 'Licensed Internal Code'."; 

    /**
     * Constructs a WccPortfolioNode
     */
    public WccPortfolioNode()
    {
        super();
    }


    /**
     * Constructs a WccPortfolioNode.
     * @param context The context associated with this node.
     */
    public WccPortfolioNode(IWccContext context)
    {
        // Delegates so that the user object starts as null.
        this( context, null );
    }


    /** 
     * Constructs a WccPortfolioNode
     * @param context The context associated with this node.
     * @param userObject The user object to be associated with this node.
     */
    public WccPortfolioNode(IWccContext context, Object userObject)
    {
        super();
        context_ = context;
        userObject_ = userObject;
    }

    
    // Implementation of MutableTreeNode

    /**
     * Returns the child <code>TreeNode</code> at index
     * <code>childIndex</code>.
     */
    public TreeNode getChildAt(int childIndex)
    {
        // Throws IndexOutOfBoundsException for an index outside 0 to getChildCount() - 1.
        return (TreeNode)children_.get(childIndex);
    }
    

    /**
     * Returns the number of children <code>TreeNode</code>s the receiver
     * contains.
     */
    public int getChildCount()
    {
        return children_.size();
    }


    /**
     * Returns the parent <code>TreeNode</code> of the receiver.
     */
    public TreeNode getParent()
    {
        return parent_;
    }
    
    
    /**
     * Returns the index of <code>node</code> in the receivers children.
     * If the receiver does not contain <code>node</code>, -1 will be
     * returned.
     */
    public int getIndex(TreeNode node)
    {
        // The list's indexOf matches by equals, so the first equal child is found, not only the
        // same instance.
        return children_.indexOf(node);
    }
    
    
    /**
     * Returns true if the receiver allows children.
     * @return <code>true</code> if the receiver allows children, <code>false</code> otherwise.
     */
    public boolean getAllowsChildren()
    {
        return true;
    }


    /**
     * Returns true if the receiver is a leaf.
     * @return <code>true</code> if the receiver is a leaf, <code>false</code> otherwise.
     */
    public boolean isLeaf()
    {
        // A node without children counts as a leaf, even though getAllowsChildren always returns
        // true; the portfolio renderer uses this to tell categories from items.
        return( children_.size() < 1 );
    }
    
    
    /**
     * Returns the children of the reciever as an <code>Enumeration</code>.
     */
    public Enumeration children()
    {
        return new Enumeration()
        {
            // Cursor into children_, private to each enumeration returned.
            int childCount = 0;
    
            public boolean hasMoreElements() {
                return (childCount < children_.size());
            }
    
            public Object nextElement() {
                // The bounds check and the fetch both run under this node's lock; once the cursor
                // reaches the list size, NoSuchElementException is thrown.
                synchronized (WccPortfolioNode.this) {
                    if (childCount < children_.size()) {
                        return children_.get(childCount++);
                    }
                }
                throw new NoSuchElementException("WccPortfolioNode children enumeration");
            }        
        };
    }


    /**
     * Inserts <code>newChild</code> at <code>childIndex</code> in the
     * receivers children. <code>newChild</code> will then be a child of
     * the receiver and the receiver will be <code>newChilds</code>
     * parent.
     */
    public void insert(MutableTreeNode child, int index)
    {
        // A null child is ignored. The index may range from 0 to the child count; any other index
        // throws inside add before setParent runs, so the child's parent is left unchanged.
        if( child != null )
        {
            children_.add( index, child );
            child.setParent( this );
        }
    }
    
    
    /**
     * Removes the child at index <code>childIndex</code> from the 
     * receivers children. The node to remove is determined by
     * <code>childIndex</code>.
     */
    public void remove(int index)
    {
        // An index out of range throws here, before any parent reference is cleared.
        MutableTreeNode child = (MutableTreeNode)children_.remove( index );
        child.setParent( null );
    }


    /**
     * Removes <code>aChild</code> from the receivers children.
     * <code>aChild</code> will be messaged with <code>setParent(null);</code>
     */
    public void remove(MutableTreeNode node)
    {
        // Only the first equal child is removed; a node that is not a child is ignored and its
        // parent is left as it was.
        int index = children_.indexOf( node );
        if( index >= 0 )
        {
            children_.remove( index );
            node.setParent( null );
        }        
    }
    
    
    /**
     * Sets the user object for the receiver.
     */
    public void setUserObject(Object object)
    {
        userObject_ = object;
    }


    /**
     * Returns the user object associated with the receiver.
     */
    public Object getUserObject()
    {
        return userObject_;
    }

    
    /**
     * This is a convenience method that removes the receiver
     * from its parent.
     * <code>getParent().remove(this);</code>
     */
    public void removeFromParent()
    {
        // On a root node this does nothing; the parent's remove calls back setParent(null) on this
        // node.
        if( parent_ != null )
        {
            parent_.remove( this );
        }
    }
    

    /**
     * This is a convenience method that sets the receivers
     * parent.
     */
    public void setParent(MutableTreeNode newParent)
    {
        // This only stores the reference and does not add this node to newParent's children;
        // insert keeps both sides in step.
        parent_ = newParent;
    }

    
    // Implementation of IWccContextUser

    /**
     * Sets the <code>IWccContext</code> for this <code>WccPortfolioNode</code>.
     */
    public void setContext(IWccContext context)
    {
        context_ = context;
    }
    
    
    /**
     * Returns the <code>IWccContext</code> for this <code>WccPortfolioNode</code>.
     */
    public IWccContext getContext()
    {
        return context_;
    }
    

    // Instance variables.

    private ArrayList          children_   = new ArrayList();
    private MutableTreeNode    parent_     = null;
    private Object             userObject_ = null;
    private IWccContext        context_    = null;

}
