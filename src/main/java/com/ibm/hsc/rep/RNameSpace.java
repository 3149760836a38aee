package com.ibm.hsc.rep;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;

/**
 * A namespace of the repository: its classes by id and name. The class
 * definitions of a namespace are read once from the resource
 * <namespace with '/' as '_'>.classes beside this class (see that file for
 * its form); a namespace without one holds no classes.
 */
public class RNameSpace
{
	/** The namespaces whose class definitions ship with the program. */
	private static final String[] SHIPPED = { "root/ibmhscS1_0" };

	private static Hashtable sInstances = new Hashtable();

	private String    mNameSpaceId;
	private Hashtable mClassesById = new Hashtable();
	private Hashtable mClassesByName = new Hashtable();
	private Vector    mClassNames = new Vector();
	private int       mNumOfClasses = 0;

	private RNameSpace(String nameSpaceId)
	{
		mNameSpaceId = nameSpaceId;
	}

	public static synchronized RNameSpace getInstance(String nameSpaceId)
	{
		RNameSpace rns = (RNameSpace) sInstances.get(nameSpaceId);
		if (rns == null) {
			rns = new RNameSpace(nameSpaceId);
			sInstances.put(nameSpaceId, rns);
			rns.load();
		}
		return rns;
	}

	public static synchronized RNameSpace[] getAllInstances()
	{
		for (int i = 0; i < SHIPPED.length; i++) {
			getInstance(SHIPPED[i]);
		}
		RNameSpace[] all = new RNameSpace[sInstances.size()];
		sInstances.values().toArray(all);
		return all;
	}

	public String getNameSpaceId()
	{
		return mNameSpaceId;
	}

	/** One more than the highest class id. */
	public int getNumOfClasses()
	{
		return mNumOfClasses;
	}

	public Vector getClassNames()
	{
		return new Vector(mClassNames);
	}

	public boolean hasClass(String className)
	{
		return (className != null) && mClassesByName.containsKey(className.toLowerCase());
	}

	public int getClassId(String className) throws RException
	{
		return getRClass(className).getClassId();
	}

	public RClass getRClass(String className) throws RException
	{
		RClass rcls = (className == null) ? null : (RClass) mClassesByName.get(className.toLowerCase());
		if (rcls == null) {
			throw new RException("R_ERR_NOT_FOUND");
		}
		return rcls;
	}

	public RClass getRClass(int classId) throws RException
	{
		RClass rcls = findRClass(classId);
		if (rcls == null) {
			throw new RException("R_ERR_NOT_FOUND");
		}
		return rcls;
	}

	RClass findRClass(int classId)
	{
		return (RClass) mClassesById.get(Integer.valueOf(classId));
	}

	/** The name of a property data type: a CIM type, or "ref" and the referenced class. */
	public String getDataTypeString(int type)
	{
		if (type > 1000) {
			RClass rcls = findRClass(type - 1000);
			return "ref " + ((rcls == null) ? String.valueOf(type - 1000) : rcls.getClassName());
		}
		return CIMDataType.getPredefinedType(type).toString();
	}

	public void printObjects(PrintWriter pw, boolean hasTime)
	{
		if (hasTime) {
			pw.println("# " + new Date());
		}
		for (int i = 0; i < mNumOfClasses; i++) {
			RClass rcls = findRClass(i);
			if (rcls != null) {
				Enumeration en = rcls.enumObjects();
				while (en.hasMoreElements()) {
					pw.println(((RObject) en.nextElement()).serialize());
				}
			}
		}
		pw.flush();
	}

	public void printObjectIds(PrintWriter pw)
	{
		for (int i = 0; i < mNumOfClasses; i++) {
			RClass rcls = findRClass(i);
			if (rcls != null) {
				Enumeration en = rcls.enumObjectIds();
				while (en.hasMoreElements()) {
					pw.println(en.nextElement());
				}
			}
		}
		pw.flush();
	}

	private void addClass(RClass rcls)
	{
		mClassesById.put(Integer.valueOf(rcls.getClassId()), rcls);
		mClassesByName.put(rcls.getClassName().toLowerCase(), rcls);
		mClassNames.addElement(rcls.getClassName());
		mNumOfClasses = Math.max(mNumOfClasses, rcls.getClassId() + 1);
	}

	// a type name of the class definitions: a CIM type name such as uint8 or string[], or a class name
	private int parseType(String name) throws RException
	{
		for (int type = 1; type <= 34; type++) {
			if (CIMDataType.getPredefinedType(type).toString().equals(name)) {
				return type;
			}
		}
		return 1000 + getClassId(name);
	}

	private void load()
	{
		String res = mNameSpaceId.replace('/', '_') + ".classes";
		InputStream in = RNameSpace.class.getResourceAsStream(res);
		if (in == null) {
			return;
		}
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			Vector lines = new Vector();
			String line;
			while ((line = br.readLine()) != null) {
				if (line.trim().length() > 0 && !line.trim().startsWith("#")) {
					lines.addElement(line);
				}
			}
			br.close();
			// first the classes, so that properties and links may name any class
			for (int i = 0; i < lines.size(); i++) {
				StringTokenizer st = new StringTokenizer((String) lines.elementAt(i));
				String kind = st.nextToken();
				if (kind.equals("class") || kind.equals("association")) {
					int cid = Integer.parseInt(st.nextToken());
					addClass(new RClass(mNameSpaceId, cid, st.nextToken(), kind.equals("association")));
				}
			}
			RClass rcls = null;
			for (int i = 0; i < lines.size(); i++) {
				StringTokenizer st = new StringTokenizer((String) lines.elementAt(i));
				String kind = st.nextToken();
				if (kind.equals("class") || kind.equals("association")) {
					rcls = getRClass(Integer.parseInt(st.nextToken()));
					st.nextToken();
					if (st.hasMoreTokens() && st.nextToken().equals("extends")) {
						RClass superClass = getRClass(st.nextToken());
						rcls.setSuperClassId(superClass.getClassId());
						superClass.addSubClassId(rcls.getClassId());
					}
				} else if (kind.equals("link")) {
					// link <link id> <role A> <class A> <role B> <class B>, of the association above
					int linkId = Integer.parseInt(st.nextToken());
					String roleA = st.nextToken();
					RClass classA = getRClass(st.nextToken());
					String roleB = st.nextToken();
					RClass classB = getRClass(st.nextToken());
					RLink link = new RLink(linkId, rcls.getClassId(), roleA, classA.getClassId(),
										   roleB, classB.getClassId());
					classA.addLink(link);
					if (classB != classA) {
						classB.addLink(link);
					}
				} else {
					// <type> <property name> [key]
					String name = st.nextToken();
					rcls.addProperty(name, parseType(kind), st.hasMoreTokens() && st.nextToken().equals("key"));
				}
			}
		} catch (Exception e) {
			System.out.println("[TX-REP] cannot load the classes of namespace " + mNameSpaceId + ": " + e);
			e.printStackTrace();
		}
	}
}
