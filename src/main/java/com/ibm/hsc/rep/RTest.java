package com.ibm.hsc.rep;

import java.util.HashSet;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.client.CIMOMHandle;

/**
 * This class displays class definitions in the replication server.
 * It also compares the definitions against those in a CIM server. 
 */
public class RTest {
	/**
	 * Walks every namespace and every class id from 0 up to its class count, so class ids are
	 * assumed to fill that range without gaps.
	 */
	public static void main(String[] args) {
		RNameSpace[] allNameSpaces = RNameSpace.getAllInstances();
		for (int i = 0; i < allNameSpaces.length; i++) {
			int numOfClasses = allNameSpaces[i].getNumOfClasses();
			for (int cid = 0; cid < numOfClasses; cid++) {
				testClass(allNameSpaces[i], cid);
			}
		}
	}

	/**
	 * Displays a class definition in the replication server.
	 * @param rns the reference to the name space
	 * @param classId the class id of the class in question
	 */
	public static void testClass(RNameSpace rns, int classId) {
		// Throwable is caught per class, so a failure on one class id prints a trace and the loop
		// in main moves on to the next id.
		try {
			// get the RClass reference
			RClass rclass = rns.getRClass(classId);

			// retrieve properties in the RClass object
			System.out.print("==========Class: " + rclass.getClassName() + "(" +
							 rclass.getClassId() + ")");
			if (rclass.isAssociation())
				System.out.print(" Association");
			System.out.println();

			// display super class 
			int superClassId = rclass.getSuperClassId();
			System.out.print("Super class: ");
			// A negative super class id marks a class with no super class; the label is then
			// printed with nothing after it.
			if (superClassId >= 0) {
				RClass superClass = rns.getRClass(superClassId);
				System.out.print(superClass.getClassName() + "(" +
						         superClassId + ")");				
			}
			System.out.println();
			
			
			// display subclasses
			System.out.print("Subclasses: ");
			int[] subclasses = rclass.getSubClassIds();
			// A null array means no subclasses, the same as an empty one.
			if (subclasses != null) {
				for (int i = 0; i < subclasses.length; i++) {
					RClass subClass = rns.getRClass(subclasses[i]);
					System.out.print(subClass.getClassName() + "(" +
									 subclasses[i] + ") ");				
				}
			}
			System.out.println();
			
			// display properties
			for (int i = 0; i < rclass.getNumOfProps(); i++) {
				String dataTypeStr = rns.getDataTypeString(rclass.getPropType(i));
				System.out.println("prop[" + i + "]:" + rclass.getPropName(i) + " " + dataTypeStr);
			}

			System.out.println();
			
			// display key properties
			for (int i = 0; i < rclass.getNumOfKeys(); i++) {
                // Key entries hold property positions, so the key name is looked up through the
                // property table. For example, key[0] with position 3 prints the name of prop[3].
                int pos = rclass.getKeyPos(i);
	    		System.out.println("key[" + i + "]=" + rclass.getPropName(pos));
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	/**
	 * Load all class definitions from the CIM server for a given name space 
	 * and compare them against the definitions in this 
	 * replication server.
	 * @param ch the CIMOMHandle of the CIM server
	 * @param nameSpaceId the name of the name space in the CIM server
	 */
	public static void verifyAllWithCIM(CIMOMHandle ch, String nameSpaceId) {
		RNameSpace rns = RNameSpace.getInstance(nameSpaceId);
		int numOfClasses = rns.getNumOfClasses();
		for (int cid = 0; cid < numOfClasses; cid++) {
			verifyClassWithCIM(ch, rns, cid);
		}		
	}

	/**
	 * Compare the definition of a particular class in the CIM server 
	 * against its definition in this replication server.
	 * @param ch the CIMOMHandle of the CIM server
	 * @param rns the reference to the name space
	 * @param classId the class id of the class in question
	 */
	private static void verifyClassWithCIM(CIMOMHandle ch, RNameSpace rns, int classId) {
		try {
			// get the RClass reference
			RClass rclass = rns.getRClass(classId);

			// get a new instance of this CIMClass
			CIMObjectPath cop = new CIMObjectPath(rclass.getClassName(), 
					rns.getNameSpaceId());
			// Passing false as localOnly includes inherited properties. The new instance then
			// carries the class's full property list for the comparison below.
			CIMClass cimClass = ch.getClass(cop, false);
			CIMInstance cimInst = cimClass.newInstance();
			
			// get the list of properties in the CIMInstance
			Vector propVec = cimInst.getProperties();
			// A count mismatch is only a warning, and the name check still runs.
			if (propVec.size() != rclass.getNumOfProps()) {
				System.out.println("WARNING in RClass:");
				System.out.println("numOfProps(CIM)=" + propVec.size());
				System.out.println("numOfProps(rep)=" + rclass.getNumOfProps());
			}

			// The check below is one-way. It reports replication properties that are absent from
			// the CIM class. A CIM property missing from the replication class shows up only in
			// the count warning above.
			HashSet propNameSet = new HashSet();
			for (int i = 0; i < propVec.size(); i++) {
				CIMProperty cp = (CIMProperty) propVec.elementAt(i);
				propNameSet.add(cp.getName());
			}
			
			// verify properties in the RClass object
			for (int i = 0; i < rclass.getNumOfProps(); i++) {
				rns.getDataTypeString(rclass.getPropType(i));
				String propName = rclass.getPropName(i);
				if (!propNameSet.contains(propName))
					System.out.println("WARNING in RClass: property " + propName +
							" does not exist");
			}
			// This is printed even after warnings. It means the comparison ran, not that the
			// definitions matched.
			System.out.println("CIM Class " + rclass.getClassName() + "(" +
							   rclass.getClassId() + ") verified.");
		} catch (Throwable t) {
			// A failure on one class prints a trace and returns, so verifyAllWithCIM goes on with
			// the next class id.
			t.printStackTrace();
		}
	}
}
