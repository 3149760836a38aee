/*
 * Bridges CIM objects from the WBEM client library and the repository's own R types (RObject,
 * RObjectId, RClientObject, RClientObjectId). It converts property values and object paths in both
 * directions and runs instance create, read, update, delete, enumeration and association queries
 * against an RNameSpace. Values go into the repository through getRValue and come out through
 * getCValue, both switching on the CIM type id. References become RObjectId or CIMObjectPath
 * through the getRObjectId and getCIMObjectPath pair. The client-facing calls resolve an
 * RClientObjectId to an RObjectId, load the RObject and act on it, turning each RException into a
 * CIMException with the same id; the static rep_disabled flag, read once from a marker file at
 * class load, makes isRObject answer false for every class.
 */
package com.ibm.hsc.rep;

import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.CIMOMHandle;

/**
 * Has no instance fields, so every method acts only on its arguments and on RNameSpace lookups;
 * callers reach it through getInstance.
 */
public class RCimUtils2
{
    /**
     * Selectors for enumRefs: each picks which per-link query runs; 0 and 2 return whole objects,
     * 1 and 3 return only ids.
     */
    public static final int ENUM_ASSOCIATORS = 0;
    public static final int ENUM_ASSOCIATOR_NAMES = 1;
    public static final int ENUM_REFERENCES = 2;
    public static final int ENUM_REFERENCE_NAMES = 3;

    /**
     * Selectors for enumInstances, numbered apart from the association selectors: 4 collects
     * RClientObject values and 5 collects RClientObjectId values.
     */
    public static final int ENUM_CIM_INSTANCE = 4;
    public static final int ENUM_CIM_OBJECT_PATH = 5;

    /**
     * Public and mutable; set once by the static block below and read by isRObject.
     */
    public static boolean rep_disabled = false;
    static
    {
        // the repository is disabled when the marker file exists
        try
        {
            // Opening succeeds only when the file exists, so reaching the next line means the
            // marker is present; the reader is closed at once because only existence matters.
            FileReader marker = new FileReader("/opt/hsc/data/.rep_disabled");
            rep_disabled = true;
            marker.close();
        }
        catch (FileNotFoundException e)
        {
            // FileNotFoundException is how FileReader reports an absent file, which means the
            // repository stays enabled.
            rep_disabled = false;
        }
        catch (IOException e)
        {
            // Any other I/O error is only printed and leaves the flag as it was when the error
            // arose: false if opening failed, true if only close failed.
            e.printStackTrace();
        }
    }


    /**
     * Type id ranges used by the validators: scalar ids run from 1 to 14, and an array id is its
     * element id plus ENUM_DT_ARRAY_BASE (14 + 6 = 20), so array ids run from 21 (1 + 20) to 34
     * (20 + 14 - 1 + 1).
     */
    public static final int ENUM_DT_SINGLE_FIRST = 1;
    public static final int ENUM_DT_SINGLE_LAST = 14;
    public static final int ENUM_DT_ARRAY_BASE = ENUM_DT_SINGLE_LAST + 6;
    public static final int ENUM_DT_ARRAY_FIRST = ENUM_DT_ARRAY_BASE + 1;
    public static final int ENUM_DT_ARRAY_LAST = ENUM_DT_ARRAY_BASE + ENUM_DT_SINGLE_LAST - ENUM_DT_SINGLE_FIRST + 1;

    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    private static RCimUtils2 sCimUtils = null;

    private RCimUtils2()
    {
    }
    
    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static RCimUtils2 getInstance()
    {
        if (sCimUtils == null)
        {
            sCimUtils = new RCimUtils2();
        }
        return sCimUtils;
    }

    /**
     * Unwraps the property's CIMValue and skips validation when either the CIMValue or its payload
     * is null, so a property with no value always passes.
     */
    public void validateDataType(CIMProperty prop) throws CIMException
    {
        CIMDataType propType = prop.getType();
        CIMValue cimValue = prop.getValue();
        Object propValue = null;
        if (cimValue != null)
        {
            propValue = cimValue.getValue();
        }
        if (propValue == null)
        {
            return;
        }
        String propName = prop.getName();
        validateDataType(propType, propValue, propName);
    }

    /**
     * Checks a raw value against a declared CIM type id by computing the value's own type id and
     * comparing the two. A mismatch or unsupported type raises CIMException inside the try, but
     * the catch-all below prints it along with the inputs and returns normally, so callers learn
     * of problems only from standard output.
     */
    public void validateDataType(CIMDataType propType, Object propValue, String propName)
    {
        if (propValue == null)
        {
            return;
        }

        try
        {
            int propTypeId = propType.getType();
            int cimTypeId;
            if (propTypeId >= ENUM_DT_SINGLE_FIRST && propTypeId <= ENUM_DT_SINGLE_LAST)
            {
                // single-value, use CIMDataType.findType() to find out propValue's CIMDataType
                cimTypeId = CIMDataType.findType(propValue);
            }
            else if (propTypeId >= ENUM_DT_ARRAY_FIRST && propTypeId <= ENUM_DT_ARRAY_LAST)
            {
                // array-value, propValue must be either a Vector or an array
                if (propValue instanceof Vector)
                {
                    // For a Vector only the first element is inspected: if findType gives 3 for
                    // it, the computed id is 3 + 20 = 23, which must then equal the declared id.
                    // An empty Vector or a null first element leaves the id at 20 and skips the
                    // comparison.
                    Vector propValueVec = (Vector)propValue;

                    cimTypeId = ENUM_DT_ARRAY_BASE;
                    if (propValueVec.size() > 0)
                    {
                        Object firstElem = propValueVec.elementAt(0);
                        if (firstElem != null)
                        {
                            cimTypeId = CIMDataType.findType(firstElem) + ENUM_DT_ARRAY_BASE;
                        }
                    }
                }
                else
                {
                    // Other array values are cast to Object[], so only arrays of reference types
                    // reach findType; as with a Vector, the first element decides the type.
                    Class propClass = propValue.getClass();
                    if (propClass.isArray())
                    {
                        Object[] propValueArray = (Object[])propValue;

                        cimTypeId= ENUM_DT_ARRAY_BASE;
                        if (propValueArray.length > 0  && propValueArray[0] != null)
                        {
                            cimTypeId = CIMDataType.findType(propValueArray[0]) + ENUM_DT_ARRAY_BASE;
                        }
                    }
                    else
                    {
                        // An array type was declared but a scalar arrived; the mismatch is logged,
                        // then thrown to the catch-all below.
                        System.out.println("[TX-REP] propName=" + propName + " requiredType=" + CIMDataType.getPredefinedType(propTypeId) + " but propValue is not an array or a vector");
                        System.out.println("[TX-REP] type mismatch found.");
                    	throw new CIMException("CIM_ERR_TYPE_MISMATCH");
                    }
                }
            }
            else if (propTypeId == 41)
            {
                // reference (CIMObjectPath), it is a single-value
                cimTypeId = 41;
            }
            else
            {
                //unknown type
                System.out.println("[TX-REP] type not supported.");
            	// Ids outside 1-14, 21-34 and 41, such as 0 or 15-20, end here.
            	throw new CIMException("CIM_ERR_NOT_SUPPORTED");
            }
            if (cimTypeId == ENUM_DT_ARRAY_BASE)
            {
                // The value is an array/vector of size 0, or its first element is null,
                // so its element type is unknown; only report when no array type was expected.
                if (propTypeId < ENUM_DT_ARRAY_FIRST || propTypeId > ENUM_DT_ARRAY_LAST)
                {
            	    System.out.println("[TX-REP] type mismatch found.");
                	System.out.println("[TX-REP] propName=" + propName + " does not expect array type");
                }
            }
            else if (cimTypeId != propTypeId)
            {
                // Ids must match exactly, so any difference, scalar or array, is reported using
                // the predefined type names of both ids.
                System.out.println("[TX-REP] type mismatch found.");
            	System.out.println("[TX-REP] propName=" + propName + " propValue=" + propValue + " propType=" + CIMDataType.getPredefinedType(cimTypeId) + " requiredType=" + CIMDataType.getPredefinedType(propTypeId));
            	throw new CIMException("CIM_ERR_TYPE_MISMATCH");
            }
        }
        catch (Throwable t)
        {
            // Catches the CIMExceptions thrown above as well as unexpected errors such as a failed
            // cast, then prints everything it knows.
            System.out.println("[TX-REP] Error in RCimUtils.validateDataType: ");
            System.out.println("[TX-REP] propType=" + propType);
            System.out.println("[TX-REP] propValue=" + propValue);
            System.out.println("[TX-REP] propName=" + propName);
            t.printStackTrace();
        }
    }

    /**
     * Same algorithm as the CIMDataType overload, but the declared id arrives as an UnsignedInt8
     * and is read through intValue().
     */
    public void validateDataType(UnsignedInt8 propType, Object propValue, String propName)
    {
        if (propValue == null)
        {
            return;
        }

        try
        {
            int propTypeId = propType.intValue();
            int objTypeId;
            if (propTypeId >= ENUM_DT_SINGLE_FIRST && propTypeId <= ENUM_DT_SINGLE_LAST)
            {
                // single-value, use CIMDataType.findType() to find out propValue's CIMDataType
                objTypeId = CIMDataType.findType(propValue);
            }
            else if (propTypeId >= ENUM_DT_ARRAY_FIRST && propTypeId <= ENUM_DT_ARRAY_LAST)
            {
                // array-value, propValue must be either a Vector or an array
                if (propValue instanceof Vector)
                {
                    Vector propValueVec = (Vector)propValue;

                    objTypeId = ENUM_DT_ARRAY_BASE;
                    if (propValueVec.size() > 0)
                    {
                        Object firstElem = propValueVec.elementAt(0);
                        if (firstElem != null)
                        {
                            objTypeId = CIMDataType.findType(firstElem) + ENUM_DT_ARRAY_BASE;
                        }
                    }
                }
                else
                {
                    Class propClass = propValue.getClass();
                    if (propClass.isArray())
                    {
                        Object[] propValueArray = (Object[])propValue;

                        objTypeId = ENUM_DT_ARRAY_BASE;
                        if (propValueArray.length > 0  && propValueArray[0] != null)
                        {
                            objTypeId = CIMDataType.findType(propValueArray[0]) + ENUM_DT_ARRAY_BASE;
                        }
                    }
                    else
                    {
                        System.out.println("[TX-REP] propName=" + propName + " requiredType=" + CIMDataType.getPredefinedType(propTypeId) + " but propValue is not an array or a vector");
                        System.out.println("[TX-REP] type mismatch found.");
                    	throw new CIMException("CIM_ERR_TYPE_MISMATCH");
                    }
                }
            }
            else if (propTypeId == 41)
            {
                // reference (CIMObjectPath), it is a single-value
                objTypeId = 41;
            }
            else
            {
                //unknown type
                System.out.println("[TX-REP] type not supported.");
            	throw new CIMException("CIM_ERR_NOT_SUPPORTED");
            }
            if (objTypeId == ENUM_DT_ARRAY_BASE)
            {
                // The value is an array/vector of size 0, or its first element is null,
                // so its element type is unknown; only report when no array type was expected.
                if (propTypeId < ENUM_DT_ARRAY_FIRST || propTypeId > ENUM_DT_ARRAY_LAST)
                {
            	    System.out.println("[TX-REP] type mismatch found.");
                	System.out.println("[TX-REP] propName=" + propName + " does not expect array type");
                }
            }
            else if (objTypeId != propTypeId)
            {
                System.out.println("[TX-REP] type mismatch found.");
            	// Unlike the other overload, this message prints raw numeric ids, e.g. propType=22
            	// requiredType=23.
            	System.out.println("[TX-REP] propName=" + propName + " propValue=" + propValue + " propType=" + objTypeId + " requiredType=" + propTypeId);
            	throw new CIMException("CIM_ERR_TYPE_MISMATCH");
            }
        }
        // errors are only printed, not returned
        catch (Throwable t)
        {
            System.out.println("[TX-REP] Error in RCimUtils.validateDataType: ");
            System.out.println("[TX-REP] propType=" + propType);
            System.out.println("[TX-REP] propValue=" + propValue);
            System.out.println("[TX-REP] propName=" + propName);
            t.printStackTrace();
        }
    }

    /**
     * Converts a CIM property's value into the form stored in the repository. Scalars pass through
     * unchanged, array values are shallow copies, and a reference (41) becomes an RObjectId. A
     * missing CIMValue or a null payload returns null without looking at the type.
     */
    public Object getRValue(CIMProperty prop) throws RException, CIMException
    {
        String propName = prop.getName();
        CIMDataType propType = prop.getType();
        CIMValue cimValue = prop.getValue();
        
        Object propValue = null;
        if (cimValue != null)
        {
            propValue = cimValue.getValue();
        }
        
        Object newValue = null;
        if(propValue != null)
        {
            switch (propType.getType())
            {
                //Single type: (1-14)
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    newValue = propValue;
                    break;
                //Array type: (21-34)
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                {
                    if (propValue instanceof Vector)
                    {
                        // Vector.clone copies the element slots, so adding or removing elements in
                        // the CIM object's Vector does not alter the stored copy.
                        newValue = ((Vector)propValue).clone();
                    }
                    else
                    {
                        Class propClass = propValue.getClass();
                        if (propClass.isArray())
                        {
                            // Object[].clone copies the slots, not the elements themselves.
                            newValue = (Object)((Object[])propValue).clone();
                        }
                        else
                        {
                            //In this branch propValue is neither an array nor a vector
                            System.out.println("[TX-REP]Warning: property value does not match its CIMDataType");
                            System.out.println("[TX-REP]property name = "+propName);
                            System.out.println("[TX-REP]property value class = "+propValue.getClass());
                            System.out.println("[TX-REP]property CIMDataType = "+propType);
                            // A mismatched value is warned about and passed through as it is
                            // rather than rejected.
                            newValue = propValue;
                        }
                    }
                    break;
                }
                //CIMObject Path: Reference Type
                case 41:
                {
                    //Must convert to RObjectId
                    newValue = (Object)getRObjectId((CIMObjectPath)propValue);
                    break;
                }
                //null Type or any other type
                default:
                    // The null type (0) or any id not listed raises RException, but only when a
                    // value is present.
                    System.out.println("[TX-REP]CIMDataType "+propType.getType()+" Not Supported in HSC Repository.");
                    throw new RException("R_ERR_NOT_SUPPORTED");
            }
        }
        //Now the newValue doesn't contain any CIM objects and is ready for R to use
        return newValue;
    }

    /**
     * Inverse of getRValue: turns a stored value back into something a CIMValue can hold.
     * Validation runs first but only logs, so conversion goes ahead even after a reported
     * mismatch. Unknown types then fail with CIMException rather than RException, and a null
     * rValue returns null.
     */
    public Object getCValue(CIMDataType cdt, Object rValue, String propName) throws CIMException, RException
    {
        //Validate input parameters
        validateDataType(cdt, rValue, propName);
        //Then convert it
        Object cValue = null;
        if(rValue != null)
        {
            switch(cdt.getType())
            {
                //Single type: (1-14)
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    cValue = rValue;
                    break;
                //Array type: (21-34)
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                {
                    if (rValue instanceof Vector)
                    {
                        // Shallow copy, as in getRValue, so the returned Vector does not share its
                        // structure with the stored one.
                        cValue = ((Vector)rValue).clone();
                    }
                    else
                    {
                        Class propClass = rValue.getClass();
                        if (propClass.isArray())
                        {
                            cValue = ((Object[])rValue).clone();
                        }
                        else
                        {
                            //In this branch rValue is neither an array nor a vector
                            System.out.println("[TX-REP]Warning: property value does not match its CIMDataType");
                            System.out.println("[TX-REP]property name = "+propName);
                            System.out.println("[TX-REP]property value class = "+rValue.getClass());
                            System.out.println("[TX-REP]property CIMDataType = "+cdt);
                            cValue = rValue;
                        }
                    }
                    break;
                }
                //CIMObject Path: Reference Type
                case 41:
                {
                    // The stored value must be an RObjectId here; getCIMObjectPath rebuilds the
                    // path and converts its key values through this method again, so nested
                    // references come back as nested paths.
                    cValue = getCIMObjectPath((RObjectId)rValue);
                    break;
                }
                //null Type or any other type
                default:
                    System.out.println("[TX-REP]CIMDataType "+cdt.getType()+" Not Supported in HSC Repository.");
                    throw new CIMException("CIM_ERR_NOT_SUPPORTED");
            }

        }
        //Now the cValue is ready to assign to a CIMProperty.
        return cValue;
    }

    /**
     * Builds an RObject in namespace ns for the client object's class and copies every entry of
     * its property table into it, in the Hashtable's enumeration order. If the class lookup fails,
     * the error is printed and the method returns null. A failure while setting properties becomes
     * a CIMException carrying the RException id.
     */
    public RObject createRObject(String ns,
                                 RClientObject rcObj)
        throws CIMException
    {
        RNameSpace rns = RNameSpace.getInstance(ns);

        RClass rcls = null;
        RObject robj = null;
        Hashtable propHash = rcObj.getAllProperties();
        Enumeration keys = propHash.keys();

        //Find out what class this instance is defined as.
        try
        {
            rcls = rns.getRClass(rcObj.getClassName());
        }
        catch (RException re)
        {
            re.printStackTrace();            
            return null;
        }

        //Start to create RObject
        try
        {
            robj = new RObject(rns.getNameSpaceId(), rcls);//create RObject

            //Continue to parse the propHash to fill in the RObject properties.
            while (keys.hasMoreElements())
            {
                String key = (String)keys.nextElement();

                robj.setProperty(key, propHash.get(key));
            }
            return robj;
        }
        catch (RException re)
        {
            re.printStackTrace();
            throw new CIMException(re.getID());
        }
    }

    /**
     * Fills each CIMProperty in propVec from the RObject property of the same name, converted by
     * getCValue. A null converted value is written as a null CIMValue rather than skipped.
     */
    private void cimUpdateProperties(Vector propVec, RObject robj)
	    throws CIMException
    {
        //Update the cimInst properties one by one.
        try
        {            
            for (int i=0;i < propVec.size(); i++)
            {
                CIMProperty prop = (CIMProperty)propVec.elementAt(i);
                //get the property name and type
                String propName = prop.getName();
                CIMDataType propType = prop.getType();

                Object rValue = robj.getProperty(propName);
                Object cValue = getCValue(propType, rValue, propName);
                CIMValue cimValue = null;
                if (cValue != null)
                {
                    // Passes the declared property type, so the CIMValue carries the class's type
                    // rather than one inferred from the Java value.
                    cimValue = new CIMValue(cValue, propType);
                }
                prop.setValue(cimValue);
            }
        }
        catch (RException re)
        {
            re.printStackTrace();
            throw new CIMException(re.getID());
        }        
    }

    /*
     * This method gets all the properties from RObject,
     * converts them into CIM instance format then returns them to the user
     */
    public CIMInstance cimGetInstance(CIMOMHandle ch, RObject robj)
        throws CIMException
    {
        CIMInstance cimInst = null;
        try
        {
            RClass rcls = robj.getRClass();
            String nsid = robj.getNameSpaceId();
            RNameSpace.getInstance(nsid);

            // The class definition is fetched with localOnly false, so inherited properties are
            // part of the new instance and get filled as well.
            CIMObjectPath cop = new CIMObjectPath(rcls.getClassName(), nsid);
            //create the new instance
            CIMClass cimClass = ch.getClass(cop, false);
            cimInst = cimClass.newInstance();
            //get the propVec;
            Vector propVec = cimInst.getProperties();
            //update the instance with properties vector and RObject
            cimUpdateProperties(propVec, robj);
        }
        catch (CIMException ce)
        {
            // CIM errors are rethrown unchanged; other exceptions are not caught here.
            throw ce;
        }
        return cimInst;
    }

    /**
     * Copies every property of the client object into robj, first converting any RClientObjectId
     * value into an RObjectId so that only repository ids are stored. Properties absent from
     * objInst are left untouched. An RException becomes a CIMException with the same id, and
     * properties set before the failure stay set.
     */
    public void rcSetInstance(RObject robj, RClientObject objInst)
        throws CIMException
    {
        robj.getRClass();

        //Find out all properties in this instance
        Enumeration e = objInst.getAllPropertyNames();

        try
        {
            //go through every property and update our robj.
            while (e.hasMoreElements())
            {
                //get the value of each property
                String propName = (String)e.nextElement();
                Object newValue = objInst.getProperty(propName);

                //possibly the newValue is a RClientObjectId, convert it to RObjectId.
                if (newValue instanceof RClientObjectId)
                {
                    // If the referenced id has a null key, getRObjectId returns null, and null is
                    // stored for this property.
                    newValue = getRObjectId((RClientObjectId)newValue);
                }

                //set property through the robj.
                robj.setProperty(propName, newValue);
            }
        }
        catch (RException re)
        {
            re.printStackTrace();
            throw new CIMException(re.getID());
        }        
    }

    /**
     * Resolves a client id to a repository id by filling a new RObject of the class with the
     * client's key values and taking its object id. The namespace is always root/ibmhscS1_0,
     * whatever rid names, and the class name is lower-cased before lookup; an unknown class throws
     * CIM_ERR_NOT_FOUND. Nested client ids are resolved recursively, so a key holding another
     * RClientObjectId becomes that object's RObjectId.
     */
    public RObjectId getRObjectId(RClientObjectId rid) throws CIMException
    {
        RNameSpace rns = RNameSpace.getInstance("root/ibmhscS1_0");
        try
        {
            String className = rid.getClassName().toLowerCase();
            if (rns.hasClass(className))
            {
                int cid = rns.getClassId(className);

                RObject robj = new RObject("root/ibmhscS1_0", cid);

                Enumeration e = rid.getKeys();
                while (e.hasMoreElements())
                {
                    String propName = (String)e.nextElement();
                    Object rValue = rid.getKey(propName);
                    if (rValue == null)
                    {
                        // One null key makes the whole result null; deleteInstance, setInstance,
                        // getInstance and enumRefs treat that null as "no object".
                        return null;
                    }
                    else if (rValue instanceof RClientObjectId)
                    {
                        RObjectId rObjId = getRObjectId((RClientObjectId)rValue);
                        robj.setProperty(propName, rObjId);
                    }
                    else
                    {
                        robj.setProperty(propName, rValue);
                    }
                }
                return robj.getObjectId();

            }
            else
            {
                throw new CIMException("CIM_ERR_NOT_FOUND");
            }
        }
        catch (RException re)
        {
            re.printStackTrace();
            throw new CIMException(re.getID());
        }
    }

    /**
     * Same resolution for a CIM object path, except that the namespace comes from the path and
     * each key value is first converted with getRValue. Reference keys therefore become RObjectId
     * recursively and array keys are copied; a key that converts to null yields a null result.
     */
    public RObjectId getRObjectId(CIMObjectPath cimObjPath)
         throws CIMException
    {
         String nsid = cimObjPath.getNameSpace();
         RNameSpace rns = RNameSpace.getInstance(nsid);
         try
         {
             String className = cimObjPath.getObjectName().toLowerCase();
             if (rns.hasClass(className))
             {
                 int cid = rns.getClassId(className);
                 RObject robj = new RObject(nsid, cid);
                 Vector keyPropVec = cimObjPath.getKeys();//keyProperty
                 for (int i=0;i<keyPropVec.size();i++)
                 {
                     CIMProperty prop = (CIMProperty)keyPropVec.elementAt(i);
                     Object rValue = getRValue(prop);
                     if (rValue == null)
                     {
                         return null;
                     }
                     robj.setProperty(prop.getName(), rValue);
                 }
                 return robj.getObjectId();
             }
             else
             {
                 throw new CIMException("CIM_ERR_NOT_FOUND");
             }
         }
         catch (RException re)
         {
             re.printStackTrace();
             throw new CIMException(re.getID());
         }
    }

    /**
     * Rebuilds a CIMObjectPath from a repository id. The class is found by its numeric id in the
     * id's namespace, and for key i the class maps the key to a property position through
     * getKeyPos, which then gives the property's name and type id. Each key value goes through
     * getCValue, so an RObjectId key turns back into a nested path.
     */
    public CIMObjectPath getCIMObjectPath(RObjectId oid)
        throws CIMException, RException
    {
        String nsid = oid.getNameSpaceId();
        int cid = oid.getClassId();
        RNameSpace rns = RNameSpace.getInstance(nsid);
        RClass rcls = rns.getRClass(cid);
        CIMObjectPath cimObjPath = new CIMObjectPath(rcls.getClassName());

        // The namespace is taken from the RNameSpace object, in the form that object reports, not
        // copied from the id.
        cimObjPath.setNameSpace(rns.getNameSpaceId());

        for (int i=0;i<oid.getNumOfKeys();i++)
        {
            int keyPropIndex = rcls.getKeyPos(i);
            String propName = rcls.getPropName(keyPropIndex);
            int propType = rcls.getPropType(keyPropIndex);
            Object propValue = oid.getKeyValue(i);
            CIMDataType cdt;
            // property types above 1000 are references
            if (propType > 1000)
            {
                // E.g. a stored type of 1005 is presented to getCValue as 41, so its value is
                // handled as an RObjectId.
                cdt = new CIMDataType(41);
            }
            else
            {
                cdt = new CIMDataType(propType);
            }
            CIMValue cimValue;
            cimValue = new CIMValue(getCValue(cdt, propValue, propName), cdt);
            cimObjPath.addKey(propName, cimValue);
        }
        return cimObjPath;
    }


    /**
     * Answers whether a class name is held in namespace root/ibmhscS1_0, matching
     * case-insensitively by lower-casing first. When the marker file was present at class load,
     * the answer is false for every name.
     */
    public boolean isRObject(String assocClassName)
    {
        if (rep_disabled)
        {
            return false;
        }
        RNameSpace rns = RNameSpace.getInstance("root/ibmhscS1_0");
        String className = assocClassName.toLowerCase();
        if (rns.hasClass(className))
        {
            return true;
        }
        return false;
    }

    /**
     * Creates and stores a new repository object of the client object's class in rid's namespace
     * and returns the client id derived from the new object; rid supplies only the namespace.
     * Properties are copied through rcSetInstance before addInstance runs, so the object is added
     * with its keys and values already set.
     */
    public RClientObjectId createInstance(RClientObjectId rid, RClientObject objInst)
            throws CIMException
    {
        String nsid = rid.getNameSpace();
        RNameSpace rns = RNameSpace.getInstance(nsid);
        String className = objInst.getClassName().toLowerCase();
        try
        {
            int cid = rns.getClassId(className);
            rns.getRClass(cid);
            RObject robj = new RObject(nsid, cid);

            rcSetInstance(robj, objInst);
            robj.addInstance();

            rid = robj.toRClientObject().getObjectId();
            return rid;
        }
        catch (RException re)
        {
            re.printStackTrace();
            throw new CIMException(re.getID());
        }
    }

    /**
     * Removes the object that rid names. If the id has a null key or getObject returns null, the
     * problem is only logged and the call still returns normally; repository errors become
     * CIMException.
     */
    public void deleteInstance(RClientObjectId rid)
            throws CIMException
    {
        String nsid = rid.getNameSpace();
        String className = rid.getClassName().toLowerCase();
        RNameSpace rns = RNameSpace.getInstance(nsid);
        try
        {
            rns.getClassId(className);
            RObjectId oid = getRObjectId(rid);

            RObject obj = (oid == null) ? null : oid.getObject();
            if (obj != null)
            {
                obj.deleteInstance();
            }
            else
            {
            	System.out.println("[TX-REP]Trying to delete a object that doesn't exist.");
            }
            return;
        }
        catch (RException re)
        {
            re.printStackTrace();
            throw new CIMException(re.getID());
        }
    }

    /**
     * Overwrites the properties of an existing object with those of objInst. Unlike
     * deleteInstance, a missing object is an error (CIM_ERR_NOT_FOUND). Only properties present in
     * objInst change.
     */
    public void setInstance(RClientObjectId rid, RClientObject objInst)
                throws CIMException
    {
        String nsid = rid.getNameSpace();
        String className = rid.getClassName().toLowerCase();
        RNameSpace rns = RNameSpace.getInstance(nsid);
        try
        {
            rns.getClassId(className);
            RObjectId oid = getRObjectId(rid);

            RObject obj = (oid == null) ? null : oid.getObject();
            if (obj == null)
            {
                throw new CIMException("CIM_ERR_NOT_FOUND");
            }
            rcSetInstance(obj, objInst);
            return;
        }
        catch (RException re)
        {
            re.printStackTrace();
            throw new CIMException(re.getID());
        }
    }    

    /**
     * Returns the stored object in client form, or null when the id has a null key or getObject
     * finds nothing. The lookup namespace is root/ibmhscS1_0 here too, not rid's.
     */
    public RClientObject getInstance(RClientObjectId rid) throws CIMException
    {
        RClientObject robjInst = null;
        String className = rid.getClassName().toLowerCase();
        RNameSpace rns = RNameSpace.getInstance("root/ibmhscS1_0");
        try
        {
            rns.getClassId(className);
            RObjectId oid = getRObjectId(rid);
            RObject obj = (oid == null) ? null : oid.getObject();
            if (obj != null)
            {
                robjInst = obj.toRClientObject();
            }
            return robjInst;
        }
        catch (RException re)
        {
            re.printStackTrace();
            throw new CIMException(re.getID());
        }
    }

    /**
     * Lists instances of rid's class, or of the class and its subclasses when deep is true; rid
     * supplies only the namespace and class name. ENUM_CIM_OBJECT_PATH collects RClientObjectId
     * values and ENUM_CIM_INSTANCE collects RClientObject values. Any other enum_type gives an
     * empty Vector.
     */
    public Vector enumInstances(RClientObjectId rid, boolean deep, int enum_type) throws CIMException
    {
        String nsid = rid.getNameSpace();
        String className = rid.getClassName().toLowerCase();
        RNameSpace rns = RNameSpace.getInstance(nsid);
        try
        {
            int cid = rns.getClassId(className);
            RClass rcls = rns.getRClass(cid);

            Vector ridVec = new Vector();
            enumInstances(ridVec, rns, rcls, deep, enum_type);
            return ridVec;
        }
        catch (RException e)
        {
            e.printStackTrace();
            throw new CIMException(e.getID());
        }
    }

    /**
     * Depth-first walk: this class's own instances are appended before each subclass is visited in
     * getSubClassIds order. The same deep flag is passed down, so grandchildren are included too.
     * A null subclass array ends the walk at this class.
     */
    private void enumInstances(Vector ridVec, RNameSpace rns, RClass rcls, boolean deep, int enum_type) throws CIMException
    {
        System.out.println("enumInstances "+rcls);
        try
        {
            //1) enumerate all instances under this RClass.
            if (enum_type == ENUM_CIM_OBJECT_PATH)
            {
                Enumeration en = rcls.enumObjectIds();
                while (en.hasMoreElements())
                {
                    RObjectId oid = (RObjectId)en.nextElement();
                    RClientObjectId rid = oid.toRClientObjectId();
                    ridVec.add(rid);
                }
            }
            else if (enum_type == ENUM_CIM_INSTANCE)
            {
                Enumeration en = rcls.enumObjects();
                while (en.hasMoreElements())
                {
                    RObject obj = (RObject)en.nextElement();
                    RClientObject rid = obj.toRClientObject();
                    ridVec.add(rid);
                }
            }

            //2) if deep == true, enumerate all derived classes
            if (deep)
            {
                int subCids[] = rcls.getSubClassIds();
                if (subCids != null)
                {
                    for (int i=0;i<subCids.length;i++)
                    {
                        RClass subclass = rns.getRClass(subCids[i]);
                        System.out.println("enumInstances: class="+subclass+" cid="+subCids[i]);
                        enumInstances(ridVec, rns, subclass, deep, enum_type);
                    }
                }
            }
        }
        catch (RException re)
        {
            re.printStackTrace();
            throw new CIMException(re.getID());
        }
    }

    /**
     * Shared engine for the association queries. It resolves the association class and the source
     * object, asks the source class for every link id it has under that association, and runs the
     * chosen per-link query on the object, concatenating results in link order. The association
     * class is looked up in root/ibmhscS1_0 whatever namespace assoPath names. A missing source
     * object throws CIM_ERR_NOT_FOUND, and an unknown enum_type yields an empty Vector.
     */
    private Vector enumRefs(RClientObjectId assoPath, RClientObjectId rid, int enum_type)
        throws CIMException
    {
        String assoClassName = assoPath.getClassName().toLowerCase();
        //In R the assoClass is treated like a normal class
        RNameSpace rns = RNameSpace.getInstance("root/ibmhscS1_0");
        Vector retVec = new Vector();
        
        try
        {
            int aid = rns.getClassId(assoClassName);
            rns.getRClass(aid);

            RObjectId oid = getRObjectId(rid);            
            RObject obj = (oid == null) ? null : oid.getObject();
            if (obj == null)
            {
                throw new CIMException("CIM_ERR_NOT_FOUND");
            }
            RClass sourceClass = obj.getRClass();
                        
            Vector linkIdVec = sourceClass.getAllLinkIds(aid);
            //Go through every link.
            for (int i=0; i<linkIdVec.size(); i++)
            {
                // Link ids arrive boxed as Integer and are unboxed for the per-link calls.
                int linkId = ((Integer)linkIdVec.elementAt(i)).intValue();                
                Vector targetVec = null;
                switch (enum_type)
                {
                    case ENUM_ASSOCIATORS:
                        targetVec = obj.associatorsByLink(linkId);
                        break;
                    case ENUM_ASSOCIATOR_NAMES:
                        targetVec = obj.associatorNamesByLink(linkId);
                        break;
                    case ENUM_REFERENCES:
                        targetVec = obj.referencesByLink(linkId);
                        break;
                    case ENUM_REFERENCE_NAMES:
                        targetVec = obj.referenceNamesByLink(linkId);
                        break;
                    default:
                        break;
                }
                // A null result from a per-link query, and the default case, add nothing to
                // retVec.
                if (targetVec != null)
	            {
	                //return objects
	                if (enum_type == ENUM_ASSOCIATORS || enum_type == ENUM_REFERENCES)
	                {
	                    // Object queries yield RObject elements, each converted to an
	                    // RClientObject.
	                    Iterator it = targetVec.iterator();
	                    while(it.hasNext())
	                    {
	                        RObject tmpObj = (RObject)it.next();
	                        RClientObject objInst = tmpObj.toRClientObject();
	                        retVec.add(objInst);                        
	                    }
	                }
	                else//return only object ids
	                {
	                    // Name queries yield RObjectId elements, each converted to an
	                    // RClientObjectId.
	                    Iterator it = targetVec.iterator();
	                    while(it.hasNext())
	                    {
	                        RObjectId tmpOid= (RObjectId)it.next();
	                        RClientObjectId retRid = tmpOid.toRClientObjectId();
	                        retVec.add(retRid);
	                        
	                    }
	                }                
	            }	        
	        }
	        return retVec;
        }
        catch (RException re)
        {
            re.printStackTrace();
            throw new CIMException(re.getID());
        }
    }

    /**
     * Reads one property through getInstance, so the whole object is converted to client form
     * first; a missing object throws CIM_ERR_NOT_FOUND.
     */
    public Object getProperty(RClientObjectId rid, String prop)
        throws CIMException
    {
        Object obj = null;
        RClientObject objInst = getInstance(rid);
        if (objInst == null)
        {
            throw new CIMException("CIM_ERR_NOT_FOUND");
        }
        obj = objInst.getProperty(prop);
        return obj;
    }

    /**
     * Updates one property and reports whether anything was written. Passing null never clears a
     * value. Old "a" with new null, old null with new null, and old "a" with new "a" (by equals)
     * all return false without writing. Old null with new "b", or old "a" with new "b", writes
     * through setInstance and returns true.
     */
    public boolean setProperty(RClientObjectId rid,
                               String propName,
                               Object propObjValue)
        throws CIMException
    {
        RClientObject objInstance = getInstance(rid);
        if (objInstance == null)
        {
            throw new CIMException("CIM_ERR_NOT_FOUND");
        }
        Object objValue = objInstance.getProperty(propName);

        if (objValue != null)
        {
            if (objValue.equals(propObjValue))
            {
                return false;
            }
            else
            {
                // new value is null
                if (propObjValue == null)
                {
                	return false;
                }          
            }
        }
        else 
        { 
            // if value and propObjValue are already null
            if (propObjValue == null) 
            {
            	return false;
            }
        }   
        // The change is made on the client object and then pushed back with setInstance, which
        // rewrites every property of that object, not only this one.
        objInstance.setProperty(propName, propObjValue);
        setInstance(rid, objInstance);
        return true;
    }

    public Vector associatorNames(RClientObjectId rid,
                                  String assocPathStr)
        throws CIMException
    {
        // Builds the association's id from rid's namespace and the given class name; enumRefs
        // lower-cases the name when it looks it up.
        RClientObjectId assoPath = new RClientObjectId(rid.getNameSpace(), assocPathStr);
        return enumRefs(assoPath, rid, ENUM_ASSOCIATOR_NAMES);
    }

    public Vector associators(RClientObjectId rid,
                              String assocPathStr)
        throws CIMException
    {
        RClientObjectId assoPath = new RClientObjectId(rid.getNameSpace(), assocPathStr);
        return enumRefs(assoPath, rid, ENUM_ASSOCIATORS);
    }    

    /**
     * Takes a ready-made association id, of which enumRefs uses only the class name.
     */
    public Vector associatorNames(RClientObjectId assoPath, RClientObjectId rid)
        throws CIMException
    {
        return enumRefs(assoPath, rid, ENUM_ASSOCIATOR_NAMES);
    }

    public Vector associators(RClientObjectId assoPath, RClientObjectId rid)
        throws CIMException
    {
        return enumRefs(assoPath, rid, ENUM_ASSOCIATORS);
    }
    
    public Vector referenceNames(RClientObjectId assoPath, RClientObjectId rid)
        throws CIMException
    {
        return enumRefs(assoPath, rid, ENUM_REFERENCE_NAMES);
    }

    public Vector references(RClientObjectId assoPath, RClientObjectId rid)
        throws CIMException
    {        
        return enumRefs(assoPath, rid, ENUM_REFERENCES);
    } 

    /**
     * Builds a client id for a computer-system object with the two keys CreationClassName and
     * Name; the class name is used both as the id's class and as the CreationClassName value. new
     * String(cecName) throws NullPointerException when cecName is null.
     */
    public static RClientObjectId constructCecClientId(String nameSpace, String cecName)
    {
        RClientObjectId ret = new RClientObjectId(nameSpace, "IBMHSC_ComputerSystem");
        ret.setKey("CreationClassName", "IBMHSC_ComputerSystem");
        ret.setKey("Name", new String(cecName));
        return ret;
    }    

    /**
     * Writes the namespace's objects to pw through RNameSpace; every error is printed and
     * swallowed, so the output may be partial.
     */
    public void printObjects(String nameSpace, PrintWriter pw, boolean hasTime)
    {
        try
        {
            RNameSpace rns = RNameSpace.getInstance(nameSpace);
            rns.printObjects(pw, hasTime);            
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Same as printObjects, but only object ids are written, again with every error printed and
     * swallowed.
     */
    public void printObjectIds(String nameSpace, PrintWriter pw)
    {
        try
        {
            RNameSpace rns = RNameSpace.getInstance(nameSpace);
            rns.printObjectIds(pw);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Computes an MD5 fingerprint of the class layouts in the namespace. Class names are sorted,
     * and for each class its name bytes are fed to the digest, followed by its CIM properties,
     * each rendered as name plus type text and sorted. Sorting at both levels makes the result
     * independent of enumeration order. Any failure, including a class the CIMOM does not know, is
     * printed and the method returns null.
     */
    public String digestOfClassProperties(CIMOMHandle ch, String nameSpace)
    {
        String digestStr = null;
        try
        {
            RNameSpace rns = RNameSpace.getInstance(nameSpace);
            MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            Vector classNameVec = rns.getClassNames();

            Collections.sort(classNameVec);
            for (int i=0; i<classNameVec.size(); i++)
            {
                String className = (String)(classNameVec.elementAt(i));
                md.update(className.getBytes("UTF-8"));
                CIMObjectPath cop = new CIMObjectPath(className, nameSpace);
                CIMClass cimClass = ch.getClass(cop, false);
                Vector propVec = cimClass.getProperties();
                String props[] = new String[propVec.size()];
                for (int j=0; j<propVec.size(); j++)
                {
                    CIMProperty cimProp = (CIMProperty)(propVec.elementAt(j));
                    // The name is joined with String.valueOf of the property's CIMDataType, so a
                    // change to either the name or the type changes the digest.
                    props[j] = cimProp.getName() + String.valueOf(cimProp.getType());
                }
                Arrays.sort(props);
                for (int j=0; j<props.length; j++)
                {
                    md.update(props[j].getBytes("UTF-8"));
                }                
            }
            
            // RUtils.toHexString turns the 16-byte MD5 result into the returned text.
            digestStr = RUtils.toHexString(md.digest());
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
        // Printed even when the digest failed, in which case it shows null.
        System.out.println("digestOfClassProperties="+digestStr);
        return digestStr;
    }        
}
