/*
 * Routes CIM permission checks by namespace: checkPermit looks up a module in the shared static
 * plugins table, filled once in the static block, and calls its permit method. init only stores
 * the CIMServer for getCimServer.
 */
package com.ibm.hsc.security;

import java.util.Hashtable;

import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbemcmd.cimom.CIMServer;
import org.snia.wbemcmd.cimom.PermissionModule;

public class HscAccessPlugins implements PermissionModule {
    protected static Hashtable plugins = new Hashtable();
    static {
	plugins.put("root/ibmhscS1_0", new PIAccessImpl());
    }
    static HscAccessPlugins getAccessModule(String namespace) {
	if ( namespace == null ) 
	    return null;
	return (HscAccessPlugins)plugins.get(namespace);
    }

    protected CIMServer m_cimSvr = null;

    public HscAccessPlugins() {
    }
    
    public CIMServer getCimServer() {
	return m_cimSvr;
    }
    
    public void init(CIMServer cimSvr) {
	m_cimSvr = cimSvr;
    }
    
    public int checkPermit(String objType,CIMObjectPath path,String extType,String opType,String methName) {
	int permit;
	String namespace = null;
	HscAccessPlugins pModule = null;
	// A null path or a missing namespace yields 1 with no lookup, and an unregistered namespace
	// yields 0. Otherwise the registered module's permit result is returned, so subclasses decide
	// by overriding permit.
	if ( path == null ||
	     (namespace = path.getNameSpace()) == null )
	    permit = 1;
	else if ( (pModule = getAccessModule(namespace)) == null )
	    permit = 0;
	else 
	    permit = pModule.permit(objType,path,extType,opType,methName);
	return permit;
    }
    
    public int bypassCimomPermission() {
	return 0;
    }
    
    public int permit(String objType,CIMObjectPath path, String extType, String opType, String methName) {
	System.err.println(" HscAccessPlugins check permit.");
	return 0;
    }
}
