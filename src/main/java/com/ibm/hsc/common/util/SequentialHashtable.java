package com.ibm.hsc.common.util;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
* This class is a HashTable implementation that remembers the order that the keys
* were added in, and returns the keys in the same order when requesting the key enumeration.
*
* <p>Note: This class should not be used in any performance sensitive scenarios because of the utility
* the class provides. For example, the <code>remove</code> method is implemented using a Vector
* which means it becomes an <code>O(n)</code> operation.
 */
@SuppressWarnings("unchecked")
public class SequentialHashtable extends Hashtable
{
    /** Internal vector used to maintain key ordering. */
    private Vector _vector;


	/*
	 * Constructors
	 */
     
    /** Creates a new instance of SequentialHashTable with the default initial capacity. */
    public SequentialHashtable( )
    {
        super( );
 		_vector = new Vector( );
    }
     
 
    /**
    * Creates a new instance of SequentialHashtable with the specified capacity
    * @param initialCapacity  Initial hash table capacity
    */
    public SequentialHashtable( int initialCapacity )
    {
        super( initialCapacity );
 		_vector = new Vector( initialCapacity );
    }
 
 
    /**
    * Creates a new instance of SequentialHashtable with the specified capacity and load factor
    * @param initialCapacity   Initial hash table capacity
    * @param loadFactor        Initial hash table load factor
    */
    public SequentialHashtable( int initialCapacity, float loadFactor )
    {
        super( initialCapacity, loadFactor );
 		_vector = new Vector( initialCapacity );
    }
 
    /**
    * Constructor uses an arbitrary <code>Map</code> as the basis of the table's content.
    *
    * @param map   Map to pull data from to add to the constructed table
    */
    public SequentialHashtable( Map map )
    {
        // Sizes the table from the source, then copies through putAll, so the key order follows
        // the source's order.
        this( map.size( ) );
        putAll( map );
    }
 

    /** Removes all elements from the hash table. */
    public void clear( )
    {
        super.clear( );
        _vector.clear( );
    }
    
 

     
    /** Creates and returns a copy of the  table. */
    public Object clone( )
    {
        // Re-puts each key in key order, so the copy keeps the ordering. Values are shared, not
        // copied, and the result is always a plain SequentialHashtable.
        SequentialHashtable t = new SequentialHashtable( );
 
        Enumeration en = keys( );
        while( en.hasMoreElements( ) )
        {
            Object o = en.nextElement( );
            t.put( o, get( o ) );
        }
        return t;
    }

 
    /**
    * Enumerates the keys in the hash table in the order they were added.
    * @return the enumeration
    */
    public Enumeration keys( )
    {
        if( _vector != null )
            return _vector.elements( );
 
        return super.keys( );
    }

    

    /**
     * Tests for the existence of a key in the hash table.
     * <p>Note - this is a deviation from <code>Hashtable</code> in that the
     * key ordering is checked instead of the table, so passing in a
     * <code>null</code> doesn't throw a <code>NullPointerException</code>.
     * @param key  Key to look for in the hash table
     * @return <code>true</code> if the key was found in the table,
     *  <code>false</code> otherwise
     */
    public boolean containsKey( Object key )
    {
        // Looks in the ordering vector, not the table. A key whose put had a null value is listed
        // there, so this can return true while get returns null. The search is linear in the
        // number of keys.
        if( _vector != null )
            return _vector.contains( key );
 
        return false;
    }
    
    /**
    * Returns a set containing a copy of the keys.
    * <p>Note - because this class extends <code>Hashtable</code> it should
    * return a <code>Set</code> containing the keys that can be used as a
    * view of the the SequentialHashtable's keys. A <code>SequentialHashtable</code>
    * returns a copy of the keys instead. Because this is only a copy
    * changes to the set will not be reflected back in the hash table.
    *
    * @return the key set
    */
    public Set keySet( )
    {
        // A HashSet does not keep insertion order; use keys() when order matters.
        return new HashSet( _vector );
    }


 
    /**
    * Adds a key/value pair to the table.  If the key already exists in the
    * table this call replaces the old value with the passed in value.
    *
    * <p>Note: if the key or value passed in is <code>null</code> it is not
    * stored in the underlying table, but the key is still recorded in the
    * key ordering and no <code>NullPointerException</code> is thrown.
    * 
    *
 	* @param key   Key to be inserted into the hash table
 	* @param value	Value associated with the key
 	* @return the previous value of the specified key in this hash table, or
 	* <code>null</code> if it did not have one.
    */
    public Object put( Object key, Object value )
    {
        Object obj = null;
 
        // Hashtable rejects a null key or value with NullPointerException. It is swallowed here,
        // so the table keeps its old value for the key, null is returned and the key is still
        // recorded in the order.
        try
        {
             obj = super.put( key, value );
        }
        catch( NullPointerException e ) {}
 
        if( _vector == null )
        {
            _vector = new Vector( );
            _vector.addElement( key );
        }
        else
        if( !_vector.contains( key ) )
        {
            _vector.addElement( key );
        }
 
        return obj;
    }
 

    /**
    * Copies all of the entries of the passed in Map into the current
    * table.  This call will overwrite any existing keys that already exist
    * in the hash table.
    *
    * @param map   Map to pull data from to add to the table
    */
    public void putAll( Map map )
    {
         //We need to take special care with maintaining the ordering of the data if we
         //copy from another SequentialHashtable rather than a standard Map
        if( map instanceof SequentialHashtable )
        {
            // Walks the source's keys() to copy in its insertion order. Its entrySet is not
            // overridden and would give hash order.
            Enumeration en = ( (SequentialHashtable) map ).keys( );
            while( en.hasMoreElements( ) )
            {
                Object k = en.nextElement( );
                put( k, ( (SequentialHashtable) map ).get( k ) );
            }
        }
        else
        {
            Iterator i = map.entrySet( ).iterator( );
            while( i.hasNext( ) )
            {
                Map.Entry e = (Map.Entry) i.next( );
                put( e.getKey( ), e.getValue( ) );
            }
        }
    }

    /**
    * Removes the desired key from the table.
    *
    * @param key   Name of the item to remove from the table
    * @return      Value associated with the key that was removed
    */
    public Object remove( Object key )
    {
        Object obj = super.remove( key );
        // removeElement is a linear search, and it removes the key even when the table held no
        // value for it.
        _vector.removeElement( key );
        return obj;
    }

      /** Returns a String representation of this object. */
    public String toString( )
    {
        // Prints the key order first, then the table in its own hash order.
        return new String( _vector.toString( ) + "\n" + super.toString( ) );
    }
    
    
	/**
	 * test driver routine
	 */
    public static void main( String[] args )
    {
        System.out.println( "SequentialHashtable.main:  starting..." );
        SequentialHashtable sh = new SequentialHashtable( );
        for( int i = 0; i < 6; i++ )
            sh.put( new String( "key" + i ), new String( "value " + i ) );
        sh.put( new String( "key9" ), new String( "value 0" ) );
 
        System.out.println( sh );
        sh.put( new String( "key3" ), new String( "new 3" ) );
        sh.put( new String( "key44" ), null );
        System.out.println( sh );
        sh.remove( "key9" );
        System.out.println( sh );
 
        // elements() is not overridden, so values come back in hash order rather than insertion
        // order.
        Enumeration e = sh.elements( );
        while( e.hasMoreElements( ) )
            System.out.println( e.nextElement( ) );
 
        Enumeration k = sh.keys( );
        while( k.hasMoreElements( ) )
        {
            Object key = k.nextElement( );
            System.out.println( key + ": " + sh.get( key ) );
        }        
        
        System.out.println( "-- Cloning ... " );
        SequentialHashtable csh = (SequentialHashtable) sh.clone( );
        Enumeration k1 = csh.keys( );
        while( k1.hasMoreElements( ) )
        {
            Object key = k1.nextElement( );
            System.out.println( key + ": " + csh.get( key ) );
        }

        System.out.println( "-- Copying from MAP non Sequential ... " );
        Hashtable t1 = new Hashtable( );
        t1.put( new String( "key77" ), new String( "some value1" ) );
        t1.put( new String( "key78" ), new String( "value2" ) );
        t1.put( new String( "key88" ), new String( "a value" ) );
        sh.putAll( t1 );
        System.out.println( sh );
        Enumeration k2 = sh.keys( );
        while( k2.hasMoreElements( ) )
        {
            Object key = k2.nextElement( );
            System.out.println( key + ": " + sh.get( key ) );
        }

        System.out.println( "-- Copying from MAP Sequential ... " );
        SequentialHashtable t2 = new SequentialHashtable( );
        t2.put( new String( "key90" ), new String( "some value1" ) );
        t2.put( new String( "key91" ), new String( "value2" ) );
        t2.put( new String( "key92" ), new String( "a value" ) );
        sh.putAll( t2 );
        System.out.println( sh );

        Enumeration k3 = sh.keys( );
        while( k3.hasMoreElements( ) )
        {
            Object key = k3.nextElement( );
            System.out.println( key + ": " + sh.get( key ) );
        }

        System.out.println( "Creating from non sequential MAP.." );
        SequentialHashtable t3 = new SequentialHashtable( t1 );
        System.out.println( t3 );
        Enumeration k4 = t3.keys( );
        while( k4.hasMoreElements( ) )
        {
            Object key = k4.nextElement( );
            System.out.println( key + ": " + t3.get( key ) );
        }
        
        System.out.println( "Creating from sequential MAP.." );
        SequentialHashtable t4 = new SequentialHashtable( t2 );
        System.out.println( t4 );
        Enumeration k5 = t4.keys( );
        while( k5.hasMoreElements( ) )
        {
            Object key = k5.nextElement( );
            System.out.println( key + ": " + t4.get( key ) );
        }
        
   }    

}
