/*
 * Sets the power-saver mode of a managed system's physical processor pool. setPoolInformation
 * takes a bean from the input vector and refuses with a server exception unless the system state
 * counts as operating and LPAR power management is supported. It then takes FSP locks, sends the
 * new mode through the command helper and saves it to NVRAM through PhysicalProcPoolFacade. The
 * lock helper made by getCecLock is kept in a field so the finally block can release it.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.cec.CecState;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIProcessorPoolDataBean;
import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.dir.impl.PhysicalProcPoolFacade;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspPhysicalProcPool;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.v50.R50ComputerSystem;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

public class PIPhysicalProcPoolInfo2
{
    private OmCecMgr m_cecMgr = null;
    private FspCmdHelper mCmdHelper = null;
    /**
     * Stays null until getCecLock creates it, which lets the finally block skip unlock when no
     * helper was built.
     */
    private FspLockHelper m_fspLockHelper = null;
    public PIPhysicalProcPoolInfo2(OmCecMgr mgr)
    {
        m_cecMgr = mgr;
        mCmdHelper = m_cecMgr.getCmdHelper();
    }
    
    /**
     * Returns 0 on success, and every failure is thrown instead. Element 0 of inParams must be a
     * PIProcessorPoolDataBean or the cast fails.
     */
    public UnsignedInt8 setPoolInformation(Vector inParams) throws PIHscServerException,RException
    {
        PIProcessorPoolDataBean bean = (PIProcessorPoolDataBean) getProperty(inParams, 0);
        int cecState = ((UnsignedInt8) m_cecMgr.getObject().getProperty(R50ComputerSystem.Index_State)).intValue();
        if (!CecState.isOperating(cecState))
        {
            throw new PIHscServerException("9010");
        }
        if (!m_cecMgr.isLparPowerMgmtSupported())
        {
            throw new PIHscServerException( "02AC" );
        }
        // Unlock sits in finally so the locks are released even when the FSP command or the NVRAM
        // save throws.
        try
        {
            getCecLock(64);
            validateAndSendCommand(bean);
            
        }
        finally 
        {
            if(m_fspLockHelper != null)
            {
                m_fspLockHelper.unlock();
            }
        }
     
        return new UnsignedInt8((short) 0);
    }
    /**
     * The FSP command goes first, so the saved mode only changes after setPhysicalProcPoolAttribs
     * returns without an exception.
     */
    void validateAndSendCommand(PIProcessorPoolDataBean bean) throws PIHscServerException, RException
    {
        FspPhysicalProcPool pool = new FspPhysicalProcPool(bean.getPoolPowerSaverMode());
        m_cecMgr.getCmdHelper().setPhysicalProcPoolAttribs(pool);
        updateDirectory(pool);
    }
    /**
     * A DirectoryException is printed and swallowed, so the FSP keeps the new mode and the caller
     * still gets 0 even if the NVRAM save fails.
     */
    private void updateDirectory(FspPhysicalProcPool pool) throws RException,
    PIHscServerException, PIHscCmdMgrException
    {
        HMCLogger.log("PIPhysicalProcPoolInfo.updateDirectory()--->>>");
        HMCLogger.log("PIPhysicalProcPoolInfo.saving.poolPowerMgmtMode="+pool.getPowerMgmtMode().toString());
        try
        {
            PhysicalProcPoolFacade procPoolFacade=new PhysicalProcPoolFacade(m_cecMgr);
            UnsignedInt8[] PowerMgmtMode=new UnsignedInt8[1];
            PowerMgmtMode[0]=pool.getPowerMgmtMode();
            procPoolFacade.setProcPowerMgmtModeToNvram(PowerMgmtMode);

        }
        catch (DirectoryException de){
            de.printStackTrace();
        }
        HMCLogger.log("PIPhysicalProcPoolInfo.updateDirectory()---<<<");
    }
    /**
     * No bounds check: an empty vector makes elementAt throw ArrayIndexOutOfBoundsException.
     */
    private Object getProperty(Vector inParams, int index)
    {
        return inParams.elementAt(index);
    }
    /**
     * Both the CEC lock and the code-update lock are registered on the same object ID before
     * lock() acquires them. Each call replaces the helper held in the field.
     */
    private void getCecLock(int lockType) throws RException,
                                          PIHscServerException
    {
        m_fspLockHelper = new FspLockHelper(m_cecMgr.getFspLockMgr(), lockType);

        HMCLogger.log("VSPP: Obtaining CEC Lock");
        m_fspLockHelper.addCecLock(m_cecMgr.getObject().getObjectId());

        m_fspLockHelper.addCecCodeUpdateLock(m_cecMgr.getObject().getObjectId(),
                                             0, true);

        m_fspLockHelper.lock();
    }
}
