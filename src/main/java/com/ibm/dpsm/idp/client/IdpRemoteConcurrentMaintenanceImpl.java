/*
 * Forwards each concurrent-maintenance request to a per-system client that is looked up again on
 * every call. Each method reads the system name and internal flag from the state held by
 * IdpRemoteClient through getState(). It asks the PIHSCClientObjectFactory singleton for a
 * PIHSCCECClient, takes that client's ConcurrentMaintenance object, and passes the arguments
 * through unchanged. The delegate's result is returned as is. The class keeps no fields, so
 * nothing is cached between calls. In the delegating methods a missing client or maintenance
 * object becomes a PIHscClientException; the two name getters instead print their failures and
 * return null.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.ConcurrentMaintenance;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hsc.client.PICmDataBean;
import com.ibm.hsc.client.PIFspNetworkCfgBean;
import com.ibm.hsc.client.PIHCADevice;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.PropertyBean;

/**
 * Implements ConcurrentMaintenance purely by delegation, so changes to maintenance behaviour
 * belong in the delegate and not here. getState() must return a non-null state. Otherwise
 * remoteState.getName() throws a NullPointerException. Only getIntName catches it; every other
 * method lets it escape.
 */
public class IdpRemoteConcurrentMaintenanceImpl extends IdpRemoteClient implements ConcurrentMaintenance{


    /**
     * Adds nothing to the parent constructor; the target system comes from the state that
     * IdpRemoteClient holds, not from constructor arguments.
     */
    public IdpRemoteConcurrentMaintenanceImpl()
    {
        super();
    }

    @Override
    public String getUserDefinedName() {
        // Stays null on every path that reaches the final return, because the success path returns
        // directly from inside the try block.
        String userDefinedName = null;
        try {
            IdpRemoteClientState remoteState = getState();
            // The factory is keyed by the system name and the internal flag; a null result means
            // no client exists for that exact pair.
            PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
            if (cecclient == null)
                throw new PIHscClientException("198A", "CECBundle","198A", null, null);
            return cecclient.getUserDefinedName();
        }
        catch(PIHscClientException e){
               // The stack trace goes to standard output, then control falls through to return
               // null rather than rethrowing.
               e.printStackTrace(System.out);
        }
        return userDefinedName;
    }
    
    @Override
    public String getIntName() {
        String intName = null;
        try {
            IdpRemoteClientState remoteState = getState();
            PIHSCCECClient client = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
            if (client == null){
            	// retry with the opposite internal flag before giving up
            	client = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), !remoteState.getInternal());
            	// Both lookups gave null, and the exception raised here is caught a few lines
            	// below, so the caller only ever sees the null result.
            	if (client == null) 
            		throw new PIHscClientException("198A", "CECBundle","198A", null, null);
            }
        
           return client.getIntName();
        }
        catch(Exception e){
               // This broad catch covers the PIHscClientException thrown above, any exception from
               // getIntName, and runtime errors alike.
               e.printStackTrace(System.out);
        }
        return intName;
    }
    
    
    
    

    @Override
    public boolean isCmCapabilitySupported() throws PIHscClientException{

        IdpRemoteClientState remoteState = getState();
        // Same lookup as the name getters but without getIntName's fallback to the opposite
        // internal flag, so only the stored flag value is tried.
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        // The maintenance object is fetched anew on every call and never stored, so each call
        // works with whatever the client returns at that moment.
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.isCmCapabilitySupported();
    }



    @Override
    public PICmDataBean queryPlatformServiceActionSupport()
            throws PIHscClientException {
        IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.queryPlatformServiceActionSupport();
    }



    @Override
    public PICmDataBean displayServiceEffect(int fruTypeValue, byte lockTypeValue)
            throws PIHscClientException {


        IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.displayServiceEffect(fruTypeValue, lockTypeValue);
    }



    @Override
    public PICmDataBean releaseFSPServiceLock(

            byte cmTypeValue,

            byte plannedOrCurrent,

            byte instOrRemove,

            int fruTypeValue,

            String fspId)

            throws PIHscClientException {


        // The state is read at call time rather than once in the constructor, so a change to it
        // takes effect on the very next call.
        IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.releaseFSPServiceLock(cmTypeValue, plannedOrCurrent, instOrRemove, fruTypeValue, fspId);
    }



    @Override
    public PICmDataBean acquireFSPServiceLock(

            byte cmTypeValue,

            byte instOrRemove,

            int fruTypeValue,

            String fspId)

            throws PIHscClientException {

        IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);

        return concurrentMaintenanceClient.acquireFSPServiceLock(cmTypeValue, instOrRemove, fruTypeValue, fspId);
    }



    @Override
    public PICmDataBean queryServiceActionReadiness( byte serviceReason)

            throws PIHscClientException {

        IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.queryServiceActionReadiness(serviceReason);
    }



    @Override
    public PICmDataBean queryServiceActionFruDependencies(

            int fruTypeValue,

            byte cmTypeValue,

            byte plannedOrCurrentValue,

            String fspId)

            throws PIHscClientException {

        IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);

        return concurrentMaintenanceClient.queryServiceActionFruDependencies(fruTypeValue, cmTypeValue, plannedOrCurrentValue, fspId);
    }



    @Override
    public PICmDataBean acquirePowerDomainServiceLock(String powerDomainId)

            throws PIHscClientException {

        IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.acquirePowerDomainServiceLock(powerDomainId);
    }



    @Override
    public PICmDataBean releasePowerDomainServiceLock(String powerDomainId)

            throws PIHscClientException {

        IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        // Without this check, getConcurrentMaintenanceObject on a null client would throw a
        // NullPointerException instead of the declared exception type.
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);

        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.releasePowerDomainServiceLock(powerDomainId);
    }


    @Override
    public PICmDataBean setAnchorCardStatus(

            int anchorCardValue,

            byte status,

            byte cmTypeValue,

            byte instOrRemove,

            String fspId)

            throws PIHscClientException {

        IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.setAnchorCardStatus(anchorCardValue, status, cmTypeValue, instOrRemove, fspId);
    }



    @Override
    public PICmDataBean resetServiceLock(

            int lockTypeValue,

            String lockOwner,

            Boolean resetOwner)

            throws PIHscClientException {

        IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.resetServiceLock(lockTypeValue, lockOwner, resetOwner);
    }


      @Override
      public PICmDataBean fruLevelActivateV3(

            int fruTypeValue,

            byte cleanupActionValue,

            byte cmTypeValue,

            String fspId,

            byte actReason)

            throws PIHscClientException {

        IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);

        return concurrentMaintenanceClient.fruLevelActivateV3(fruTypeValue, cleanupActionValue, cmTypeValue, fspId, actReason);

    }

    @Override
    public PICmDataBean fruLevelActivateV2(

            int fruTypeValue,

            String fspId,
            
            short actReason)

            throws PIHscClientException {

        IdpRemoteClientState remoteState = getState();
        // The lookup and both null checks match every other delegating method; only the final
        // delegate call differs.
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());

        if (cecclient == null)

            throw new PIHscClientException("198A", "CECBundle","198A", null, null);

        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.fruLevelActivateV2(fruTypeValue, fspId, actReason);

    }
    
    @Override
    public PICmDataBean fruLevelActivate(

            int fruTypeValue,

            byte cleanupActionValue,

            byte cmTypeValue,

            String fspId)

            throws PIHscClientException {

        IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);

        return concurrentMaintenanceClient.fruLevelActivate(fruTypeValue, cleanupActionValue, cmTypeValue, fspId);

    }

 

    @Override
    public PICmDataBean fruLevelDeactivate(

            int fruTypeValue,

            byte cleanupActionValue,

            byte cmTypeValue, String fspId)

            throws PIHscClientException {

        IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);

        return concurrentMaintenanceClient.fruLevelDeactivate(fruTypeValue, cleanupActionValue, cmTypeValue, fspId);

    }
    
    @Override
    public PICmDataBean  fruLevelDeactivateV2(

            int fruTypeValue,

            byte cleanupActionValue,

            byte cmTypeValue, String fspId)

            throws PIHscClientException {

        IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());

        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);

        return concurrentMaintenanceClient.fruLevelDeactivateV2(fruTypeValue, cleanupActionValue, cmTypeValue, fspId);

    }
    
    

    @Override
    public PICmDataBean queryServiceLock() throws PIHscClientException {
        IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.queryServiceLock();

    }


    /* (non-Javadoc)

   * @see com.ibm.hmc.idp.client.ConcurrentMaintenance#startService(int)

   */

    @Override
    public PICmDataBean startService(int fruTypeValue)

            throws PIHscClientException {

          // Forwards only the FRU type value and has no FSP identifier, unlike the FRU-level
          // activate and deactivate calls.
          IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.startService(fruTypeValue);
    }



    /* (non-Javadoc)

     * @see com.ibm.hmc.idp.client.ConcurrentMaintenance#stopService(int)

     */

    @Override
    public PICmDataBean stopService(int fruTypeValue) throws PIHscClientException {

            // Counterpart of startService with the same single int argument. This class does not
            // track whether a service was started before it is stopped.
            IdpRemoteClientState remoteState = getState();
            PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.stopService(fruTypeValue);

    }



    /* (non-Javadoc)

     * @see com.ibm.hmc.idp.client.ConcurrentMaintenance#systemLevelActivate(int, java.lang.String)

     */

    @Override
    public PICmDataBean systemLevelActivate(int fruTypeValue, String fspId)

            throws PIHscClientException {

            // Takes a FRU type and an FSP id and forwards both unchanged. The system-level and
            // FRU-level variants reach different delegate methods even when their arguments
            // coincide.
            IdpRemoteClientState remoteState = getState();
            PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.systemLevelActivate(fruTypeValue, fspId);

    }



    /* (non-Javadoc)

     * @see com.ibm.hmc.idp.client.ConcurrentMaintenance#systemLevelDeactivate(int, java.lang.String)

     */

    @Override
    public PICmDataBean systemLevelDeactivate(int fruTypeValue, String fspId)

            throws PIHscClientException {

           // Mirrors systemLevelActivate in signature and checks and calls the delegate's
           // systemLevelDeactivate.
           IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.systemLevelDeactivate(fruTypeValue, fspId);

    }


    /* (non-Javadoc)

       * @see com.ibm.hmc.idp.client.ConcurrentMaintenance#configNetworkInterface(byte, com.ibm.hsc.client.PIFspNetworkCfgBean)

       */

      @Override
      public PICmDataBean configNetworkInterface(byte cmDest, PIFspNetworkCfgBean fspNetCfg)

              throws PIHscClientException {

        // The network configuration bean reaches the delegate as the same reference. This method
        // neither reads nor copies it, and a null bean passes through unchecked.
        IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.configNetworkInterface(cmDest, fspNetCfg);

      }



      /* (non-Javadoc)

       * @see com.ibm.hmc.idp.client.ConcurrentMaintenance#restoreNodeResource(int, int)

       */

      @Override
      public PICmDataBean restoreNodeResource(int iSlot, int iNodeNum)

              throws PIHscClientException {

          // Slot and node numbers are plain ints with no range checks here.
          IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.restoreNodeResource(iSlot, iNodeNum);

      }

      /* (non-Javadoc)

       * @see com.ibm.hmc.idp.client.ConcurrentMaintenance#varyOnResources(int, java.lang.String[])

       */

      @Override
      public PICmDataBean varyOnResources(int iSlot, String[] cstrDevSpecs)

              throws PIHscClientException {

          // The device-spec array is passed as the same reference without copying, so the delegate
          // sees any changes the caller makes to it.
          IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.varyOnResources(iSlot, cstrDevSpecs);

      }

      @Override
      public PropertyBean activateFsp(String fspId)

              throws PIHscClientException {

        // Returns a PropertyBean rather than a PICmDataBean, the result type of the three FSP
        // activate, deactivate and cleanup methods. The same null checks apply.
        IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.activateFsp(fspId);

      }



      @Override
      public PropertyBean deactivateFsp(String fspId)

              throws PIHscClientException {

          // Same shape as activateFsp. The id string goes to the delegate unchecked, and its
          // PropertyBean is returned as is.
          IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.deactivateFsp(fspId);

      }



      @Override
      public PropertyBean cleanupFsp(String fspId)

              throws PIHscClientException {

          // Third of the FSP methods returning PropertyBean. As elsewhere, this class keeps no
          // record of the call between invocations.
          IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.cleanupFsp(fspId);

      }



      /**

     * @see com.ibm.hmc.idp.client.ConcurrentMaintenance#isNonConcurrentOperationSupported()

       */

      @Override
      public boolean isNonConcurrentOperationSupported()

              throws PIHscClientException {

           // Unlike the name getters, a failure here does not become a default such as false. The
           // lookup exception and any delegate exception reach the caller.
           IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.isNonConcurrentOperationSupported();

      }



      /**

     * @see com.ibm.hmc.idp.client.ConcurrentMaintenance#resourceAllocationSupported()

       */

      @Override
      public short resourceAllocationSupported()

              throws PIHscClientException {

         // Returns the delegate's short unchanged. This method attaches no meaning to particular
         // values, so callers interpret them against the delegate's contract.
         IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.resourceAllocationSupported();

      }



      /**

     * @see com.ibm.hmc.idp.client.ConcurrentMaintenance#assignHCAResources(com.ibm.hsc.client.PIHCADevice, com.ibm.hsc.client.PIHCADevice)

       */

      @Override
      public PICmDataBean assignHCAResources(PIHCADevice assignDev, PIHCADevice removeDev)

              throws PIHscClientException {

          // The device to assign comes first and the one to remove second, and this order is kept
          // in the delegate call. Either may be null as far as this method checks.
          IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.assignHCAResources(assignDev, removeDev);

      }



      /**

     * @see com.ibm.hmc.idp.client.ConcurrentMaintenance#assignMemResources(java.lang.String, int)

       */

      @Override
      public PICmDataBean assignMemResources(String lparName, int memResources)

              throws PIHscClientException {

          // The partition is named by string and the memory amount is an int. Neither is validated
          // here before delegation.
          IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.assignMemResources(lparName, memResources);

      }



      /**

     * @see com.ibm.hmc.idp.client.ConcurrentMaintenance#assignProcessorResources(java.lang.String,
       *      short, long, int, int)

       */

      @Override
      public PICmDataBean assignProcessorResources(String lparName, short procSingleThreadVal, long procResources,

              int procSingleThreadRemove, int procResourcesRemove)

              throws PIHscClientException {

          // Mixes widths: procResources is a long while procResourcesRemove is an int, and
          // procSingleThreadVal is a short. All five go to the delegate in declared order, so the
          // values must already fit these types at the call site.
          IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.assignProcessorResources(lparName, procSingleThreadVal, procResources,

                  procSingleThreadRemove, procResourcesRemove);

      }



      /**

     * @see com.ibm.hmc.idp.client.ConcurrentMaintenance#assignIOResources(java.lang.String, java.lang.String[])

       */

      @Override
      public PICmDataBean assignIOResources(String lparName, String[] ioResources)

              throws PIHscClientException {

           // The I/O resource array is forwarded as the same reference, along with the partition
           // name.
           IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.assignIOResources(lparName, ioResources);

      }



      /**

     * @see com.ibm.hmc.idp.client.ConcurrentMaintenance#saveCurrentConfigToProfile(java.lang.String, java.lang.String)

       */

      @Override
      public PICmDataBean saveCurrentConfigToProfile(String partitionName, String profileName)

              throws PIHscClientException {

          // Partition and profile names are forwarded unchanged. Whether the profile must already
          // exist is left to the delegate, since nothing here checks it.
          IdpRemoteClientState remoteState = getState();
        PIHSCCECClient cecclient = PIHSCClientObjectFactory.getInstance().createCECClient(remoteState.getName(), remoteState.getInternal());
        if (cecclient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        ConcurrentMaintenance concurrentMaintenanceClient = cecclient.getConcurrentMaintenanceObject();
        if(concurrentMaintenanceClient == null)
            throw new PIHscClientException("198A", "CECBundle","198A", null, null);
        return concurrentMaintenanceClient.saveCurrentConfigToProfile(partitionName, profileName);

      }

}
