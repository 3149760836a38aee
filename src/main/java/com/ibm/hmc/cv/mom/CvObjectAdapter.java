/*
 * Singleton that translates between managed-object ids in this package and repository object ids
 * in the root/ibmhscS1_0 namespace. Two static maps built by the constructor pair each Cv class
 * name with its repository class name in both directions. Lookups by user-supplied names go
 * through R50QueryHelper and are converted by getMOMObjectId. Key properties are copied one by one
 * in the repository class's key order. Each RException is rethrown as a PIHscClientException
 * converted from a CIM_ERR_INVALID_PARAMETER CIMException.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.exceptions.PIHscExceptionUtils;
import com.ibm.hsc.rep.R50QueryHelper;
import com.ibm.hsc.rep.RClass;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashMap;

import org.snia.wbem.cim.CIMException;

public class CvObjectAdapter implements CvCommonInterface {
      
       private static final String NAME = "Name"; //$NON-NLS-1$
	private static final String PACKAGE_NAME = "com.ibm.hmc.cv.mom"; //$NON-NLS-1$

       /**
        * Keyed by Cv class name, giving the repository class name; sRClassMap holds the reverse
        * pairs.
        */
       private static HashMap sMomClassMap = new HashMap();
       private static HashMap sRClassMap = new HashMap();
      
       /**
        * Must stay below the two map declarations. Static initializers run in textual order, and
        * the constructor's addMap calls need both maps to exist already.
        */
       private static CvObjectAdapter sObjectAdapter = new CvObjectAdapter();

       private R50QueryHelper mQueryHelper; 
      
       private CvObjectAdapter() { 
             mQueryHelper = R50QueryHelper.getInstance();
             Trace.trace("CVMOMROT", "<> CvObjectAdapter()");
             addMap("CvFrame", "IBMHSC_Frame");
             addMap("CvComputerSystem", "IBMHSC_ComputerSystem"); //$NON-NLS-1$ //$NON-NLS-2$
             addMap("CvPartition", "IBMHSC_Partition"); //$NON-NLS-1$ //$NON-NLS-2$
             addMap("CvLparProfile", "IBMHSC_LparProfile"); //$NON-NLS-1$ //$NON-NLS-2$
             addMap("CvSystemProfile", "IBMHSC_SystemProfile"); //$NON-NLS-1$ //$NON-NLS-2$
             addMap("CvConsole", "IBMHSC_Console"); //$NON-NLS-1$ //$NON-NLS-2$
             addMap("CvIODrawer", "IBMHSC_IODrawer"); //$NON-NLS-1$ //$NON-NLS-2$
             addMap("CvCage", "IBMHSC_Cage"); //$NON-NLS-1$ //$NON-NLS-2$
             addMap("CvSharedProcPool", "IBMHSC_SharedProcPool"); //$NON-NLS-1$ //$NON-NLS-2$
       }
      
       /**
        * Writes both directions at once so the maps stay mutual inverses. Reusing a name would
        * overwrite the earlier pair.
        */
       private void addMap (String momClassName, String rClassName) {
             sMomClassMap.put(momClassName, rClassName);
             sRClassMap.put(rClassName, momClassName);
       }
      
       public static CvObjectAdapter getInstance() {
             return sObjectAdapter;
       }
      
       /**
        * Covers the same nine repository class names as the constructor's maps. The match is exact
        * and case-sensitive. Any other value, including null, is traced and yields null.
        */
       public ClassId getClassId (String objectType) {
             ClassId retId = null;
             if ("IBMHSC_Console".equals(objectType)) {
                    retId = new ClassId(CvConsole.class);
             }
             else if ("IBMHSC_Frame".equals(objectType)) {
                    retId = new ClassId(CvFrame.class);
             }
             else if ("IBMHSC_ComputerSystem".equals(objectType)) {
                    retId = new ClassId(CvComputerSystem.class);
             }
             else if ("IBMHSC_SystemProfile".equals(objectType)) {
                    retId = new ClassId(CvSystemProfile.class);
             }
             else if ("IBMHSC_Partition".equals(objectType)) {
                    retId = new ClassId(CvPartition.class);
             }
             else if ("IBMHSC_LparProfile".equals(objectType)) {
                    retId = new ClassId(CvLparProfile.class);
             }
             else if ("IBMHSC_IODrawer".equals(objectType)) {
                    retId = new ClassId(CvIODrawer.class);
             }
             else if ("IBMHSC_Cage".equals(objectType)) {
                    retId = new ClassId(CvCage.class);
             }
		else if ("IBMHSC_SharedProcPool".equals(objectType)) {
			retId = new ClassId(CvSharedProcPool.class);
		}
             else {
                    Trace.trace("CVMOMROT", "<> CvObjectAdapter.getClassId(), invalid objectType: " + objectType);
             }
            return retId;
       }
      
       /**
        * Returns null when the query helper finds nothing. Otherwise the repository id is
        * converted through getMOMObjectId. The four lookups below follow the same pattern.
        */
       public ObjectId getCECObjectId(String userProvidedName) throws PIHscClientException  {
             ObjectId retId = null;
             RObjectId rObjId = null;
      
             // get the objectid for the specified ComputerSystem
             rObjId = mQueryHelper.getCECObjectId(userProvidedName);
            
             if (rObjId == null) {
                    return retId;
             }
            
             retId = getMOMObjectId(rObjId);
      
             return retId;
       }
      
       public ObjectId getFrameObjectId(String userProvidedName) throws PIHscClientException  {
             ObjectId retId = null;
             RObjectId rObjId = null;
      
             // get the objectid for the specified Frame
             rObjId = mQueryHelper.getFrameObjectId(userProvidedName);
            
             if (rObjId == null) {
                    return retId;
             }
            
             retId = getMOMObjectId(rObjId);
      
             return retId;
       }
      
       public ObjectId getLparProfileObjectId(String providedCECName, String providedLparName, String providedProfileName) 
                                                 throws PIHscClientException {
             ObjectId retId = null;
             RObjectId rObjId = null;
             rObjId = mQueryHelper.getLparProfileObjectId(providedCECName, providedLparName, providedProfileName);
            
             if (rObjId == null) {
                    return retId;
             }
            
             retId = getMOMObjectId(rObjId);
      
             return retId;
       }
      
       public ObjectId getPartitionObjectId(String providedCECName, String providedPartitionName) throws PIHscClientException {
             ObjectId retId = null;
             RObjectId rObjId = null;
            
             rObjId = mQueryHelper.getPartitionObjectId(providedCECName, providedPartitionName);
            
             if (rObjId == null) {
                    return retId;
             }
            
             retId = getMOMObjectId(rObjId);
      
             return retId;
       }
      
       public ObjectId getSystemProfileObjectId(String providedCECName, String providedProfileName) throws PIHscClientException {
             ObjectId retId = null;
             RObjectId rObjId = null;
      
             // get the objectid for the specified SystemProfile
             rObjId = mQueryHelper.getSystemProfileObjectId(providedCECName, providedProfileName);
            
             if (rObjId == null) {
                    return retId;
             }
            
             retId = getMOMObjectId(rObjId);
      
             return retId;
       }
      
       /**
        * Returns null for a name that was never registered through addMap.
        */
       public String getRClassName(String momClassName) {
             return (String)sMomClassMap.get(momClassName);
       }
      
       public String getMomClassName(String rClassName) {
             return (String)sRClassMap.get(rClassName);
       }
      
       /**
        * Ids from any other package are reported on standard output and return null. For this
        * package, each key of the repository class is looked up by position; for a class with two
        * keys, positions 0 and 1 give property indexes whose names are used to copy the values
        * from id into the new client id.
        */
       public RClientObjectId getRClientObjectId(ObjectId id) throws PIHscClientException {
             try {
                    ClassId momCID = id.getClassId();
                    String momPkgName = momCID.getPackageName();
		      if (! PACKAGE_NAME.equals(momPkgName)) {
                             System.out.println("CvObjectAdapter: unknown package name " + momPkgName);  //$NON-NLS-1$
                             return null;
                    }
                   
                    String momClassName = momCID.getClassName();
                    String rClassName = (String)sMomClassMap.get(momClassName);
            
                    RNameSpace rns = RNameSpace.getInstance("root/ibmhscS1_0");
                    rns.getNameSpaceId();
                    int rcid = rns.getClassId(rClassName);
                    RClass rclass = rns.getRClass(rcid);
                    int numOfKeys = rclass.getNumOfKeys();
                   
                    RClientObjectId rid = new RClientObjectId("root/ibmhscS1_0", rClassName);
            
                    // Keys are read from id by property name, so id must carry properties named
                    // exactly as the repository class's keys.
                    for (int i = 0; i < numOfKeys; i++) {
                           int propIndex = rclass.getKeyPos(i);
                           String propName = rclass.getPropName(propIndex);
                           Object propValue = id.getKeyProperty(propName);
                           rid.setKey(propName, propValue);
                    }
            
                    return rid;
              } catch ( RException e ){
                   throw PIHscExceptionUtils.convert(new CIMException("CIM_ERR_INVALID_PARAMETER") );
              }
       }
         
       /**
        * Runs the same package check and class lookups as getRClientObjectId, but returns a client
        * id with no key values set. Any RException raised by the lookups is converted as
        * elsewhere.
        */
       public RClientObjectId getDummyRClientObjectId(ClassId momCID) throws PIHscClientException {
              try {
          	     String momPkgName = momCID.getPackageName();
                 if (! PACKAGE_NAME.equals(momPkgName)) {
                        System.out.println("CvObjectAdapter: unknown package name " + momPkgName);//$NON-NLS-1$
                        return null;
                 }
                
                 String momClassName = momCID.getClassName();
                 String rClassName = (String)sMomClassMap.get(momClassName);
         
                 RNameSpace rns = RNameSpace.getInstance("root/ibmhscS1_0");
                 rns.getNameSpaceId();
                 int rcid = rns.getClassId(rClassName);
                 RClass rclass = rns.getRClass(rcid);
                 rclass.getNumOfKeys();
                
                 return new RClientObjectId("root/ibmhscS1_0", rClassName);
              } catch ( RException e ){
                 throw PIHscExceptionUtils.convert(new CIMException("CIM_ERR_INVALID_PARAMETER") );
              }
       }

       /**
        * Converts to a client id first. An RException from that step is traced before conversion,
        * and a null conversion result gives null.
        */
       public ObjectId getMOMObjectId(RObjectId rid) throws PIHscClientException {    
             ObjectId retId = null;
             RClientObjectId rcObjId = null;
            
             // convert to a client object id
             try {
                    rcObjId = rid.toRClientObjectId();
             } catch(RException e) {
             		Trace.trace("CVMOMROT", "<> CvObjectAdapter.getMOMObjectId(), e: " + e);
                    throw PIHscExceptionUtils.convert(new CIMException("CIM_ERR_INVALID_PARAMETER") );
              }
             
              if (rcObjId == null) {
                    return retId;
              }
                                 
              return getMOMObjectId(rcObjId);
       }

       /**
        * Reverse of getRClientObjectId. The class name is taken from the resolved RClass and
        * mapped back through sRClassMap; an unregistered class gives a null class name in the
        * returned id. Key values are copied from rid by name in key order.
        */
       public ObjectId getMOMObjectId(RClientObjectId rid) throws PIHscClientException {
             try {
                    String rClassName = rid.getClassName();
                          
                    RNameSpace rns = RNameSpace.getInstance("root/ibmhscS1_0");
                    int rcid = rns.getClassId(rClassName);
                    RClass rclass = rns.getRClass(rcid);
                    String momClassName = (String)sRClassMap.get(rclass.getClassName()); 
                    ObjectId momOid = new ObjectId("com.ibm.hmc.cv.mom", momClassName);
                    int numOfKeys = rclass.getNumOfKeys();
                  
                    for (int i = 0; i < numOfKeys; i++) {
                           int propIndex = rclass.getKeyPos(i);
                           String propName = rclass.getPropName(propIndex);
                           Object propValue = rid.getKey(propName);
                           momOid.setKeyProperty(propName, propValue);
                    }
                     
                    return momOid;
             } catch( RException e ) {
                    throw PIHscExceptionUtils.convert(new CIMException("CIM_ERR_INVALID_PARAMETER") );
             }
       }
       
       public RClientObject getRClientObject(CvProvidedObject momObj) {
              return momObj.getRClientObject();
       }
       
       /**
        * The id is computed before the object is built, so a failing conversion stops early. The
        * Cv class is loaded by name and created through its no-arg constructor, then bound to the
        * id and repository object. Any exception here, including a missing class or failed cast,
        * becomes the converted CIM exception.
        */
       public CvProvidedObject getMOMObject(RClientObject robj) throws PIHscClientException {
              
              try {
                 RClientObjectId rid = robj.getObjectId();
                 ObjectId mid = getMOMObjectId(rid);
                 String momClassName = getMomClassName(robj.getClassName());
                 Class cls = Class.forName(PACKAGE_NAME + "." + momClassName);         
                 CvProvidedObject result = (CvProvidedObject)(cls.newInstance());
                 result.setObject(mid, robj);

                 Trace.trace("CVMOMROT", "<> CvObjectProvider.get(returns " + result.toString() + ")");
                 return result;                 
              } catch( java.lang.Exception e) {  
                 throw PIHscExceptionUtils.convert(new CIMException("CIM_ERR_INVALID_PARAMETER") );
              }
       }
      
       public void deleteCachedMOMObject(ObjectId mid) {
       }
     
     
       /**
        * Builds an id for the CvCodCodeCompAlert class against the IBMHSC_ComputerSystem key
        * layout. Only the CreationClassName key is set, to that repository class name; every other
        * key is left unset.
        */
       public ObjectId getCodCodeCompAlertObjectId() throws PIHscClientException {
		   try {
			ClassId classId = new ClassId(CvCodCodeCompAlert.class);
			String packageName = classId.getPackageName();
                   	String className = classId.getClassName();
          
                   	ObjectId momOid = new ObjectId(packageName, className);
                	
                   	String rClassName = "IBMHSC_ComputerSystem"; //$NON-NLS-1$

                   	RNameSpace rns = RNameSpace.getInstance("root/ibmhscS1_0");
                   	int rcid = rns.getClassId(rClassName);
                   	RClass rclass = rns.getRClass(rcid);

                   	int numOfKeys = rclass.getNumOfKeys();
                 
                   	// Walks all key positions but acts only on the one named CreationClassName.
                   	for (int i = 0; i < numOfKeys; i++) {
                          	int propIndex = rclass.getKeyPos(i);
                       		String propName = rclass.getPropName(propIndex);
                          	String propValue = null;
   
                         	if (propName.equals("CreationClassName")) { //$NON-NLS-1$
                            		propValue = rClassName;
                            		momOid.setKeyProperty(propName, propValue);
                         	}
                   	}

                  	return momOid;	

		   } catch ( RException e ){
                   		throw PIHscExceptionUtils.convert(new 
					CIMException("CIM_ERR_INVALID_PARAMETER") );
             	   }
       }

       /**
        * Same construction as getCodCodeCompAlertObjectId, but for CvMsgDisplayAlert. The
        * provider's inventory relies on this id.
        */
       public ObjectId getMsgDisplayAlertObjectId() throws PIHscClientException {
              try {
			ClassId classId = new ClassId(CvMsgDisplayAlert.class);
			String packageName = classId.getPackageName();
                  	String className = classId.getClassName();
         
                  	ObjectId momOid = new ObjectId(packageName, className);
               
                  	String rClassName = "IBMHSC_ComputerSystem"; //$NON-NLS-1$
                  	RNameSpace rns = RNameSpace.getInstance("root/ibmhscS1_0");
                  	int rcid = rns.getClassId(rClassName);
                  	RClass rclass = rns.getRClass(rcid);

                 	int numOfKeys = rclass.getNumOfKeys();
                
                  	for (int i = 0; i < numOfKeys; i++) {
                         	int propIndex = rclass.getKeyPos(i);
                      		String propName = rclass.getPropName(propIndex);
                         	String propValue = null;

                        	if (propName.equals("CreationClassName")) { //$NON-NLS-1$
                           		propValue = rClassName;
                           		momOid.setKeyProperty(propName, propValue);
                        	}
                  	}

                 	return momOid;	
              } catch ( RException e ){
                 throw PIHscExceptionUtils.convert(new CIMException("CIM_ERR_INVALID_PARAMETER") );
              }
       }

	/**
	 * Takes the partition's Name key and treats the text after its first '*' as the CEC name; for
	 * example, P1*Sys9 gives Sys9, which is then looked up through getCECObjectId.
	 */
	public ObjectId getCecObjectIdFromPartition(ObjectId lparObjId) throws PIHscClientException {
		String lparIntName = (String) lparObjId.getKeyProperty(NAME);

		if (lparIntName != null) {
			int delIndex = lparIntName.indexOf('*');
			if (delIndex != -1) {
				String cecName = lparIntName.substring(delIndex+1);
				return getCECObjectId(cecName);
			}
		}
		// Reached when the Name key is absent or contains no '*'.
		return null;
	}
}
