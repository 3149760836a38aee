package com.ibm.hsc.objmgr.console;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.lpar.migration.OmLparMigDestController;
import com.ibm.hsc.objmgr.lpar.migration.OmLparMigSrcRmtController;
import com.ibm.hsc.rep.RException;

/**
 * 
 * This class runs the remote migration validate, prepare/migrate and
 * finish tasks in the background.  The results of the tasks are
 * returned to the caller through instance methods.
 * 
 *
 */

public class OmConsoleMigrationWorker extends Thread
{
	private boolean mFinishedQueryMspInfoTask = false;
	private boolean mFinishedPrepareMigrateTask = false;
	private boolean mFinishedCleanupTask = false;
	
	private OmLparMigSrcRmtController mRemoteSrcController = null;
	private OmLparMigDestController mDestController = null;
	
	private String mMigFunction = null;
	
	private PIMigPropBean mInputMigPropBean = null;
	private PIMigPropBean mOutputMigPropBean = null;

	private Exception mRunException = null;

	private int mCheckFlags;
	private boolean mIsWorking = false;
	private boolean mIsSleeping = false;
	private boolean mHasTimedOut = false;
	
	public OmConsoleMigrationWorker()
	{
	}
	
	public boolean isPrepareMigrateTaskComplete()
	{
		return mFinishedPrepareMigrateTask;
	}
	
	public boolean isQueryMspInfoTaskComplete()
	{
		return mFinishedQueryMspInfoTask;
	}
	
	public boolean isCleanupTaskComplete()
	{
		return mFinishedCleanupTask;
	}
	
	public void setMigrationFunction(String fn)
	{
		mMigFunction = fn;
	}
	
	public void setCheckFlags(int chkFlags)
	{
		mCheckFlags = chkFlags;
	}
	
	public void setInputMigPropBean(PIMigPropBean inMigPropBean)
	{
		mInputMigPropBean = inMigPropBean;
	}
	
	public PIMigPropBean getOutputMigPropBean()
	{
		return mOutputMigPropBean;
	}
	
	public void setRunException( Exception e)
	{
		mRunException = e;
	}
	
	public Exception getRunException()
	{
		return mRunException;
	}
	
	public void clearRunException()
	{
		mRunException = null;
	}

	public boolean hasTimedOut()
   	{
		return mHasTimedOut;
   	}
	
	// code for debug
	
	public boolean isWorking()
	{
		return mIsWorking;
	}
	
	public boolean isSleeping()
	{
		return mIsSleeping;
	}
    
	/*
	 * This is used by the Lpar Migration Initiator to
	 * set the other Lpar Migrate controller object. This
	 * object is the one that it working remotely, i.e. the
	 * controller running on the system where the console
	 * is not connected.
	 */
    public void setOtherController(OmLparMigDestController destController)
    {
    	mDestController = destController;
    }
	
	/*
	 * Runs the validate, prepare/migrate and finish steps against the
	 * remote controller, waiting to be interrupted between the steps
	 */

    public synchronized void run()
	{
    	HMCLogger.log("-> Entering OmConsoleMigrationWorker.run");

		// (re)init condition variables
		mHasTimedOut = false;
		mIsSleeping = false;
		
		// Request all available Msp, Lpar info, etc. on the remote HMC/IVM
		synchronized (this)
		{
			try
			{
				mOutputMigPropBean =
						mDestController.validateMigration(
								mInputMigPropBean, mCheckFlags);
			}
			catch (Exception e1)
			{
		    	e1.printStackTrace();
				// Exceptions other than PIHscServerException and RException are replaced by a
				// generic A200 PIHscServerException. Known types are passed through unchanged. A
				// later step's exception overwrites an earlier one.
				if( ! ((e1 instanceof PIHscServerException) || (e1 instanceof RException)))
					setRunException(new PIHscServerException("A200"));	// unexpected error or exception
				else
					setRunException(e1);
			}
			
			// signal that the remote task has completed
			mFinishedQueryMspInfoTask = true;
			
		    //wake up all threads that is waiting on this condition
			this.notifyAll();
			
			try
			{
				// put the migration worker thread to asleep to await the outcome of
				// the remote migration query, or timeout after ten minutes and roll back
				mIsSleeping = true;
				mHasTimedOut = false;
				// This waits 600000 ms, 10 minutes. Another thread ends the wait early by
				// interrupting this one. An interrupt sent before the wait starts also counts,
				// because wait then throws at once.
				long deadline = System.currentTimeMillis() + 600000;
				long remaining;
				while ((remaining = deadline - System.currentTimeMillis()) > 0)
					this.wait(remaining);
				System.out.println( "Command never came back from source HMC/IVM." );
				System.out.println( "The migration worker thread timed out! Remote migration must roll back." );
				mHasTimedOut = true;
				mIsSleeping = false;
				// On timeout, A22E is recorded and the prepare/migrate step is skipped.
				setRunException(new PIHscServerException("A22E"));
		    } catch (InterruptedException iExcept)
			{
				// the worker thread was interrupted, continue
				mIsSleeping = false;
				mHasTimedOut = false;
				System.out.println( "Command came back from source HMC/IVM - continue with migration" );
			}
			
			
			if ( ! mHasTimedOut )
			{
				try
				{
					PIMigPropBean tmpBean;
			
					// The prepare result, not the input bean, is passed to migrate. The migrate
					// result becomes the output bean.
					tmpBean = mDestController.prepareMigration(mInputMigPropBean); 
			
					mOutputMigPropBean = mDestController.migrate(tmpBean);
				}
				catch (Exception e2)
				{
					e2.printStackTrace();
					if( ! ((e2 instanceof PIHscServerException) || (e2 instanceof RException)))
						setRunException(new PIHscServerException("A200"));	// unexpected error or exception
					else
						setRunException(e2);
				}
			}
			
			// signal that the remote task has completed
			mFinishedPrepareMigrateTask = true;

		    //wake up all threads that is waiting on this condition
			this.notifyAll();

			try
			{
				// put the migration worker thread to asleep to await the outcome of
				// the remote migration cleanup task, or timeout after ten minutes and roll back
				mIsSleeping = true;
				mHasTimedOut = false;
				// This is the same 10-minute wait, ended by an interrupt; on timeout the finish
				// step is skipped.
				long deadline = System.currentTimeMillis() + 600000;
				long remaining;
				while ((remaining = deadline - System.currentTimeMillis()) > 0)
					this.wait(remaining);
				System.out.println( "Command never came back from source HMC/IVM." );
				System.out.println( "The migration worker thread timed out! Remote migration must roll back." );
				mHasTimedOut = true;
				mIsSleeping = false;
				setRunException(new PIHscServerException("A22E"));
		    } catch (InterruptedException iExcept)
			{
				// the worker thread was interrupted, continue with cleanup
				mIsSleeping = false;
				mHasTimedOut = false;
				System.out.println( "Command came back from source HMC/IVM - continue with cleanup" );
			}
			
			
			if ( ! mHasTimedOut )
			{
				try
				{
					// finishMigration gets the original input bean, and its result replaces the
					// migrate output.
					mOutputMigPropBean = mDestController.finishMigration(mInputMigPropBean);
				}
				catch (Exception e2)
				{
					e2.printStackTrace();
					if( ! ((e2 instanceof PIHscServerException) || (e2 instanceof RException)))
						setRunException(new PIHscServerException("A200"));	// unexpected error or exception
					else
						setRunException(e2);
				}
			}
			
			// signal that the remote task has completed
			mFinishedCleanupTask = true;

		    //wake up all threads that is waiting on this condition
			this.notifyAll();
		}
		
		HMCLogger.log("<- Exiting OmConsoleMigrationWorker.run");
	}

}// end of class
