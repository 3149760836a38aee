/*
 * Manages a single VpdManager that forwards VpdData requests to native code through a
 * NativeBridge, started on first use as a separate process. callVpdManager creates the bridge
 * under the instance lock, invokes the native function outside the lock, and returns the VpdData
 * the native side sends back. Bridge failures carrying return codes become specific VpdManager
 * exceptions. When the bridge reports that its connection closed, the field is cleared so the next
 * call starts a new process, and close() shuts the bridge down explicitly.
 */
package com.ibm.hwmca.base.vpdmgr;

import com.ibm.hwmca.fw.bridge.NativeBridge;
import com.ibm.hwmca.fw.bridge.NativeBridgeException;
import com.ibm.hwmca.fw.bridge.NativeBridgeListener;
import com.ibm.hwmca.fw.util.NativeProcessParameters;
import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;

/**
 * manage access to the VPD cache.
 * 
 * 
 */
public class VpdManager implements NativeBridgeListener
{
    private static final String TRACE_MASKT = "XVPDMGRT";
    private static final String TRACE_MASKF = "XVPDMGRF";
    private static final String TRACE_MASKD = "XVPDMGRD";
    
    /**
     * Created lazily by getVpdManager and shared by all callers.
     */
    private static VpdManager vpdmgr;
    /**
     * Null until the first callVpdManager, and again after connectionClosed or close().
     */
    private NativeBridge bridge;
    
    /**
     * Private constructor.
     */
    private VpdManager()
    {
        Trace.trace(TRACE_MASKT,"<> VpdManager ");
    }

    /**
     * Return the VpdManager singleton.
     * @return the VpdManager singleton
     */
    public synchronized static VpdManager getVpdManager()
    {
        Trace.trace(TRACE_MASKT,"<> getVpdManager ");
        if (vpdmgr == null)
        { 
            vpdmgr = new VpdManager();
        }

        return vpdmgr;
    }
    
    /**
     * Reset the current bridge. 
     */
    void resetBridge()
    {
        // Leaves the old bridge to whoever still holds it; only the next callVpdManager sees null
        // and creates a new one.
        bridge = null;
    }
    
    /**
     * Call the native VPD manager with the passed VpdData object.
     * @param vpdInputData obj containing VPD data to be passed to the native code
     * @return the VpdData object returned by the native call
     */
    public VpdData callVpdManager(VpdData vpdInputData) throws VpdManagerException
    {
        int intrc = 0;
        Trace.trace(TRACE_MASKD, "callVpdManager start()");
        Object result = null;
      
        try {
            NativeBridge currentBridge;
            // Checking and creating under the lock stops two first callers from each starting a
            // native process and registering a listener.
            synchronized(this)  // create the native bridge only once
            {
               if (bridge == null)
               {
                  Trace.trace(TRACE_MASKF, "bridge not set, creating new native bridge object");
                  bridge = new NativeBridge();
                  // Registering before exec lets connectionClosed reset the field if this process
                  // later drops.
                  bridge.addNativeBridgeListener(this);
                  NativeProcessParameters nativeProcessParameters =
                      new NativeProcessParameters("actzNativeBridgeMain");
                  bridge.exec(nativeProcessParameters);
               }
               // The local copy lets the native call run outside the lock and keep using this
               // bridge even if another thread resets the field meanwhile.
               currentBridge = bridge;
            }
            Object[] args = { vpdInputData };
            Trace.trace(TRACE_MASKF, "invokeNativeFunction java_xvpd_mgr");
            result = currentBridge.invokeNativeFunction("iqyvpd"
                               ,"java_xvpd_mgr", args);
            Trace.trace(TRACE_MASKF, "invokeNativeFunction result="+result);
            
            // The cast assumes the native side returns a VpdData. The return code read here is
            // only traced, not acted on.
            intrc = ((VpdData)result).getIntRc();
                      
            Trace.trace(TRACE_MASKF, "invokeNativeFunction rc="+intrc);
            
            return (VpdData)result;
        } catch (IOException ioe) {
            String errorMsg = "An error occured during NativeBridge processing";
            Trace.trace(TRACE_MASKF, "invokeNativeFunction IOException "
                       + ioe.getMessage());
            Trace.trace(TRACE_MASKF, ioe);
            throw new VpdManagerException(ioe);
        } catch (NativeBridgeException nbe) {
            Trace.trace(TRACE_MASKF, "invokeNativeFunction NativeBridgeException "
                                     + nbe.getMessage());
            Trace.trace(TRACE_MASKF, nbe);
            
            // handleNativeBridgeException throws on every path, so the return below only satisfies
            // the compiler.
            handleNativeBridgeException(nbe);
            return null;
        }
    }
    
    private static void handleNativeBridgeException(NativeBridgeException nbe) throws VpdManagerException
    {
        String errorMsg = "Internal VpdManager error";
        
        Trace.trace(TRACE_MASKF,
                    "Native bridge error code = "
                    + nbe.getErrorCode());

        // Without return codes, no specific cause is known and the generic message at the else
        // branch is used.
        if (nbe.areReturnCodesSet())
        {
            int src = nbe.getSystemReturnCode();
            int crc = nbe.getComponentReturnCode();
            
            Trace.trace(TRACE_MASKF,
                        "System return code = " + src
                        + "; component return code = " + crc);               
            
            // System code 2 means the component code names the VPD failure. For example, src 2
            // with crc 17 throws VpdManagerInvalidLocationException. An unlisted crc such as 5
            // falls to the default and ends in a plain VpdManagerException.
            if (src == 2)
            {
             switch (crc)
             {
              case VpdData.XVPD_NOT_FOUND:
                  throw new VpdManagerNotFoundException(nbe);
              case VpdData.XVPD_INVALID_COMMAND:
                  throw new VpdManagerInvalidCommandException(nbe);
              case VpdData.XVPD_INVALID_LOCATION:
                  throw new VpdManagerInvalidLocationException(nbe);
              case VpdData.XVPD_INVALID_PN:
                  throw new VpdManagerInvalidPartNumberException(nbe);
              case VpdData.XVPD_INVALID_CCIN:
                  throw new VpdManagerInvalidCcinException(nbe);
              case VpdData.XVPD_SAME_DATA:
                  throw new VpdManagerSameDataException(nbe);
              case VpdData.XVPD_NO_NEW_LOCATION:
                  throw new VpdManagerNoNewLocationException(nbe);
              case VpdData.XVPD_MOVE_LENGTH_ERROR:
                  throw new VpdManagerMoveLengthErrorException(nbe);
              case VpdData.XVPD_NO_UNIT_DATA:
                  throw new VpdManagerNoUnitDataException(nbe);
              case VpdData.XVPD_NO_NEW_DATA:
                  throw new VpdManagerNoNewDataException(nbe);
              default:
                  errorMsg = "Error occurred during VPD Manager call";
             }
            }
            else
            {
             // Here the component code is ignored. Src 1 gets its own message; any other value
             // gets the internal-error message.
             switch (src)
             {
              case 1:
                  errorMsg = "No Component Return Code available from VPD Manager.";
                  break;
              default:
                  errorMsg = "Internal VpdManager error";
                  break;
             }
            }
        }
        else
        {
            errorMsg = "Error in VpdManager during NativeBridge processing occured";
        }
        
        Trace.trace(TRACE_MASKF, "Throw VpdManagerException: " + errorMsg);
        
        // Reached by every case not thrown in the switch above, so the method never returns
        // normally.
        throw new VpdManagerException(errorMsg);
    }


    /**
     * This finalizer is called when the garbage
     * collector detects that a VpdManager instance is no
     * longer referenced.
     *
     * @exception  java.lang.Throwable if an error occurs.
     */
    protected void finalize()
    throws java.lang.Throwable
    {
        close();
    }

    /**
     * Closes vpd manager
     * @exception  IOException if I/O exception occurs
     */
    protected synchronized void close()
    throws IOException
    {       
        // Asks the native process to exit before closing the connection. Clearing the field lets a
        // later callVpdManager start a fresh bridge.
        if (bridge != null)
        {
            bridge.sendRequestToExit();
            bridge.close();
            bridge = null;
        }        
    }

    /*************** implements NativeBridgeListener **********/
    public void connectionClosed(NativeBridge bridge, IOException ioe )
    {
       Trace.trace(TRACE_MASKT, "-> connectionClosed()");
       if (ioe != null) {
           Trace.trace(TRACE_MASKF, "IOException = " + ioe);
       }
       Trace.trace(TRACE_MASKF, "Resetting NativeBridge object");
       // Resets through the static singleton rather than this.
       vpdmgr.resetBridge();

       Trace.trace(TRACE_MASKT, "<- connectionClosed()");
   }

   public void connectionEstablished(NativeBridge bridge) 
   {
       Trace.trace(TRACE_MASKT, "<> connectionEstablished()");
   }


}
