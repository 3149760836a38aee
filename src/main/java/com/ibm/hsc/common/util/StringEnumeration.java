package com.ibm.hsc.common.util;

import java.util.Enumeration;

/**
 * This class is an object that contains a real <code>Enumeration</code> object.  
 * Its calls all pass-thru to the underlying real object.  The
 * benefit is that client code can do unchecked conversions
 * because this class simply declares the <code>nextString</code> method
 * which will return the String object that its underlying
 * <code>Enumeration</code> is referring to.
 */
public class StringEnumeration implements Enumeration
{
    /** Data member to hold the real <code>Enumeration</code> object */
    public Enumeration _realObject;
  
    /**
	 * Constructor 
	 * @param realEnumeration real <code>Enumeration</code> object 
     * that contains all of the String objects.
	 */
    public StringEnumeration( Enumeration realEnumeration )
    {
        // No null check is made, so every call on a null enumeration throws NullPointerException.
        _realObject = realEnumeration;
    }

    /**
	 * Does this <code>Enumeration</code> have more elements
	 * @return <code>true</code> if there are more elements
	 */
    public boolean hasMoreElements( )
    {
        return _realObject.hasMoreElements( );
    }


    /**
	 * returns the underlying Enumeration's next element as a String
	 * @return the underlying's next object as a String
	 */
    public String nextString( )
    {
        // The cast throws ClassCastException for any element that is not a String; a null element
        // passes through as null.
        return ( String ) _realObject.nextElement( );
    }

     /**
	 * returns the underlying Enumeration's next element
	 * untyped to comply with the <code>Enumeration</code> interface.
	 * @return the underlying's next object
	 */
    public Object nextElement( )
    {
        // No cast is made, so this works whatever the element type is.
        return _realObject.nextElement( );
    }

}
