/*
 * Forwards each partition-reconfiguration request to a delegate PIHSCDlparClient built new on
 * every call from the connection state inherited from IdpRemoteClient. Each method reads that
 * state, passes its name, LPAR name and internal flag to PIHSCClientObjectFactory, turns a null
 * delegate into a PIHscClientException, then hands its arguments over unchanged and returns
 * whatever the delegate returns. The class keeps no fields of its own, so the only shared data is
 * the superclass state, read again at the start of each call. getUserDefinedName, getIntName and
 * getPartitionType swallow failures and return a fallback value, and getIntName alone retries with
 * the internal flag inverted. All other methods let the exception reach the caller.
 */
package com.ibm.dpsm.idp.client;

import com.ibm.hmc.idp.client.PIHSCClientObjectFactory;
import com.ibm.hmc.idp.client.PIHSCDlparClient;
import com.ibm.hsc.client.PIHEALogPortBean;
import com.ibm.hsc.client.PILHEABean;
import com.ibm.hsc.client.PIVirtualEthernetDataBean;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.client.sriov.SRIOVEthernetLogicalPort;
import com.ibm.hsc.client.sriov.SRIOVLogicalPort2;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Adds no behaviour of its own to the operations: argument checks, resource arithmetic and the
 * real remote work all happen in the delegate the factory returns, and the superclass supplies
 * only the state used to find it.
 */
public class IdpRemoteDlparClientImpl extends IdpRemoteClient implements PIHSCDlparClient{

    /* (non-Javadoc)
     * @see PIHSCDlparClient#getUserDefinedName()
     */
    @Override
    public String getUserDefinedName() {
        // The try covers both building the delegate and querying it, so a PIHscClientException
        // from either step ends in a null return. Only that checked type is caught here, so
        // unchecked exceptions still reach the caller, unlike getIntName, which catches Exception.
        try {
            // The state is fetched on every call, so whatever name, LPAR name and internal flag it
            // holds at this moment pick the delegate.
            IdpRemoteClientState state = super.getState();
            // Argument order is name, LPAR name, internal flag, and every method in the class uses
            // this same triple, so a change to how the target is identified has to be made in each
            // method.
            PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
            // A null from the factory is turned into an exception instead of a
            // NullPointerException on the next line. In this method the catch below absorbs it, so
            // the caller sees only a null result.
            if (pihscDLPARClient == null) {
    			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
    		}
    		return pihscDLPARClient.getUserDefinedName();
        } catch (PIHscClientException ex) {
            // The trace goes to standard output rather than standard error. The caller gets null
            // and cannot tell a failed lookup apart from a delegate that really returned no name.
            ex.printStackTrace(System.out);
        }
        // Reached only after the catch has run, because the try block either returns or throws.
        return null;
    }

    /* (non-Javadoc)
     * @see PIHSCDlparClient#getIntName()
     */
    @Override
    public String getIntName() {
        // Catches Exception, not just PIHscClientException, so runtime failures from the factory
        // or the delegate also end in the null return below.
        try {
            IdpRemoteClientState state = super.getState();
            PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(), state.getLparName(), state.getInternal());
            // The first attempt uses the state's own internal flag. A null here triggers a second
            // attempt instead of failing at once.
            if (pihscDLPARClient == null) {
            	// retry with opposite internal boolean setting
            	pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(), state.getLparName(), !state.getInternal());
            	// The exception is raised only when both flag values produce no delegate. It is
            	// then caught below, so the method still returns null.
            	if (pihscDLPARClient == null) {
            		throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
            	}
            }
            // The delegate from whichever attempt succeeded supplies the name. Neither the state
            // nor the flag is changed, so the next call starts again from the original flag.
            return pihscDLPARClient.getIntName();
        } catch (Exception ex) {
            // As in getUserDefinedName, the failure is printed to standard output and replaced by
            // null, so callers have to null-check the result.
            ex.printStackTrace(System.out);
        }
        return null;
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#getOptimalInteractiveRange
     */
    @Override
    public UnsignedInt16[] getOptimalInteractiveRange(UnsignedInt32 procUnits) throws PIHscClientException {
        // From here on, methods do not catch anything. The null-delegate exception and any
        // exception from the delegate pass straight to the caller, as the throws clause declares.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        // procUnits is passed through untouched, and the returned UnsignedInt16 array is handed
        // back as the delegate produced it, with no range check or copy made here.
        return pihscDLPARClient.getOptimalInteractiveRange(procUnits);
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#addEntMem
     */
    @Override
    public ReleasePartitionBean addEntMem(UnsignedInt32 addMem, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection) throws PIHscClientException {
        // The same fresh-delegate sequence applies. The memory amount, timeout, restore-default
        // value and RMC flag keep their order on the way through.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(), state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        // The ReleasePartitionBean comes only from the delegate. This method neither builds nor
        // changes it.
        return pihscDLPARClient.addEntMem(addMem, restoreDefaultTimeout, restoreDefault_value, noRMCConnection);
    }

    /* (non-Javadoc)
     * @see PIHSCDlparClient#removeEntMem
     */
    @Override
    public void removeEntMem(UnsignedInt32 removeMem, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection ) throws PIHscClientException {
        // The result type is void, so success is signalled only by the absence of an exception.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        // Parameter order matches the interface exactly: removeMem, then timeout, then the short
        // default value, then the RMC flag.
        pihscDLPARClient.removeEntMem(removeMem,restoreDefaultTimeout,restoreDefault_value,noRMCConnection);
    }

    /* (non-Javadoc)
     * @see PIHSCDlparClient#setVarMemCapWeight
     */
    @Override
    public void setVarMemCapWeight(UnsignedInt8 weight,int timeOut, short restoreDefault, boolean noRMCConnection) throws PIHscClientException{
        // The UnsignedInt8 weight is forwarded as is. Any limit on its value is enforced by the
        // delegate, not here.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        pihscDLPARClient.setVarMemCapWeight(weight,timeOut,restoreDefault,noRMCConnection);
    }

    /* (non-Javadoc)
     * @see PIHSCDlparClient#resetHighWaterMarkEntMem
     */
    @Override
    public void resetHighWaterMarkEntMem(int timeOut, short restoreDefault) throws PIHscClientException {
        // This is one of the few operations without an RMC flag; it takes only a timeout and a
        // restore-default value.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        pihscDLPARClient.resetHighWaterMarkEntMem(timeOut,restoreDefault);
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#setEntitledUsageToAuto
     */
    @Override
    public ReleasePartitionBean setEntitledUsageToAuto(int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection ) throws PIHscClientException {
        // Takes no amount at all, only the timeout, restore-default value and RMC flag, and
        // returns the delegate's ReleasePartitionBean.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.setEntitledUsageToAuto(restoreDefaultTimeout,restoreDefault,noRMCConnection);
    }
  
    /* (non-Javadoc)
     * @see PIHSCDlparClient#moveMem
     */
    @Override
    public int moveMem(int nTotal, String destLpar, boolean destISIntNum, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection ) throws PIHscClientException {
        // This is the six-argument moveMem overload; Java picks it over the eight-argument one by
        // arity. destISIntNum is forwarded so the delegate can decide whether destLpar is read as
        // an internal number or as a name.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.moveMem(nTotal,destLpar,destISIntNum,restoreDefaultTimeout,restoreDefault_value,noRMCConnection);
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#addMem
     */
    @Override
    public int addMem(int nTotal, int nPendPam,  int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection) throws PIHscClientException {
        // nTotal and nPendPam are forwarded as two separate ints. The int result is the delegate's
        // and is not examined here.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.addMem(nTotal,nPendPam,restoreDefaultTimeout,restoreDefault,noRMCConnection);
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#addReservedMem
     */
    @Override
    public int addReservedMem(int reserved_huge_page, int nPendPam, int nPendReserved, short resMemType,  int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection) throws PIHscClientException {
    	// The two reserved-memory methods carry the extra nPendReserved and resMemType values.
    	// resMemType sits between nPendReserved and the timeout, so swapping neighbouring
    	// arguments would still compile but send the wrong values.
    	IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(), state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.addReservedMem(reserved_huge_page, nPendPam, nPendReserved, resMemType, restoreDefaultTimeout, restoreDefault, noRMCConnection);
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#removeMem
     */
    @Override
    public int removeMem(int removeMem, int nPendPam, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection) throws PIHscClientException {
        // The local parameter has the same name as the interface method, removeMem. Inside this
        // method it refers to the int amount, which is forwarded first.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.removeMem(removeMem, nPendPam, restoreDefaultTimeout, restoreDefault, noRMCConnection);
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#removeReservedMem
     */
    @Override
    public int removeReservedMem(int numberOfMemory, int nPendPam, int nPendReserved, short resMemType, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection) throws PIHscClientException {
    	// This mirrors addReservedMem with numberOfMemory in the first slot; the other six
    	// arguments keep the same order.
    	IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(), state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.removeReservedMem(numberOfMemory, nPendPam, nPendReserved, resMemType,  restoreDefaultTimeout, restoreDefault, noRMCConnection);
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#moveMem
     */
    @Override
    public int moveMem(int source_nTotalMem, int source_newCurrMem, int dest_newCurrMem, String dest, boolean destISIntNum, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection) throws PIHscClientException {
        // The eight-argument moveMem overload carries the source total, the source's new current
        // value and the destination's new current value separately, instead of the single nTotal
        // of the overload above.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.moveMem(source_nTotalMem,source_newCurrMem,dest_newCurrMem,dest,destISIntNum,restoreDefaultTimeout,restoreDefault,noRMCConnection);
    }
    
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#getMemoryData()
     */
    @Override
    public Hashtable getMemoryData() throws PIHscClientException {
        // The raw Hashtable is returned exactly as the delegate built it. Its keys and value types
        // are set by the delegate, so callers cast entries themselves.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(), state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.getMemoryData();
    }

    /* (non-Javadoc)
     * @see PIHSCDlparClient#getResMemoryData()
     */
    @Override
    public Hashtable getResMemoryData() throws PIHscClientException {
        // This works like getMemoryData, but returns the delegate's reserved-memory table.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(), state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.getResMemoryData();
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#getProcessorData()
     */
    @Override
    public Hashtable getProcessorData() throws PIHscClientException {
        // This works like getMemoryData, but returns the delegate's processor table.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(), state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.getProcessorData();
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#addCpu
     */
    @Override
    public int addCpu(int numCpu2add, long addCapacity, int interactive, int uncappedWeight, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection, short sharingMode ) throws PIHscClientException {
        // addCapacity is a long while the CPU count is an int, and sharingMode comes last, after
        // the RMC flag. That order is easy to get wrong when calling through the interface.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.addCpu(numCpu2add, addCapacity, interactive, uncappedWeight, restoreDefaultTimeout, restoreDefault, noRMCConnection, sharingMode);
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#removeCpu
     */
    @Override
    public int removeCpu(int numCpu2Remove, long addOrRemoveCapacity, int interactive, int uncappedWeight, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection, short sharingMode ) throws PIHscClientException {
        // removeCpu uses the same argument layout as addCpu. addOrRemoveCapacity fills the long
        // slot.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.removeCpu(numCpu2Remove, addOrRemoveCapacity, interactive, uncappedWeight, restoreDefaultTimeout, restoreDefault, noRMCConnection,sharingMode);
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#moveCpu
     */
    @Override
    public int moveCpu(int sourceNewCurrCpu, long moveCapacity, String destLpar, boolean destISIntNum, int interactive, int uncappedWeight, int restoreDefaultTimeout, short restoreDefault, boolean noRMCConnection, short sharingMode) throws PIHscClientException {
        // moveCpu inserts destLpar and destISIntNum between the capacity and the interactive
        // value, then continues with addCpu's remaining order.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.moveCpu(sourceNewCurrCpu, moveCapacity, destLpar, destISIntNum, interactive, uncappedWeight, restoreDefaultTimeout, restoreDefault, noRMCConnection, sharingMode);
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#setCpu
     */
    @Override
    public int setCpu(short sharingMode, int uncappedWeight, int interactive, int restoreDefaultTimeout,  boolean noRMCConnection) throws PIHscClientException {
        // Unlike addCpu and removeCpu, this takes no restore-default short, and sharingMode comes
        // first, not last.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(),state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.setCpu(sharingMode, uncappedWeight, interactive, restoreDefaultTimeout, noRMCConnection);
    }
    
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#addIo
     */
    @Override
    public int addIo(String[] slotNumberToAdd, Integer[] numFreePartitionIO, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection) throws PIHscClientException {
        // The slot array and the Integer array are forwarded as they are. No length match or null
        // check happens here, so any such rule is the delegate's.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.addIo(slotNumberToAdd,numFreePartitionIO,restoreDefaultTimeout,restoreDefault_value,noRMCConnection);
    }
   
    /* (non-Javadoc)
     * @see PIHSCDlparClient#removeIo
     */
    @Override
    public int removeIo(String[] slotNumberPosToRemove, Integer[] numFreePartitionIO,int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection) throws PIHscClientException {
        // This mirrors addIo. The first array names the slot positions to remove.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.removeIo(slotNumberPosToRemove,numFreePartitionIO,restoreDefaultTimeout,restoreDefault_value,noRMCConnection);
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#moveIo
     */
    @Override
    public int moveIo(String[] slotNumberToMove, Integer[] numFreePartitionIO, String destLpar, boolean destISIntNum, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection) throws PIHscClientException {
        // This is addIo's layout with destLpar and destISIntNum inserted before the timeout.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.moveIo(slotNumberToMove,numFreePartitionIO,destLpar,destISIntNum,restoreDefaultTimeout,restoreDefault_value,noRMCConnection);
    }

    /* (non-Javadoc)
     * @see PIHSCDlparClient#createVirtualAdapter
     */
    @Override
    public ReleasePartitionBean createVirtualAdapter(Vector numberOfVirtualAdapters, int restoreDefaultTimeout, short restoreDefault_value, boolean noRMCConnection, String profile  ) throws PIHscClientException {
        // The raw Vector and the trailing profile string are passed through. The resulting
        // ReleasePartitionBean comes from the delegate.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.createVirtualAdapter(numberOfVirtualAdapters,restoreDefaultTimeout,restoreDefault_value,noRMCConnection,profile);
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#removeVirtualSlots
     */
    @Override
    public int removeVirtualSlots(Vector vslots, int timeOut, short defVal, boolean noRMCConnection) throws PIHscClientException {
        // The Vector of virtual slots is forwarded without inspecting its elements, and the
        // delegate's int result is returned as is.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.removeVirtualSlots(vslots,timeOut,defVal,noRMCConnection);
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#dlparEnabled
     */
    @Override
    public boolean dlparEnabled(String rpaEnabled) throws PIHscClientException {
        // The rpaEnabled string is not read here; whether it enables DLPAR is decided entirely by
        // the delegate's answer.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.dlparEnabled(rpaEnabled);
    }
    
    /**
     * Same pattern with no arguments: the delegate's boolean is returned, and a missing delegate
     * raises PIHscClientException instead of returning false.
     */
    @Override
    public boolean isRMCConnectionExist() throws PIHscClientException {
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        return pihscDLPARClient.isRMCConnectionExist();
    }

    /* (non-Javadoc)
     * @see PIHSCDlparClient#getPartitionType()
     */
    @Override
    public String getPartitionType() {
        // Any failure, including the null-delegate exception raised just below, is mapped to a
        // fixed default. For example, if the factory returns null, the method returns
        // "RPA_PARTITION" instead of throwing.
        try {
            IdpRemoteClientState state = super.getState();
            PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(), state.getInternal());
            if (pihscDLPARClient == null) {
    			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
    		}
            return pihscDLPARClient.getPartitionType();
        } catch (Exception ex) {
            // No trace is printed here, unlike the two name getters. Callers therefore cannot tell
            // the fallback from a real answer of the same value.
            return "RPA_PARTITION";
        }
    }

    /* (non-Javadoc)
     * @see PIHSCDlparClient#setAMEFactor
     */
    @Override
    public void setAMEFactor(UnsignedInt16 AMEFactor, int timeOut, short defaultVal, boolean noRMCConnection) throws PIHscClientException {
        // The UnsignedInt16 factor is forwarded unconverted, along with timeout, default value and
        // RMC flag in the interface's order.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(),state.getLparName(),state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        pihscDLPARClient.setAMEFactor(AMEFactor,timeOut,defaultVal,noRMCConnection);
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#setVirtualEthernetAdapter
     */
    @Override
    public void setVirtualEthernetAdapter(PIVirtualEthernetDataBean attrsBean) throws PIHscClientException {
        // A single bean carries all the adapter attributes. There are no timeout or RMC arguments
        // for this operation.
        IdpRemoteClientState state = super.getState();
        PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(), state.getLparName(),state.getInternal());
        if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        pihscDLPARClient.setVirtualEthernetAdapter(attrsBean);
    }
    	
	/* (non-Javadoc)
	 * @see PIHSCDlparClient#setVirtualEthernetAdapterVlans
	 */
	@Override
	public void setVirtualEthernetAdapterVlans(PIVirtualEthernetDataBean[] VirtEthAdapBean, int timeout, short defaultVal, boolean rmcConnCheck) throws PIHscClientException {
	    // The bean array and the rmcConnCheck flag are forwarded as given. Whether the flag means
	    // check or skip is decided by the delegate.
	    IdpRemoteClientState state = super.getState();
	    PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(), state.getLparName(),state.getInternal());
	    if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        pihscDLPARClient.setVirtualEthernetAdapterVlans(VirtEthAdapBean,timeout,defaultVal,rmcConnCheck);
	}
	  
	/* (non-Javadoc)
     * @see PIHSCDlparClient#addLogicalPorts
     */
    @Override
    public void addLogicalPorts(PIHEALogPortBean[] beans, PILHEABean[] applyBeans, boolean noRMCConnection, int timeOut, short defaultVal )throws PIHscClientException {
    	// In the logical-port methods the RMC flag comes before the timeout, the reverse of the
    	// memory and CPU methods, so arguments cannot be copied between the two families by
    	// position.
    	IdpRemoteClientState state = super.getState();
	    PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(), state.getLparName(), state.getInternal());
	    if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
	    pihscDLPARClient.addLogicalPorts(beans,applyBeans,noRMCConnection,timeOut,defaultVal);
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#removeLogicalPorts
     */
    @Override
    public void removeLogicalPorts(PIHEALogPortBean[] removeBeans, boolean noRMCConnection, int timeOut, short restoreDefaultTimeout)throws PIHscClientException {
    	// The removal beans, RMC flag, int timeout and trailing short are forwarded in the order
    	// received.
    	IdpRemoteClientState state = super.getState();
	    PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(), state.getLparName(), state.getInternal());
	    if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        pihscDLPARClient.removeLogicalPorts(removeBeans,noRMCConnection,timeOut,restoreDefaultTimeout);
    }
    
    /* (non-Javadoc)
     * @see PIHSCDlparClient#moveLogicalPorts
     */
    @Override
    public void moveLogicalPorts(PIHEALogPortBean[] removeBeans, PILHEABean applyBean, boolean noRMCConnection, int timeOut, short restoreDefaultTimeout)throws PIHscClientException {
    	// Unlike addLogicalPorts, this takes a single PILHEABean instead of an array, alongside
    	// the port beans being moved.
    	IdpRemoteClientState state = super.getState();
	    PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(), state.getLparName(), state.getInternal());
	    if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
        pihscDLPARClient.moveLogicalPorts(removeBeans,applyBean,noRMCConnection,timeOut,restoreDefaultTimeout);
    }
    
	@Deprecated
	public ReleasePartitionBean addSRIOVEthernetLogicalPort(
			List<SRIOVEthernetLogicalPort> logPorts, boolean noRMCConnection,
			int timeOut, short defaultVal) throws PIHscClientException {
		return null;
	}

	@Deprecated
	public void removeSRIOVEthernetLogicalPort(UnsignedInt16[] slotNum,
			boolean noRMCConnection, int timeOut, short defaultVal)
			throws PIHscClientException {
		return;
	}

	@Deprecated
	public void setSRIOVEthernetLogicalPort(
			List<SRIOVEthernetLogicalPort> logPorts, boolean noRMCConnection,
			int timeOut, short defaultVal) throws PIHscClientException {
		return;
	}

	/**
	 * This is the SRIOVLogicalPort2 form of adding ports. The list and settings are forwarded, and
	 * the delegate's ReleasePartitionBean is returned.
	 */
	@Override
	public ReleasePartitionBean addSRIOVLogicalPort(
			List<SRIOVLogicalPort2> logPorts, boolean noRMCConnection,
			int timeOut, short defaultVal) throws PIHscClientException {
		IdpRemoteClientState state = super.getState();
	    PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(), state.getLparName(), state.getInternal());
	    if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
		return pihscDLPARClient.addSRIOVLogicalPort(logPorts, noRMCConnection, timeOut, defaultVal);
	}

	/**
	 * The same fresh-delegate sequence applies. The list is passed on unchanged, and success is
	 * shown only by the absence of an exception.
	 */
	@Override
	public void setSRIOVLogicalPort(List<SRIOVLogicalPort2> logPorts,
			boolean noRMCConnection, int timeOut, short defaultVal)
			throws PIHscClientException {
		IdpRemoteClientState state = super.getState();
	    PIHSCDlparClient pihscDLPARClient = PIHSCClientObjectFactory.getInstance().createDLPARClient(state.getName(), state.getLparName(), state.getInternal());
	    if (pihscDLPARClient == null) {
			throw new PIHscClientException("198A", "CECBundle", "198A", null, null);
		}
		pihscDLPARClient.setSRIOVLogicalPort(logPorts, noRMCConnection, timeOut, defaultVal);
		
	}
}//End of class IdpRemoteDlparClientImpl
