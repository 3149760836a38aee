/*
 * Answers CIM method calls about this management console's version and the namespaces that suit
 * it. A static table pairs each namespace name with a type, and a map keyed by the same name holds
 * the console versions it works with. invokeMethod reads its arguments in one of two shapes,
 * chosen by GlobalConfig.callMethodsWithValues. It then matches a version, and optionally a type,
 * against the table and puts the matching names in outParams. It returns a small status code, and
 * main runs two of the methods from the command line.
 */
package com.ibm.hsc.cim.provider.rs6k;

import com.ibm.hmc.logger.HMCLogger;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.CIMOMHandle;
import org.snia.wbem.client.ProviderCIMOMHandle;
import org.snia.wbem.provider.InstanceProvider;
import org.snia.wbem.provider.MethodProvider;
import org.snia.wbemcfg.GlobalConfig;

public class CimomInfoMethProv implements MethodProvider
{
	/**
	 * Bound for every loop over nsTable; it must equal the number of rows, or rows are skipped or
	 * the index runs past the end.
	 */
	final static private int TB_SIZE = 1;
	/**
	 * Each row is {namespace name, namespace type}. Column 0 is the key into versionLists, and
	 * column 1 is compared with the caller's type in getCurrentNameSpaces.
	 */
	final static private String nsTable[][] = {
									{"ibmhscS1_0", "POWER5" }
	                                                   } ;
	/**
	 * Maps a namespace name to the Vector of version strings it works with; filled once by the
	 * static block below and only read afterwards.
	 */
	static private Hashtable versionLists = new Hashtable();
    static {
               // The initial capacity of 5 is only a hint; the Vector grows to hold all the
               // versions added.
               Vector vList = new Vector(5);
               vList.add("V4R5.0");
               vList.add("V5R1.0");
               vList.add("V5R1.1");
               vList.add("V5R2.0");
               vList.add("V5R2.1");
               vList.add("V6R1.0");
               vList.add("V6R1.1");
               vList.add("V6R1.2");
               vList.add("V6R1.3");
               vList.add("V7R3.1.0.0");
               vList.add("V7R3.1.0.1");
               vList.add("V7R3.2.0.0");
               vList.add("V7R3.2.0.1");
               vList.add("V7R3.3.0.0");
               vList.add("V7R3.3.0.1");
               vList.add("V7R3.3.0.2");
               vList.add("V7R3.4.0.0");
               vList.add("V7R3.4.0.2");
               // Registered under the name in nsTable row 0, so the lookups in invokeMethod find
               // it by that row's name.
               versionLists.put(nsTable[0][0],vList);
            }

    

	/**
	 * Set only by initialize; cleanup dereferences _ip, so it must not run before initialize.
	 */
	private ProviderCIMOMHandle _pch = null;
    private InstanceProvider _ip = null;

    // Global RETURN CODES for publicly defined methods:
    
    public static final short SUCCESSFUL            = 0;
	/**
	 * Always the first entry of a namespace list built for a non-null version, and the value that
	 * "_Current_HMC" stands for. It is also the last entry of the version list, so the current
	 * version matches the namespace.
	 */
	public static final String _HMC_VERSION         = "V7R3.4.0.2";
	
	
	/**
	 * Status codes that invokeMethod returns wrapped in an UnsignedInt8; SUCCESSFUL is 0.
	 */
	public static final short TASK_FAILED           = 1;
	public static final short INVALID_TASK			= 2;
	public static final short INVALID_PARAMS		= 3; 
	

    public void initialize(CIMOMHandle ch) throws CIMException
    {
        _pch = (ProviderCIMOMHandle)ch;
        _ip  = _pch.getInternalProvider();
    }

    public void cleanup() throws CIMException
    {
        _ip.cleanup();
    }
  
    /**
     * Dispatches on methodName, ignoring case. Unknown names return INVALID_TASK. Any exception
     * thrown inside, including a null methodName or missing arguments, becomes a CIMException.
     */
    public CIMValue invokeMethod(CIMObjectPath op, String methodName, Vector inParams, Vector outParams) throws CIMException
    {   
        try
        {
            // The usage text is built on every call but is only returned by executeTask.
            Vector vo = new Vector();
            vo.add("\nTask(s) List and Usage Format: \n");
            vo.add("  executeTask(<taskName:\"listTask\">, <inParams:NONE>, <outParams:Vector of Strings>)\n");
            
            if (methodName.equalsIgnoreCase("executeTask")) 
            {
                String taskname;
                // Cleared first so that values the caller left in outParams are not sent back with
                // the result.
                outParams.clear();
                // When true, arguments arrive as bare CIMValues; otherwise they arrive as named
                // CIMProperties. The two branches differ only in how they unwrap and wrap values.
                if (GlobalConfig.callMethodsWithValues) 
                {
					taskname = (String)((CIMValue) inParams.get(0)).getValue();
	                    if (!taskname.equalsIgnoreCase("listTask")) 
	                    {
		                  // Returns before anything is added, so outParams stays empty on a bad
		                  // task name.
		                  return new CIMValue(new UnsignedInt8(INVALID_PARAMS));  
		                }
		                else
		                {
		                    outParams.add(new CIMValue(vo,new CIMDataType(29)));
		                }

				} 
				else 
				{
					taskname = (String)((CIMProperty)inParams.get(0)).getValue().getValue();
					if (!taskname.equalsIgnoreCase("listTask")) 
					{

						return new CIMValue(new UnsignedInt8(INVALID_PARAMS));
					}
					else
					{
						// In property mode the usage lines are returned under the name "results".
						outParams.add(new CIMProperty("results",
								new CIMValue(vo, new CIMDataType(29))
						));
					}

				}
				

            }
            
             
             else if(methodName.equalsIgnoreCase("getCompatibleNameSpaces"))
            {
              	Vector usableNS = new Vector();
              	String hmcVersion;
              	
                if (GlobalConfig.callMethodsWithValues) 
                {
                	// firstElement throws on an empty inParams, and a non-String value fails the
                	// cast; the catch below turns both into a CIMException.
                	hmcVersion = (String)((CIMValue)inParams.firstElement()).getValue();
                }
                else
                {
                	hmcVersion = (String)((CIMProperty)inParams.firstElement()).getValue().getValue();
                }
                // The alias is matched ignoring case, but only in this method;
                // getCurrentNameSpaces takes the version literally.
                if(hmcVersion.equalsIgnoreCase("_Current_HMC"))
                {
                	hmcVersion = _HMC_VERSION;
                }
              	
              	// The version always comes first, so a list longer than one means at least one
              	// namespace matched.
              	usableNS.add(_HMC_VERSION);
              	
              	for(int i = 0; i < TB_SIZE ; i++)
              	{
              	   Vector vl = (Vector)versionLists.get(nsTable[i][0]);
	               // Vector.contains uses equals, so the version must match exactly, case
	               // included. "V6R1.0" matches, but "v6r1.0" and "V6R1" do not.
	               if(vl != null && vl.contains(hmcVersion))
	               {
	               	 usableNS.add(nsTable[i][0]);
	               }
              	}
              
                outParams.clear();
              
                if (GlobalConfig.callMethodsWithValues) 
                {
	                outParams.add(new CIMValue(usableNS,new CIMDataType(29)));
	            }
	            else
	            {
		    	    // In property mode the list is returned under the name "NameSpaceList".
		    	    outParams.add(new CIMProperty("NameSpaceList",
		            				new CIMValue(usableNS,new CIMDataType(29))));
		        }
	            
                if(usableNS.size() <= 1)
                {
                     // return failure
                     return new CIMValue(new UnsignedInt8(TASK_FAILED));
                }

              
            }
             else if(methodName.equalsIgnoreCase("getCurrentNameSpaces"))
            {
            	 
              	Vector usableNS = new Vector();
              	String hmcVersion, nsType;
              	if (GlobalConfig.callMethodsWithValues) 
                {
                	hmcVersion = (String)((CIMValue)inParams.firstElement()).getValue();
                	// The second argument is the namespace type, so inParams needs at least two
                	// elements, or get(1) throws and the catch reports it.
                	nsType  = (String)((CIMValue)inParams.get(1)).getValue();
                	
                }
                else
                {
                	hmcVersion = (String)((CIMProperty)inParams.firstElement()).getValue().getValue();
                	nsType  = (String)((CIMProperty)inParams.get(1)).getValue().getValue();
                }
              	
              	
              	// If either argument is null the list stays empty, which gives size 0 and
              	// TASK_FAILED below.
              	if(hmcVersion != null && nsType != null)
                {
                  	usableNS.add(_HMC_VERSION);
              	
	              	for(int i = 0; i < TB_SIZE ; i++)
	              	{
	              	   Vector vl = (Vector)versionLists.get(nsTable[i][0]);
		               // A namespace needs both a version match, case-sensitive, and a type match,
		               // ignoring case. ("V6R1.0", "power5") adds "ibmhscS1_0", while ("V6R1.0",
		               // "POWER6") adds nothing.
		               if(vl != null && vl.contains(hmcVersion) && nsTable[i][1].equalsIgnoreCase(nsType))
		               {
		               	 usableNS.add(nsTable[i][0]);
		               }
	              	}
                }
              
                outParams.clear();
              	if (GlobalConfig.callMethodsWithValues) 
                {
	            	outParams.add(new CIMValue(usableNS,new CIMDataType(29)));
	            }
	            else
	            {
		        	outParams.add(new CIMProperty("NameSpaceList",
		                   		new CIMValue(usableNS,new CIMDataType(29))));
		        }
              
                // Size 0 (null input) or 1 (no match) both mean failure.
                if(usableNS.size() <= 1)
                {
                     // return failure
                  	return new CIMValue(new UnsignedInt8(TASK_FAILED));
                }
		                
	              
	        }
             
             
            else
                return new CIMValue(new UnsignedInt8(INVALID_TASK));

            return new CIMValue(new UnsignedInt8(SUCCESSFUL));
        }
        catch (Throwable t)
        {
            // Any Throwable is printed and reported with the same error string, so callers cannot
            // tell the kinds of failure apart.
            t.printStackTrace();
            throw new CIMException("CIM_ERR_INVALID_QUERY");
        }
    }

    /**
     * Command-line harness for the two namespace methods. It builds inParams in the shape
     * GlobalConfig.callMethodsWithValues selects, then logs the status and both vectors.
     */
    public static void main(String args[]) throws CIMException
    {
        Vector vi = new Vector();
        Vector vo = new Vector();
        CIMObjectPath cop = new CIMObjectPath();
        CimomInfoMethProv cimp = new CimomInfoMethProv();
        // Method names are compared here with case. Any other argument shape, including
        // executeTask, does nothing.
        if(args.length == 2 && args[0].equals("getCompatibleNameSpaces"))
        {
        	
        
             if (GlobalConfig.callMethodsWithValues) 
             {
            	vi.add(new CIMValue(args[1]));
            
	         } 
	         else
	         {
	             vi.add(new CIMProperty("HmcVersion",new CIMValue(args[1])));
	         }
	         // initialize is not called, which works because invokeMethod never uses the handle
	         // fields.
	         CIMValue ret = cimp.invokeMethod(cop, args[0], vi, vo);
	         HMCLogger.log("\nRET= "+ ret + "\nVI =" + vi + "\nVO =" + vo + "\n");
	         
	         
        } // end if(getCompatibleNameSpaces)
        else
        if(args.length == 3 && args[0].equals("getCurrentNameSpaces"))
        {
        	
             if (GlobalConfig.callMethodsWithValues) 
             {
            	vi.add(new CIMValue(args[1]));
            	vi.add(new CIMValue(args[2]));
	         } 
	         else
	         {
                 vi.add(new CIMProperty("HmcVersion",new CIMValue(args[1])));
                 vi.add(new CIMProperty("NameSpaceType",new CIMValue(args[2])));
             }
             CIMValue ret = cimp.invokeMethod(cop, args[0], vi, vo);
             HMCLogger.log("\nRET= "+ ret + "\nVI =" + vi + "\nVO =" + vo + "\n");
             
        }           
    }
}
