package com.ibm.hwmca.fw.target;

import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.PmDataBean;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionEvent;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionListener;
import com.ibm.hwmca.fw.util.Trace;

/**
 * The targeting panel of a task: shows the task's targets (and its actions) on a panel of the
 * task running on this thread and waits until the user selects targets and an action ("ok") or
 * cancels. Without a task portal nothing is selected.
 */
public class CommonTargeting implements PmDataBean, ModelActionListener
{
	private static final String TRACE_MASKF = "XCMTCTGF";

	/** The panel definitions of the two panels. */
	private static final String ACTION_PANEL = "com.ibm.hwmca.fw.target.res.targetaction";
	private static final String SELECTION_PANEL = "com.ibm.hwmca.fw.target.res.targetselection";

	private final Target[] targets;
	private final TargetActionListener[] actions;
	private final boolean multipleSelection;
	private int[] selected = new int[0];
	private int action = -1;
	private boolean done = false;

	private CommonTargeting(Target[] targets, TargetActionListener[] actions, boolean multipleSelection)
	{
		this.targets = (targets == null) ? new Target[0] : targets;
		this.actions = (actions == null) ? new TargetActionListener[0] : actions;
		this.multipleSelection = multipleSelection;
	}

	/** Shows the targets and the actions of a task; returns what the user chose. */
	public static CommonTargeting showTargetActionPanel(TargetRetriever retriever, String taskId,
			boolean multipleSelection, CommonTargetingTasklet tasklet)
	{
		CommonTargeting ct = new CommonTargeting(retriever.getTargets(taskId), retriever.getActions(taskId), multipleSelection);
		ct.show(ACTION_PANEL);
		return ct;
	}

	/** Shows the targets of a task; returns those the user selected. */
	public static CommonTargeting showTargetSelectionPanel(TargetRetriever retriever, String taskId,
			boolean multipleSelection, CommonTargetingTasklet tasklet)
	{
		CommonTargeting ct = new CommonTargeting(retriever.getTargets(taskId), null, multipleSelection);
		ct.show(SELECTION_PANEL);
		return ct;
	}

	private void show(String panelName)
	{
		if (PanelModel.getThreadLocalPanelModelTaskPortal() == null) {
			Trace.trace(TRACE_MASKF, "no task portal; no targets selected");
			return;
		}
		PanelModel panel = new PanelModel(panelName, this, null);
		panel.addModelActionListener(this);
		panel.render();
		synchronized (this) {
			while (!done) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		panel.dispose();
	}

	/** "ok" takes the selection the panel committed; any other action cancels. */
	public void actionPerformed(ModelActionEvent event)
	{
		PanelModel panel = (PanelModel) event.getSource();
		if ("ok".equals(event.getActionCommand())) {
			panel.commitPanelChanges();
		} else {
			selected = new int[0];
			action = -1;
		}
		synchronized (this) {
			done = true;
			notifyAll();
		}
	}

	public Target[] getTargets()
	{
		return targets;
	}

	public TargetActionListener[] getActions()
	{
		return actions;
	}

	/** The indexes of the selected targets (one at most where multiple selection is off). */
	public void setSelected(int[] selected)
	{
		this.selected = (!multipleSelection && selected.length > 1) ? new int[] { selected[0] } : selected;
	}

	/** The index of the chosen action. */
	public void setAction(Integer action)
	{
		this.action = action.intValue();
	}

	public Target[] getSelectedTargets()
	{
		Target[] result = new Target[selected.length];
		for (int i = 0; i < selected.length; i++) result[i] = targets[selected[i]];
		return result;
	}

	/** The chosen action, or null where none was chosen or no target selected. */
	public TargetActionListener getTargetActionListener()
	{
		return (action < 0 || action >= actions.length || selected.length == 0) ? null : actions[action];
	}

	/** Performs the chosen action on the selected targets. */
	public void performAction()
	{
		TargetActionListener listener = getTargetActionListener();
		if (listener != null) listener.performAction(getSelectedTargets());
	}
}
