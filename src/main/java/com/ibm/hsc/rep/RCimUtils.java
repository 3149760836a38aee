/*
 * Bridges CIM objects and the repository: it converts CIM property values to repository values and
 * back, checks values against declared CIM data types, and runs create, get, set, delete,
 * enumeration and association queries against the namespace held by RNameSpace. Writes go from
 * createInstance or setInstance through cimSetInstance, which validates each property, converts it
 * with getRValue and stores it with RObject.setProperty. Reads locate the object through
 * getRObjectId, then cimGetInstance fills a fresh instance from the CIM class through
 * cimUpdateProperties and getCValue. Reference values of type 41 are stored as RObjectId and
 * converted by getRObjectId and getCIMObjectPath, which in turn call getRValue and getCValue for
 * each key. A static flag, read once at class load, makes isRObject report false for every path.
 */
package com.ibm.hsc.rep;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.client.CIMOMHandle;

/**
 * This class provides utility methods used in HSC CIM Server
 */
public class RCimUtils
{
	
	/**
	 * Selectors: the first four choose which per-link query enumRefs runs, and the last two are
	 * the only enum_type values that make enumInstances add results.
	 */
	public static final int ENUM_ASSOCIATORS       = 0;
	public static final int ENUM_ASSOCIATOR_NAMES  = 1;
	public static final int ENUM_REFERENCES        = 2;
	public static final int ENUM_REFERENCE_NAMES   = 3;
	public static final int ENUM_CIM_INSTANCE      = 4;
	public static final int ENUM_CIM_OBJECT_PATH   = 5;
	/**
	 * Read by isRObject; the static block below sets it once when the class loads.
	 */
	public static boolean rep_disabled = false;

	// the repository is disabled when the flag file exists
	static {
		// Only the existence of the file matters: the constructor either succeeds or throws
		// FileNotFoundException, and the content is never read.
		try {
			FileReader flagReader = new FileReader("/opt/hsc/data/.rep_disabled");
			rep_disabled = true;
			// If close throws IOException, the flag has already been set to true, and the empty
			// handler below keeps it that way.
			flagReader.close();
		}
		catch(FileNotFoundException fnf) {
			rep_disabled = false;
		}
		catch(IOException ioe) {
		}
	}

	
	/**
	 * Data type id ranges: 1 to 14 are single values and 21 to 34 are arrays, so an array id is
	 * the matching single id plus 20. The bare base 20 marks an array whose element type could not
	 * be inferred.
	 */
	public final static int ENUM_DT_SINGLE_FIRST = 1;
	public final static int ENUM_DT_SINGLE_LAST  = 14;
	public final static int ENUM_DT_ARRAY_BASE   = 20;
	public final static int ENUM_DT_ARRAY_FIRST  = 21;
	public final static int ENUM_DT_ARRAY_LAST   = 34;
	
	private static RCimUtils sCimUtils = null;
	
	private RCimUtils() {
	}
	
	/**
	 * Lazily creates the shared instance on first call; the object has no instance fields, so it
	 * only serves as a handle to these methods.
	 */
	public static RCimUtils getInstance() {
		if (sCimUtils == null) {
			sCimUtils = new RCimUtils();
		}
		return sCimUtils;
	}
	
	/**
	 * Skips the check when there is no CIMValue or it holds null, so a property without a value
	 * always passes.
	 */
	public void validateDataType(CIMProperty prop) throws CIMException {
		CIMDataType propType  = prop.getType();
		CIMValue    cimValue  = prop.getValue();
		Object      propValue = null;
		if (cimValue != null) {
			propValue = cimValue.getValue();
		}
		if (propValue == null) {
			return;
		}
		String propName = prop.getName();
		validateDataType(propType, propValue, propName);
	}

	/**
	 * Checks that the value matches the required data type; mismatches are
	 * only reported on the console.
	 */
	public void validateDataType(CIMDataType propType, Object propValue, String propName) {
		if (propValue == null) {
			return;
		}
		try {
			int propTypeId = propType.getType();
			int cimTypeId;
			// For a scalar type, findType infers the id from the Java class of the value; the
			// result is compared with propTypeId below.
			if ((propTypeId >= 1) && (propTypeId <= 14)) {
				cimTypeId = CIMDataType.findType(propValue);
			}
			else if ((propTypeId >= 21) && (propTypeId <= 34)) {
				// For array types, the element id comes from the first element only and is shifted
				// into the array range. For example, if findType gives 5 for that element,
				// cimTypeId becomes 5 + 21 - 1 = 25. An empty vector or a null first element
				// leaves 20.
				if (propValue instanceof Vector) {
					Vector propValueVec = (Vector)propValue;
					cimTypeId = ENUM_DT_ARRAY_BASE;
					if (propValueVec.size() > 0) {
						Object firstElem = propValueVec.elementAt(0);
						if (firstElem != null) {
							cimTypeId = CIMDataType.findType(firstElem) + ENUM_DT_ARRAY_FIRST -1;
						}
					}
				}	
				else {
					Class propClass = propValue.getClass();
					// A value that is neither a Vector nor an array cannot match an array type;
					// the exception thrown here is caught at the end of this method and only
					// printed.
					if (!propClass.isArray()) {
						System.out.println("[TX-REP] propName="+propName+" requiredType="+CIMDataType.getPredefinedType(propTypeId)+
							                 " but propValue is not an array or a vector");
						System.out.println("[TX-REP] type mismatch found.");
						throw new CIMException(CIMException.CIM_ERR_TYPE_MISMATCH);
					}
					// The cast accepts arrays of object types; an array of primitives throws
					// ClassCastException, which the catch below also prints.
					Object[] propValueArray = (Object[])propValue;
					cimTypeId = ENUM_DT_ARRAY_BASE;
					if ((propValueArray.length > 0) && (propValueArray[0] != null)) {
						cimTypeId = CIMDataType.findType(propValueArray[0]) + ENUM_DT_ARRAY_FIRST -1;
					}
				}
			}	
			else if (propTypeId == 41) {
				cimTypeId = 41;
			}
			else {
				System.out.println("[TX-REP] type not supported.");
				throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
			}
			// An empty or untyped array is reported only when the declared type is not an array
			// type, and even then no exception is raised.
			if ( cimTypeId == ENUM_DT_ARRAY_BASE ) {
				if ( (propTypeId < ENUM_DT_ARRAY_FIRST) || (propTypeId > ENUM_DT_ARRAY_LAST) ) {
					System.out.println("[TX-REP] type mismatch found.");
					System.out.println("[TX-REP] propName="+propName+" does not expect array type");
				}
				// we don't check array type if it's an empty array
			}
			else {
				// Otherwise the inferred id must equal the declared id exactly. For example, 25
				// against 25 passes, while 25 against 26 is reported.
				if (cimTypeId != propTypeId) {
					System.out.println("[TX-REP] type mismatch found.");
					System.out.println("[TX-REP] propName="+propName+" propValue="+propValue+
																" propType="+CIMDataType.getPredefinedType(cimTypeId)+
															  " requiredType="+CIMDataType.getPredefinedType(propTypeId));
					throw new CIMException(CIMException.CIM_ERR_TYPE_MISMATCH);
				}
			}
		}	
		catch(Throwable t)
		{
			// Catching Throwable means a null propType, a bad cast or the CIMExceptions above all
			// end here, and the method returns normally after printing.
			System.out.println("[TX-REP] Error in RCimUtils.validateDataType: ");
			System.out.println("[TX-REP] propType="+propType);
			System.out.println("[TX-REP] propValue="+propValue);
			System.out.println("[TX-REP] propName="+propName);
			t.printStackTrace();
		}
	}
		
	/**
	 * Converts a CIM property value into the value stored in the repository.
	 */
	public Object getRValue(CIMProperty prop) throws RException, CIMException {
		String propName   = prop.getName();
		CIMDataType propType = prop.getType();
		CIMValue    cimValue = prop.getValue();
		Object rValue;
		Object propValue = null;

		if (cimValue != null) {
			propValue = cimValue.getValue();
		}
		Object newValue = null;

		// A missing or null value skips the switch, so null is returned for any declared type,
		// even an unsupported one.
		if (propValue != null) {
			switch (propType.getType()) {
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
					// Scalar values are stored as the same object, not copied.
					newValue = propValue;
					break;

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
		                // Vectors and object arrays are shallow-cloned, so the stored container is
		                // separate from the caller's CIMValue while the elements are still shared.
		                if (propValue instanceof Vector) {
		                	newValue = ((Vector)propValue).clone();
		                }
		                else {
					        Class propClass = propValue.getClass();
					        if (propClass.isArray()) {
								newValue = ((Object[])propValue).clone();
					        }
		                    else {
					            // A non-array value declared as an array type is only warned about
					            // and then stored unchanged.
					            System.out.println("[TX-REP]Warning: property value does not match its CIMDataType");
					            System.out.println("[TX-REP]property name = "+propName);
					            System.out.println("[TX-REP]property value class = "+propValue.getClass());
					            System.out.println("[TX-REP]property CIMDataType = "+propType);
							    newValue = propValue;
		                    }
		                }
					}
					break;

				case 41:
					// The cast assumes the value is a CIMObjectPath. getRObjectId returns null
					// when a key of that path has no value, so the stored reference is then null.
					rValue   = propValue;
					newValue = getRObjectId((CIMObjectPath) rValue);
					break;

				default:
					System.out.println("[TX-REP]CIMDataType "+propType.getType()+" Not Supported in HSC Repository.");
					// An unsupported type raises RException here, while getCValue raises
					// CIMException for the same case.
					throw new RException("R_ERR_NOT_SUPPORTED");
			}

		}
		return newValue;
	}

	/**
	 * Converts a repository value back into a CIM property value.
	 */
	public Object getCValue(CIMDataType cdt, Object rValue, String propName) throws CIMException, RException {
		Object cValue;
		// Validation only prints problems, so a stored value of the wrong class still goes on to
		// the switch below.
		validateDataType(cdt, rValue, propName);
		cValue = null;

		if (rValue != null) {
			int cType = cdt.getType();
			switch (cType) {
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
		                if (rValue instanceof Vector) {
		                	// Cloning keeps later edits to the returned container from changing
		                	// the stored copy.
		                	cValue = ((Vector)rValue).clone();
		                }
		                else {
					        Class propClass = rValue.getClass();
					        if (propClass.isArray()) {
								cValue = ((Object[])rValue).clone();
					        }
		                    else {
					            System.out.println("[TX-REP]Warning: property value does not match its CIMDataType");
					            System.out.println("[TX-REP]property name = "+propName);
					            System.out.println("[TX-REP]property value class = "+rValue.getClass());
					            System.out.println("[TX-REP]property CIMDataType = "+cdt);
							    	cValue = rValue;
		                  }
		              }
					}
					break;

				case 41:
					// The stored value must be an RObjectId; it is rebuilt into a full object
					// path, keys included, by getCIMObjectPath.
					cValue = (Object) getCIMObjectPath((RObjectId)rValue);
					break;
	
				default:
					System.out.println("[TX-REP]CIMDataType "+cType+" Not Supported in HSC Repository.");
					throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
			}
		}
		return cValue;
	}
		
	/**
	 * Builds an in-memory RObject from an instance without adding it to the repository. Properties
	 * are set in the instance's order, and the count check comes last.
	 */
	public RObject createRObject(String ns, CIMInstance cimInst) throws CIMException {
		RNameSpace rns = RNameSpace.getInstance(ns);
		RObject robj = null;
		Vector propVec = cimInst.getProperties();
		RClass rcls = null;
		try {
			// An unknown class yields null rather than an exception.
			rcls = rns.getRClass(cimInst.getClassName());
		}
		catch (RException re) {
			re.printStackTrace();
			return null;
		}
		try {
			robj = new RObject(rns.getNameSpaceId(), rcls);
			for (int i = 0; i < propVec.size(); i++) {
				CIMProperty prop = (CIMProperty) propVec.elementAt(i);
				validateDataType(prop);
				Object newValue = getRValue(prop);
				robj.setProperty(prop.getName(), newValue);
			}
		}
		catch(RException re) {
			re.printStackTrace();
			throw new CIMException(re.getID());

		}
		// The count is compared only after every property has been set. For example, 5 instance
		// properties against a class with 6 gives CIM_ERR_TYPE_MISMATCH.
		if (propVec.size() != rcls.getNumOfProps()) {
			System.out.println("[TX-REP]the number of properties of this HSC repository "+
												 "object does not match what it is defined in the MOF");
			System.out.println("[TX-REP]size of props in repository = "+rcls.getNumOfProps());
			System.out.println("[TX-REP]size of props in MOF = "+propVec.size());
			System.out.println("[TX-REP]cimInst = "+cimInst);
			CIMException ex = new CIMException(CIMException.CIM_ERR_TYPE_MISMATCH);
			ex.printStackTrace();
			throw ex;
		}
		return robj;
	}

	/**
	 * Overwrites every property of the CIM instance with the stored value of the same name; a null
	 * stored value leaves the property with a null CIMValue.
	 */
	private void cimUpdateProperties(Vector propVec, RObject robj)
	throws CIMException
	{
		try
		{
			for (int i = 0; i < propVec.size(); i++) {
				CIMProperty prop     = (CIMProperty) propVec.elementAt(i);
				String      propName = prop.getName();
				CIMDataType propType = prop.getType();
				Object      rValue   = robj.getProperty(propName);
				Object      cValue   = getCValue(propType, rValue, propName);
				CIMValue    cimValue = null;

				if (cValue != null) {
					// The CIMValue takes the property's declared type, not one inferred from
					// cValue.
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

  /**
   * Creates a blank instance from the class definition the CIMOM returns for the object's class
   * and namespace, then copies stored values into it. The CIM class's properties decide which
   * stored values are read.
   */
  public CIMInstance cimGetInstance(CIMOMHandle ch, RObject robj) throws CIMException
  {
    CIMInstance cimInst = null;
    RClass rcls = robj.getRClass();
    String nsid = robj.getNameSpaceId();
    RNameSpace.getInstance(nsid);
    CIMObjectPath cop = new CIMObjectPath(rcls.getClassName(), nsid);
    CIMClass cimClass = ch.getClass(cop, false);
    cimInst = cimClass.newInstance();

    Vector propVec = cimInst.getProperties();
    cimUpdateProperties(propVec, robj);
    return cimInst;
  }

  public void cimSetInstance(RObject robj,
                             CIMOMHandle ch,
                             CIMInstance cimInst) throws CIMException
  {
    // Writes each property of cimInst into the existing robj.
    RClass rcls = robj.getRClass();
    Vector propVec = cimInst.getProperties();

    try
    {
      for (int i = 0; i < propVec.size(); i++) {
        CIMProperty prop = (CIMProperty) propVec.elementAt(i);
        validateDataType(prop);
        Object newValue = getRValue(prop);
        robj.setProperty(prop.getName(), newValue);
      }
    }
    catch (RException re)
    {
      re.printStackTrace();
      throw new CIMException(re.getID());

    }
    // Values are set before this check, so on a count mismatch robj has already been changed when
    // the exception is thrown.
    if (propVec.size() != rcls.getNumOfProps())
    {
      System.out.println("[TX-REP]the number of properties of this HSC repository " +
                         "object does not match what it is defined in the MOF");
      System.out.println("[TX-REP]size of props in repository = "+rcls.getNumOfProps());
      System.out.println("[TX-REP]size of props in MOF = "+propVec.size());
      System.out.println("[TX-REP]cimInst = "+cimInst);
      CIMException ex = new CIMException(CIMException.CIM_ERR_TYPE_MISMATCH);
      ex.printStackTrace();
      throw ex;
    }
  }

  /**
   * Builds the repository object id from the keys of a CIM object path;
   * returns null if a key has no value.
   */
  public RObjectId getRObjectId(CIMObjectPath cimObjPath) throws CIMException
  {
    // Builds a temporary RObject that holds only the key values and asks it for its id. The class
    // name is lower-cased before lookup, so matching ignores case.
    String nsid = cimObjPath.getNameSpace();
    RNameSpace rns = RNameSpace.getInstance(nsid);
    try
    {
      String className = cimObjPath.getObjectName().toLowerCase();
      if (rns.hasClass(className))
      {
        int cid = rns.getClassId(className);
        RObject robj = new RObject(nsid, cid);
        Vector keyPropVec = cimObjPath.getKeys();
        for (int i = 0; i < keyPropVec.size(); i++) {
          CIMProperty prop = (CIMProperty) keyPropVec.elementAt(i);
          Object rValue = getRValue(prop);
          // A key without a value makes the path incomplete, and the null return tells delete,
          // get, set and enumRefs that no object can match.
          if (rValue == null) {
            return null;
          }
          robj.setProperty(prop.getName(), rValue);
        }
        return robj.getObjectId();
      }
      else
      {
        // A class not known in the namespace is reported as CIM_ERR_NOT_FOUND.
        throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
      }
    }
    catch (RException re)
    {
      re.printStackTrace();
      throw new CIMException(re.getID());
    }

  }

  /**
   * Rebuilds an object path from the class id and the stored key values, with one key added for
   * each key value in the id.
   */
  public CIMObjectPath getCIMObjectPath(RObjectId oid) throws CIMException, RException
  {
    String nsid = oid.getNameSpaceId();
    int cid = oid.getClassId();
    RNameSpace rns = RNameSpace.getInstance(nsid);
    RClass rcls = rns.getRClass(cid);
    CIMObjectPath cimObjPath = new CIMObjectPath(rcls.getClassName());
    cimObjPath.setNameSpace(rns.getNameSpaceId());
    for (int i = 0; i < oid.getNumOfKeys(); i++)
    {
      // Key position i maps to a property index through getKeyPos. For example, if getKeyPos(0)
      // returns 2, the name and type of property 2 label the first key value.
      int keyPropIndex = rcls.getKeyPos(i);
      String propName = rcls.getPropName(keyPropIndex);
      int propType = rcls.getPropType(keyPropIndex);
      Object propValue = oid.getKeyValue(i);

      // property types above 1000 are stored object references
      CIMDataType cdt;
      if (propType > 1000) {
        cdt = new CIMDataType(41);
      }
      else {
        cdt = new CIMDataType(propType);
      }

      // For reference keys, getCValue turns the stored RObjectId into a nested object path.
      CIMValue cimValue = new CIMValue(getCValue(cdt, propValue, propName), cdt);
      cimObjPath.addKey(propName, cimValue);
    }
    return cimObjPath;
  }

  public boolean isRObject(CIMObjectPath cimObjPath)
  {
    // If REP disabled using flag file "/opt/hsc/data/.rep_disabled"
    if ( rep_disabled )
    {
      return false;
    }
    String nsid = cimObjPath.getNameSpace();
    RNameSpace rns = RNameSpace.getInstance(nsid);
    String className = cimObjPath.getObjectName().toLowerCase();
    // The path counts as a repository object when its lower-cased class name is known in its
    // namespace.
    if (rns.hasClass(className)) {
      return true;
    }
    return false;
  }

  /**
   * Create a new instance and add it to the repository.
   *
   * @param ch the CIMOMHandle
   * @param cimObjPath the object path of the instance to be created
   * @param cimInst    the instance to be created
   * @return           the object path of the new instance
   * @exception CIMException if exception in repository
   */

  public CIMObjectPath createInstance(CIMOMHandle ch, CIMObjectPath cimObjPath, CIMInstance cimInst) throws CIMException
  {
    String nsid = cimObjPath.getNameSpace();
    RNameSpace rns = RNameSpace.getInstance(nsid);
    // The class name comes from the instance while the namespace comes from the path.
    String className = cimInst.getClassName().toLowerCase();

    try
    {
      int cid = rns.getClassId(className);
      rns.getRClass(cid);
      RObject robj = new RObject(nsid, cid);
      // Properties are filled before addInstance, so the object is complete when it is added.
      cimSetInstance(robj, ch, cimInst);
      robj.addInstance();
      // The returned path is rebuilt from the new object's id rather than from the caller's path.
      cimObjPath = getCIMObjectPath(robj.getObjectId());
      return cimObjPath;
    }
    catch (RException re)
    {
      re.printStackTrace();
      throw new CIMException(re.getID());
    }
  }

  public void deleteInstance(CIMOMHandle ch, CIMObjectPath cimObjPath) throws CIMException
  {
    String nsid = cimObjPath.getNameSpace();
    String className = cimObjPath.getObjectName().toLowerCase();
    RNameSpace rns = RNameSpace.getInstance(nsid);

    try
    {
      // The result is discarded; any RException raised here becomes a CIMException below.
      rns.getClassId(className);
      RObjectId oid = getRObjectId(cimObjPath);
      // A path with a missing key, or one that matches no stored object, is only logged, so
      // deleting an absent instance returns normally.
      RObject obj = (oid == null) ? null : oid.getObject();
      if (obj != null) {
        obj.deleteInstance();
      }
      else
      {
        System.out.println("[TX-REP]Trying to delete a object that doesn't exist.");
      }
    }
    catch (RException re)
    {
      re.printStackTrace();
      throw new CIMException(re.getID());
    }
  }

  public void setInstance(CIMOMHandle ch, CIMObjectPath cimObjPath, CIMInstance cimInst) throws CIMException
  {
    String nsid = cimObjPath.getNameSpace();
    String className = cimObjPath.getObjectName().toLowerCase();
    RNameSpace rns = RNameSpace.getInstance(nsid);

    try
    {
      rns.getClassId(className);
      RObjectId oid = getRObjectId(cimObjPath);
      RObject obj = (oid == null) ? null : oid.getObject();
      // Unlike deleteInstance, an absent object is an error here.
      if (obj == null) {
        throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
      }
      cimSetInstance(obj, ch, cimInst);
    }
    catch (RException re)
    {
      re.printStackTrace();
      throw new CIMException(re.getID());
    }
  }

  public CIMInstance getInstance(CIMOMHandle ch, CIMObjectPath cimObjPath)
  throws CIMException
  {
    String nsid      = cimObjPath.getNameSpace();
    String className = cimObjPath.getObjectName().toLowerCase();
    RNameSpace rns   = RNameSpace.getInstance(nsid);

    try
    {
      rns.getClassId(className);
      RObjectId oid    = getRObjectId(cimObjPath);
      // An absent object yields a null result rather than an exception.
      RObject obj      = (oid == null) ? null : oid.getObject();
      CIMInstance cimInst = null;

      if (obj != null)
      {
        cimInst = cimGetInstance(ch, obj);
      }
      return cimInst;
    }
    catch (RException re)
    {
      re.printStackTrace();
      throw new CIMException(re.getID());
    }
  }

  /**
   * Collects results for the path's class into one vector: enum_type selects object paths or full
   * instances, and deep adds subclasses.
   */
  public Vector enumInstances(CIMOMHandle ch,
                              CIMObjectPath cimObjPath,
                              boolean deep,
                              int   enum_type)
    throws CIMException
  {
    String nsid = cimObjPath.getNameSpace();
    String className = cimObjPath.getObjectName().toLowerCase();
    RNameSpace rns = RNameSpace.getInstance(nsid);

    try
    {
      int cid = rns.getClassId(className);
      RClass rcls = rns.getRClass(cid);
      Vector cimVec = new Vector();

      enumInstances(cimVec, ch, rns, rcls, deep, enum_type);
      return cimVec;
    }
    catch (RException e)
    {
      e.printStackTrace();
      throw new CIMException(e.getID());
    }
  }

  /**
   * Appends the class's own results first, then recurses into each subclass with the same flags,
   * so results are grouped depth-first by class. With deep false, only the named class is visited.
   * Any other enum_type adds nothing but still walks subclasses.
   */
  private void enumInstances(Vector cimVec,
                             CIMOMHandle ch,
                             RNameSpace rns,
                             RClass rcls,
                             boolean deep,
                             int enum_type)
    throws CIMException
  {
    System.out.println("enumInstances "+rcls);
    try
    {
      if (enum_type == ENUM_CIM_OBJECT_PATH)
      {
        Enumeration en = rcls.enumObjectIds();
        while (en.hasMoreElements())
        {
          RObjectId oid = (RObjectId) en.nextElement();
          CIMObjectPath cop = getCIMObjectPath(oid);
          cimVec.add(cop);
        }
      }
      else if (enum_type == ENUM_CIM_INSTANCE)
      {
        Enumeration en = rcls.enumObjects();
        while (en.hasMoreElements())
        {
          RObject obj = (RObject) en.nextElement();
          CIMInstance cimInst = cimGetInstance(ch, obj);
          cimVec.add(cimInst);
        }
      }
      if (deep)
      {
        int[] subCids = rcls.getSubClassIds();
        if (subCids != null)
        {
          for (int i = 0; i < subCids.length; i++)
          {
            RClass subclass = rns.getRClass(subCids[i]);
            System.out.println("enumInstances: class="+subclass+" cid="+subCids[i]);
            enumInstances(cimVec, ch, rns, subclass, deep, enum_type);
          }
        }
      }
    }
    catch (RException rce)
    {
      rce.printStackTrace();
      throw new CIMException(rce.getID());
    }
  }

  /**
   * Finds the source object from objPath, then runs the query chosen by enum_type for every link
   * its class has to the association class. Full-instance queries return RObject values, and name
   * queries return RObjectId values.
   */
  private Vector enumRefs(CIMOMHandle ch,
                          CIMObjectPath assoPath,
                          CIMObjectPath objPath,
                          int enum_type)
    throws CIMException
  {

    // The namespace comes from objPath; assoPath supplies only the association class name.
    String nsid = objPath.getNameSpace();
    String assoClassName = assoPath.getObjectName().toLowerCase();
    RNameSpace rns = RNameSpace.getInstance(nsid);
    Vector cimVec = new Vector();

    try {
      int aid = rns.getClassId(assoClassName);
      rns.getRClass(aid);
      RObjectId oid = getRObjectId(objPath);
      RObject obj = (oid == null) ? null : oid.getObject();
      if (obj == null) {
        throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
      }

      RClass sourceClass = obj.getRClass();

      // Results from all links are appended without removing duplicates, so a target reached
      // through two links appears twice.
      Vector linkIdVec = sourceClass.getAllLinkIds(aid);
      for (int i = 0; i < linkIdVec.size(); i++)
      {
        int linkId = ((Integer)linkIdVec.elementAt(i)).intValue();
        Vector targetVec = null;
        switch (enum_type) {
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
        // Any other selector leaves targetVec null, which yields an empty result.
        default:
          break;
        }

        if (targetVec != null) {
          if ( (enum_type == ENUM_ASSOCIATORS) || (enum_type ==  ENUM_REFERENCES) ) {
            Iterator it = targetVec.iterator();
            while (it.hasNext())
            {
              RObject tmpObj = (RObject)it.next();
              CIMInstance cimInst = cimGetInstance(ch, tmpObj);
              cimVec.add(cimInst);
            }
          }
          else {
            Iterator it = targetVec.iterator();
            while (it.hasNext())
            {
              RObjectId tmpOid = (RObjectId)it.next();
              CIMObjectPath cop = getCIMObjectPath(tmpOid);
              cimVec.add(cop);
            }
          }
        }
      }
      return cimVec;
    }
    catch (RException e) {
      e.printStackTrace();
      throw new CIMException(e.getID());
    }
  }

	/**
	 * These four public wrappers differ only in the selector they pass to enumRefs.
	 */
	public Vector associatorNames(CIMOMHandle ch,
															  CIMObjectPath assoPath,
																CIMObjectPath objPath) throws CIMException
	{
		return enumRefs(ch, assoPath, objPath, ENUM_ASSOCIATOR_NAMES);
	}

	public Vector associators(CIMOMHandle ch,
														CIMObjectPath assoPath,
														CIMObjectPath objPath) throws CIMException
	{
		return enumRefs(ch, assoPath, objPath, ENUM_ASSOCIATORS);
	}

	public Vector referenceNames(CIMOMHandle ch,
															 CIMObjectPath assoPath,
															 CIMObjectPath objPath) throws CIMException
	{
		return enumRefs(ch, assoPath, objPath, ENUM_REFERENCE_NAMES);
	}

	public Vector references(CIMOMHandle ch,
													 CIMObjectPath assoPath,
													 CIMObjectPath objPath) throws CIMException
	{
		return enumRefs(ch, assoPath, objPath, ENUM_REFERENCES);
	}

	/**
	 * Every error is printed and swallowed, so output written before a failure stays in pw.
	 */
	public void printObjects(String nameSpace, PrintWriter pw, boolean hasTime) {
		try {	
			RNameSpace rns = RNameSpace.getInstance(nameSpace);
			rns.printObjects(pw, hasTime);
		}
		catch(Throwable t) {
			t.printStackTrace();
		}
	}
	
	/**
	 * Errors are handled as in printObjects.
	 */
	public void printObjectIds(String nameSpace, PrintWriter pw) {
		try {	
			RNameSpace rns = RNameSpace.getInstance(nameSpace);
			rns.printObjectIds(pw);
		}
		catch(Throwable t) {
			t.printStackTrace();
		}
	}
  
  // MD5 over the sorted class names and their property names and types
  public String digestOfClassProperties(CIMOMHandle ch, String nameSpace) {
    // Stays null when anything fails, such as a missing MD5 provider or a class the CIMOM cannot
    // supply.
    String digestStr = null;
    try {
      RNameSpace rns = RNameSpace.getInstance(nameSpace);
			MessageDigest md = MessageDigest.getInstance("MD5");
      Vector classNameVec = rns.getClassNames();
      // Sorting makes the digest independent of the order the namespace returns names in; the
      // vector is sorted in place.
      Collections.sort(classNameVec);
      for (int i = 0; i < classNameVec.size(); i++) {
        String className = (String)classNameVec.elementAt(i);
        md.update(className.getBytes("UTF-8"));
        CIMObjectPath cop = new CIMObjectPath(className, nameSpace);
        // Property names and types come from the CIMOM's class definition, not from the
        // repository's own class.
        CIMClass cimClass = ch.getClass(cop, false);
        Vector propVec = cimClass.getProperties();
        String [] props = new String[propVec.size()];
        for (int j = 0; j < propVec.size(); j++) {
          CIMProperty cimProp = (CIMProperty)propVec.elementAt(j);
          // Name and type text are joined without a separator, and the entries are sorted as whole
          // strings before they are hashed.
          props[j] =  cimProp.getName() + String.valueOf(cimProp.getType());
        }
        Arrays.sort(props);
        for (int j = 0; j < props.length; j++) {
          md.update(props[j].getBytes("UTF-8"));
        }
      }
      // RUtils.toHexString renders the 16-byte MD5 result as the returned string.
      digestStr = RUtils.toHexString(md.digest());
		}
		catch(Throwable t) {
			t.printStackTrace();
		}
    System.out.println("digestOfClassProperties="+digestStr);
    return digestStr;
  }
  
}
