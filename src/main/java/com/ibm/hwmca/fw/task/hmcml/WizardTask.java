package com.ibm.hwmca.fw.task.hmcml;

import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.PmDataBean;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionEvent;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionListener;
import com.ibm.hwmca.fw.servlet.pmod.util.WizardStateMachine;
import com.ibm.hwmca.fw.task.PresentationTask;
import com.ibm.hwmca.fw.task.PresentationTaskParms;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Arrays;
import java.util.List;

/**
 * This is a concrete implementation of the PresentationTask class.  This class can be extended for use in
 * presenting a standard panel that uses the Service Install Wizard style of input collection and 
 * invocation.  The class does most of the work typically done for a task.  Resource loading, step completion,
 * step resequencing is all done inside this class.  Subclasses need to provide the Service Install-Wizard style
 * of panel, the finish and cancel methods to invoke the appropriate service after input collection, and
 * also needs to manage it's specific instance data in the context variable in the PmDataBean interface.
 */
public abstract class WizardTask extends PresentationTask implements PmDataBean, ModelActionListener, WizardStateMachine
{
	private static final String TRACE_MASKT = "XFRMHWZT"; // tracing masks
	private static final String TRACE_MASKF = "XFRMHWZF";
	private static final String TRACE_MASKD = "XFRMHWZD";
	
	static public final String STEPFORWARD = "STEP-FORWARD";
	static public final String STEPBACKWARD = "STEP-BACKWARD";
	static public final String FINISH = "COMPLETE";
	static public final String CANCEL = "CANCEL";

	/**
	 * Non-null exactly while the panel is open. waitForPanelToClose loops on this field, and
	 * closePanel clears it and notifies.
	 */
	private PanelModel panel = null;
	private Object taskMonitor = new Object();
	/**
	 * Index into steps as last decided by step(). indexOf yields -1 for an element name that is
	 * not listed, and the default step() passes that value through unchanged.
	 */
	private int step = 0;
	/**
	 * Once true it stays true, even after stepping back.
	 */
	private boolean showFinished = false;
	private List<String> steps = null;
	private String resourceName = null;
	private String panelName = null;
	
	/**
	 * Constructor.  Also disallows subclasses to create instances of this style of task without a valid
	 * PresentationTaskParms instance.  Disallowing external creation of this class without a PresentationTaskParms
	 * instance ensures that instances of this class always have a TaskId value that is set and known.
	 * @param parms
	 */
	protected WizardTask(PresentationTaskParms parms, String panelName, String resourceName, String[] steps)
	{
		super(parms);
		Trace.trace(TRACE_MASKT, "-> WizardTask.ctor");
		this.setSteps(steps);
		this.setPanelName(panelName);
		this.setResourceName(resourceName);
		Trace.trace(TRACE_MASKT, "<- WizardTask.ctor");
	}
	
	/**
	 * Used to run this task.  It will create a PanelModel instances using the resource and panel names provided
	 * through it's constructor.  It also returns null for the value returned for the task.
	 */
	@Override
	protected Object runTask() throws Exception
	{
		Trace.trace(TRACE_MASKT, "-> WizardTask.runTask");
		// The monitor is held across render and wait. wait() releases it, so closePanel on another
		// thread can enter; the nested synchronized in waitForPanelToClose is legal because
		// monitors are reentrant.
		synchronized(this.taskMonitor)
		{
			try
			{
				this.panel = new PanelModel(this.getPanelName(), this.getResourceName(), this, this.getHMCSession().getUserContext().getLocales());
				this.panel.addModelActionListener(this);
				this.panel.setWizardStateMachine(this);
				this.panel.render();
				this.waitForPanelToClose();
			}
			catch(Exception e)
			{
				Trace.trace(TRACE_MASKF, "Caught exception in runTask method");
				Trace.trace(TRACE_MASKF, e);
				throw e;
			}
			finally
			{
				// Disposes the panel only if render or the wait threw while it was still open.
				// After a normal close, closePanel has already nulled it, so dispose is not called
				// twice.
				if(this.panel != null)
				{
					this.panel.dispose();
					this.panel = null;
				}
			}
		}
		Trace.trace(TRACE_MASKT, "<- WizardTask.runTask");
		return null;
	}
	
	/**
	 * This method is used to wait on the taskMonitor object until the PanelModel associated with this task is closed.
	 */
	private void waitForPanelToClose()
	{
		Trace.trace(TRACE_MASKF, "-> waitForPanelToClose");
		synchronized(this.taskMonitor)
		{
			// The loop, rather than a single wait, covers spurious wakeups and interrupts. An
			// interrupt is only traced and waiting resumes, so this returns only once panel is
			// null.
			while(this.panel != null)
			{
				try
				{
					this.taskMonitor.wait();
				}
				catch(InterruptedException e)
				{
					Trace.trace(TRACE_MASKF, "waitForPanelToClose interrupted");
					Trace.trace(TRACE_MASKF, e);
				}
			}
		}
		Trace.trace(TRACE_MASKF, "<- waitForPanelToClose");
	}
	
	/**
	 * This method is used to close and notify a thread waiting for the PanelModel to close that it can do whatever it
	 * needs to do.  This is used by the ModelActionListener interface implementation below.
	 */
	private void closePanel()
	{
		Trace.trace(TRACE_MASKF, "-> closePanel");
		synchronized(this.taskMonitor)
		{
			// Precondition: the panel must still be open, since it is dereferenced without a
			// check. This also applies to forceTermination.
			this.panel.dispose();
			this.panel = null;
			// Wakes the thread blocked in waitForPanelToClose.
			this.taskMonitor.notifyAll();
		}
		Trace.trace(TRACE_MASKF, "<- closePanel");
	}
	
	/**
	 * Code for the ModelActionListener interface.  This code commits any changes made to the page by the user.
	 * It also allows any of four actions (STEPFORWARD, STEPBACKWARD, COMPLETE, CANCEL) to be processed.  For
	 * STEPFORWARD and STEPBACKWARD, the step method is called to allow a subclass to make the decision about
	 * past which step to step.  When FINISH or CANCEL happens, the call to the subclass implementation is made
	 * and, if it returns true, the PanelModel is closed.
	 */
	@Override
	public void actionPerformed(ModelActionEvent event)
	{
		Trace.trace(TRACE_MASKF, "-> WizardTask.actionPerformed(" + event + ")");
		Object source = event.getSource();
		// Changes are committed before dispatch so that finish, cancel and step see the user's
		// latest input.
		if(source instanceof PanelModel)
		{
			((PanelModel)source).commitPanelChanges();
		}
		String command = event.getActionCommand();
		
		if(CANCEL.equals(command))
		{
			if(this.cancel())
			{
				this.closePanel();
			}
			else
			{
				Trace.trace(TRACE_MASKF, "cancel not allowed");
			}
		}
		else if(FINISH.equals(command))
		{
			if(this.finish())
			{
				this.closePanel();
			}
			else
			{
				Trace.trace(TRACE_MASKF, "finish not allowed");
			}
		}
		else if(STEPFORWARD.equals(command)||STEPBACKWARD.equals(command))
		{
			// The element name of the event is mapped to its position in steps.
			int newStep = this.steps.indexOf(event.getElementName());
			// getNext reports the stored result, so an override of step() fully controls
			// navigation.
			this.step = this.step(this.step,newStep);
		}
		else 
		{
			Trace.trace(TRACE_MASKF, "unexpected command of: " + command);
		}
		Trace.trace(TRACE_MASKF, "<- WizardTask.actionPerformed()");
	}

	
	/**
	 * Overrides the task implementation to close the panel.
	 */
	@Override
	protected void forceTermination(String reason)
	{
		Trace.trace(TRACE_MASKT, "-> WizardTask.forceTermination.(" + reason + ")");
		this.closePanel();
		Trace.trace(TRACE_MASKT, "<- WizardTask.forceTermination()");
	}
	
	/**
	 * This method is called to determine to what next step the user can go.  The default behavior of this class is that
	 * a user is allowed to freely move to and from steps.  Subclasses can and should do whatever checking they feel is
	 * necessary to determine if they want to allow the workflow to include or exclude a step.
	 * @param currentStep - this is the step from which the user is being asked to leave.
	 * @param newStep - this value is the step to which the user is being asked to go.
	 * @return - the next step to which the user is allowed (or required) to go.
	 */
	protected int step(int currentStep, int newStep)
	{
		Trace.trace(TRACE_MASKT, "-> WizardTask.step(" + currentStep + "," + newStep + ")");
		// This default lets the user move to any step with no checks.
		int showStep = newStep; // free, no rules run in workflow
		Trace.trace(TRACE_MASKT, "<- WizardTask.step(" + showStep + ")");
		return showStep;
	}
	
	/**
	 * This method is used to retrieve the current step that is being shown to the user.  From this value,
	 * a subclass can determine what should happen at a when determine of a step is made, and as such, must be able
	 * to get the current step whenever it feels necessary.
	 * @return int
	 */
	protected final int getCurrentStep()
	{
		return this.step;
	}
	
	/**
	 * This method is called when the user's data is being committed in the panel.  This method should verify the
	 * user's data input and do whatever is needed to complete the task started by this object.
	 * @return boolean to indicate whether or not the step was completed successfully
	 */
	protected abstract boolean finish();
	
	/**
	 * This method is called when the user presses the CANCEL button in the panel.  This method should do
	 * anything necessary to clean up whatever the task had started doing.  If it doesn't need to do anything, then
	 * it should immediately return true.
	 * @return boolean - false if the cancel should not happen
	 */
	protected abstract boolean cancel();

	/**
	 * Returns the step value that was last decided on.  The subclass's implementation of the step method does
	 * the work to determine what the next step should be; this method just reports that step.
	 */
	@Override
	public final int getNext(int current)
	{
		Trace.trace(TRACE_MASKT, "-> WizardTask.getNext(" + current + ")");
		Trace.trace(TRACE_MASKT, "<- WizardTask.getNext(" + this.step + ")");
		// The current argument is ignored; the value comes from the last actionPerformed step
		// decision.
		return this.step;
	}
	
	
	/**
	 * This method is used to retrieve the list of steps that was set for this object.
	 * @return String array containing the steps this object supports.
	 */
	protected String[] getSteps()
	{
		Trace.trace(TRACE_MASKT, "<> WizardTask.getSteps");
		// Each call returns a new array, so a caller changing it does not affect steps.
		return this.steps.toArray(new String[this.steps.size()]);
	}

	/**
	 * This method is used to set the possible steps for the WizardTask.
	 * @param steps
	 */
	private void setSteps(String[] steps)
	{
		Trace.trace(TRACE_MASKT, "<> WizardTask.setSteps");
		// Arrays.asList gives a fixed-size view backed by the caller's array, so later writes to
		// that array show up here. A null array throws NullPointerException.
		this.steps = Arrays.asList(steps);
	}
	
	/**
	 * @return String name of the panel.
	 */
	protected String getPanelName()
	{
		Trace.trace(TRACE_MASKT, "<> WizardTask.getPanelName(" + this.panelName + ")");
		return this.panelName;
	}
	
	private void setPanelName(String panelName)
	{
		Trace.trace(TRACE_MASKT, "<> WizardTask.setPanelName(" + panelName + ")");
		this.panelName = panelName;
	}
	
	/**
	 * @return String name of the resource.
	 */
	protected String getResourceName()
	{
		Trace.trace(TRACE_MASKT, "<> WizardTask.getResourceName(" + this.resourceName + ")");
		return this.resourceName;
	}
	
	private void setResourceName(String resourceName)
	{
		Trace.trace(TRACE_MASKT, "<> WizardTask.setResourceName(" + resourceName + ")");
		this.resourceName = resourceName;
	}
	
	/**
	 * @return boolean to indicate whether or not the finish button has been shown because it was enabled.
	 */
	@Override
	public boolean finishEnabled()
	{
		Trace.trace(TRACE_MASKT, "-> WizardTask.finishEnabled");
		// Example: with 3 steps, finish becomes enabled when step reaches 2 and stays enabled
		// after going back to step 0.
		this.showFinished = this.showFinished || (this.step == (this.steps.size()-1));
		Trace.trace(TRACE_MASKT, "<- WizardTask.finishEnabled(" + this.showFinished + ")");
		return this.showFinished;
	}
	
}
