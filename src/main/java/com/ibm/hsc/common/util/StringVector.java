package com.ibm.hsc.common.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Serializable wrapper around a <code>Vector</code> of
 * <code>String</code> elements.
 * <p>
 * <code>StringVector</code> does not extend <code>Vector</code> so that
 * it can provide typed versions of the methods provided by
 * <code>Vector</code>.
 */

public class StringVector
  implements Serializable
{
  // ===============================================================
  // Data members.
  // ===============================================================

  /**
   * Used to delegate method calls to a <code>Vector</code>
   * object.
   */

  public Vector _realObject;


  // ===============================================================
  // Constructors.
  // ===============================================================

  /**
   * Constructs a <code>StringVector</code> from the given
   * <code>Vector</code>.
   * @param defaultVector      Default <code>Vector</code> object.
   */

  public StringVector( Vector defaultVector )
  {
    // Vector.clone makes a shallow copy, so later changes to defaultVector are not seen here. A
    // null argument throws NullPointerException.
    _realObject = (Vector)defaultVector.clone();
  }

  public StringVector( Collection c )
  {
    // Elements are copied without a type check. A non-String element makes the String-returning
    // methods throw ClassCastException later.
    _realObject = new Vector(c);
  }
  
  /**
   * Constructs a <code>StringVector</code> from the given
   * <code>StringVector</code>.
   * @param defaultVector      Default <code>StringVector</code> object.
   */

  public StringVector( StringVector defaultVector )
  {
    _realObject = (Vector)defaultVector._realObject.clone();
  }

  /**
   * Constructs an empty <code>StringVector</code> which the
   * specified initial capacity and capacity increment.
   * @param initialCapacity      Initial capacity of the
   *                               <code>StringVector</code>.
   * @param capacityIncrement    Capacity increment of the
   *                               <code>StringVector</code>.
   */

  public StringVector( int initialCapacity, int capacityIncrement )
  {
    _realObject = new Vector( initialCapacity, capacityIncrement );
  }

  /**
   * Constructs an empty <code>StringVector</code> which the
   * specified initial capacity.
   * @param initialCapacity      Initial capacity of the
   *                               <code>StringVector</code>.
   */

  public StringVector( int initialCapacity )
  {
    _realObject = new Vector( initialCapacity );
  }

  /**
   * Constructs an empty <code>StringVector</code>.
   */

  public StringVector()
  {
    _realObject = new Vector();
  }


  // ===============================================================
  // Public methods.
  // ===============================================================

  public void copyInto( String[] array )
  {
    // array must hold at least size() elements or IndexOutOfBoundsException is thrown. A
    // non-String element throws ArrayStoreException.
    _realObject.copyInto( array );
  }

  public void trimToSize()
  {
    _realObject.trimToSize();
  }

  public void ensureCapacity( int minCapacity )
  {
    _realObject.ensureCapacity( minCapacity );
  }

  public void setSize( int newSize )
  {
    // Growing pads the end with null elements. Shrinking discards every element from newSize on.
    _realObject.setSize( newSize );
  }

  public int size()
  {
    return _realObject.size();
  }

  public boolean isEmpty()
  {
    return _realObject.isEmpty();
  }

  /**
   * Returns a <code>java.util.Enumeration</code> over the elements
   * in this <code>StringVector</code>.  The methods
   * <code>StringElements()</code> and <code>elements()</code>
   * return elements in the same order.
   */

  public Enumeration elements()
  {
    // The enumeration reads the live Vector and does not fail on concurrent changes.
    return _realObject.elements();
  }
  
  public Iterator iterator() {
    // The iterator is fail-fast. Changing the vector other than through it throws
    // ConcurrentModificationException.
    return _realObject.iterator();
  }

  /**
   * Returns a <code>StringEnumeration</code> over the elements
   * in this <code>StringVector</code>.  The methods
   * <code>StringElements()</code> and <code>elements()</code>
   * return elements in the same order.
   */

  public StringEnumeration StringElements()
  {
    return new StringEnumeration( _realObject.elements() );
  }

  public boolean contains( String element )
  {
    return _realObject.contains( element );
  }
  public boolean containsAll( Collection c )
  {
    return _realObject.containsAll(c);
  }
  public int indexOf( String element )
  {
    return _realObject.indexOf( element );
  }

  public int indexOf( String element, int index )
  {
    // Searches forward from index. Returns -1 when not found. A negative index throws an index
    // exception.
    return _realObject.indexOf( element, index );
  }

  public int lastIndexOf( String element )
  {
    return _realObject.lastIndexOf( element );
  }

  public int lastIndexOf( String element, int index )
  {
    // Searches backward from index. An index of size() or more throws IndexOutOfBoundsException.
    return _realObject.lastIndexOf( element, index );
  }

  public String elementAt( int index )
  {
    return (String)_realObject.elementAt( index );
  }
  public String firstElement()
  {
    // Throws NoSuchElementException when empty. lastElement does the same.
    return (String)_realObject.firstElement();
  }
  public String get(int index) 
  {
    return (String)_realObject.get(index);
  }
  public String lastElement()
  {
    return (String)_realObject.lastElement();
  }

  public void setElementAt( String element, int index )
  {
    _realObject.setElementAt( element, index );
  }
  
  public void removeElementAt( int index )
  {
    _realObject.removeElementAt( index );
  }

  public void insertElementAt( String element, int index )
  {
    // The argument order is the reverse of add(int, String). index may equal size() to append.
    _realObject.insertElementAt( element, index );
  }

  
  public void add( int index, String element )
  {
    _realObject.add( index, element );
  }
  
  public void add( String element )
  {
    _realObject.add( element );
  }
  
  public void addAll( StringVector sv ) 
  {
    _realObject.addAll( sv._realObject );
  }
  public void addAll( int index, StringVector sv )
  {
    _realObject.addAll( index, sv._realObject );
  }
  public void addAll( Collection c )
  {
    _realObject.addAll( c );
  }
  
  public void addAll(int index, Collection c) 
  {
    _realObject.addAll(index, c);
  }
  
  public void addElement( String element )
  {
    _realObject.addElement( element );
  }

  public int capacity()
  {
    return _realObject.capacity();
  }
  
  public void clear() 
  {
    _realObject.clear();
  }
  public Object clone()
  {
    // The new object gets its own copy of the Vector, so changes to either are not seen by the
    // other. The Strings are shared.
    return new StringVector( _realObject );
  }
  public String remove( int index )
  {
    // Removes by position. remove(String) removes the first equal element instead.
    return (String)_realObject.remove( index );
  }
  public boolean remove( String o )
  {
    return _realObject.remove( o );
  }
  public boolean removeElement( String element )
  {
    return _realObject.removeElement( element );
  }
  public boolean removeAll(Collection c)
  {
    return _realObject.removeAll(c);
  }
  public void removeAllElements()
  {
    _realObject.removeAllElements();
  }
  public boolean retainAll(Collection c) 
  {
    return _realObject.retainAll(c);
  }
  public void set(int index, String element)
  {
    _realObject.set(index, element);
  }
  public List subList(int fromIndex, int toIndex)
  {
    // The result is a view backed by this vector. Structural changes made here invalidate it.
    return _realObject.subList(fromIndex, toIndex);
  }
  public String[] toArray() 
  {
    // Sized exactly to size(), so toArray fills and returns this same array.
    String[] a = new String[_realObject.size()];
    return (String[]) _realObject.toArray(a);
  }
  public String[] toArray(String[] a) 
  {
    // If a is too small, a new String array is allocated. If a is larger, the slot after the last
    // element is set to null.
    return (String[]) _realObject.toArray(a);
  }
  public String toString() 
  { 
    return _realObject.toString();
  }

  // ===============================================================
  // End of public methods.
  // ===============================================================

}
