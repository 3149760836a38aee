/*
 * Renders a table column as one check box per displayed row position, reusing each row's box, and
 * turns a user's change of a box's checked state into an update request queued against the table
 * model. The table calls prepareCell for each cell. It finds or creates that row's box, loads the
 * checked and enabled state from the cell value and the model's editability, and leaves only that
 * box's container visible. When a box's "checked" property changes, propertyChange maps the box's
 * stored cell info back to model coordinates and queues a request on the panel model's event proxy
 * manager.
 */
package com.ibm.hwmca.fw.servlet.pmod.datamodel.table.impl;

import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.table.PmCheckBoxCellInfo;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.table.PmTableColumn;
import com.ibm.hwmca.fw.servlet.pmod.impl.wcl.WclProxyRequest;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.psw.wcl.components.table.TableCellInfo;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

public class CustomCheckBoxCell extends AWCell
		implements CustomCell, ICommandListener, PropertyChangeListener {
	
	private static final String TRACE_MASKT = "XETCCKCT";
	private static final String TRACE_MASKF = "XETCCKCF";
	private static final String TRACE_MASKD = "XETCCKCD";
	private static final String CLASS_NAME = "[CustomCheckBoxCell] ";
	
	/**
	 * Prefix for map keys built from the view row index, so row 3 gives "C3". The key uses the
	 * view row, not the model row, so a box is reused for whatever model row sorting places at
	 * that position.
	 */
	private static final String COMPONENT = "C";
	
	/**
	 * The box prepared most recently. Its container is the only one left visible, so the cell
	 * shows just the current row's box.
	 */
	private transient WComponent lastComponent;
	/**
	 * Maps a view-row key to its CustomCheckBox. It gains one entry per distinct row prepared and
	 * is not cleared in this class.
	 */
	private transient HashMap    components;
	
	private transient PmTableColumn pmTableColumn;
	private transient PanelModel    panelModel;
	
	/**
	 * Refreshed from the column's cell info on every prepareCell and read later by propertyChange
	 * to choose the request type.
	 */
	private boolean isImmediateNotify = false;
	
	public CustomCheckBoxCell(final PanelModel pm, final PmTableColumn ptc) {
		super();
		
		components = new HashMap();
		
		panelModel    = pm;
		pmTableColumn = ptc;
	}
	
	public void prepareCell(final TableCellInfo tcinfo) {
		PmCheckBoxCellInfo pcbcinfo = (PmCheckBoxCellInfo)pmTableColumn.getCellInfo();
		// This is read on every call, but the command listener below is attached only when a box
		// is created, so a later change of this flag does not add or remove it on existing boxes.
		isImmediateNotify           = pcbcinfo.isImmediateNotification();
		
		WTable  table      = (WTable)tcinfo.getOwnerComponent();
		// The table may be sorted or its columns reordered, so view indexes are converted before
		// asking the model whether the cell is editable.
		int     modelRow   = table.getModelRowIndex(tcinfo.getRow());
		int     modelCol   = table.convertColumnIndexToModel(tcinfo.getColumn());
		boolean isEditable = table.getModel().isCellEditable(modelRow, modelCol);
		
		String     key          = COMPONENT+tcinfo.getRow();
		boolean    addListener  = false;
		WComponent cellComponent = (WComponent)components.get(key);
		if (cellComponent == null) {
			addListener   = true;
			cellComponent = new CustomCheckBox();
			// The ID joins the table ID, view column and view row, for example "t1.2.5".
			cellComponent.setID(table.getID() + "." + tcinfo.getColumn() + "." + tcinfo.getRow());
			if (isImmediateNotify) {
				((CustomCheckBox)cellComponent).addCommandListener(this);
			}
			
			WBoxLayout container = new WBoxLayout();
			container.add(cellComponent);
			container.setAlignment(cellComponent, "center");
			add(container);
			components.put(key, cellComponent);
			
		}
		((CustomComponent)cellComponent).setTableCellInfo(tcinfo);
		
		// A String value is parsed with Boolean.valueOf, so "TRUE" is checked and any other text
		// is unchecked. A Boolean is used as is, and null or any other type leaves the box
		// unchecked.
		boolean value = false;
		if (tcinfo.getValue() instanceof String) {
			value = Boolean.valueOf((String)tcinfo.getValue()).booleanValue();
		} else
		if (tcinfo.getValue() instanceof Boolean) {
			value = ((Boolean)tcinfo.getValue()).booleanValue();
		}
		((CustomCheckBox)cellComponent).setChecked(value);
		((CustomCheckBox)cellComponent).setEnabled(isEditable);
		
		// The listener is attached only after the first setChecked, so loading a new box's initial
		// value cannot reach propertyChange. Each box gets the listener only once, at creation.
		if (addListener) {
			cellComponent.addPropertyChangeListener("checked", this);
		}
		
		// If the box's enclosing form is a validation target, the box is bound to it.
		Object object = AWInputComponent.findWForm(cellComponent);
		if (object instanceof IValidationTarget) {
			((WCheckBox)cellComponent).setValidationTarget((IValidationTarget)object);
		}
		
		// Hides the previously prepared box's container and shows this one, so a single cell
		// instance renders only the row being prepared.
		if (lastComponent != cellComponent) {
			if (lastComponent != null) {
				WContainer parent = lastComponent.getParent();
				if (parent != null) {
					parent.setVisible(false);
				}
			}
			lastComponent     = cellComponent;
			WContainer parent = lastComponent.getParent();
			if (parent != null) {
				parent.setVisible(true);
			}
		}
	}

	/**
	 * Registered only on boxes created while immediate notification was on. It writes trace lines
	 * only.
	 */
	public void commandPerformed(final CommandEvent event) {
		Trace.trace(TRACE_MASKT, CLASS_NAME+">> commandPerformed()");
		Trace.trace(TRACE_MASKT, CLASS_NAME+"-- Source = "+event.getSource().getClass().getName());
		
		Trace.trace(TRACE_MASKT, CLASS_NAME+"<< commandPerformed()");
	}

	/**
	 * The source box carries the cell info from its last prepareCell, so the model row and column
	 * refer to the row it last rendered. The new checked value is passed on unchanged.
	 */
	public void propertyChange(final PropertyChangeEvent event) {
		Trace.trace(TRACE_MASKT, CLASS_NAME+">> propertyChange()");
		
		CustomComponent component = (CustomComponent)event.getSource();
		TableCellInfo   tcinfo    = component.getTableCellInfo();
		
		WTable table    = (WTable)tcinfo.getOwnerComponent();
		int    modelRow = table.getModelRowIndex(tcinfo.getRow());
		int    modelCol = table.convertColumnIndexToModel(tcinfo.getColumn());
		
		Trace.trace(TRACE_MASKF, CLASS_NAME+"-- Source    = "+component.getClass().getName());
		Trace.trace(TRACE_MASKF, CLASS_NAME+"-- Property  = "+event.getPropertyName());
		Trace.trace(TRACE_MASKF, CLASS_NAME+"-- Old       = "+event.getOldValue());
		Trace.trace(TRACE_MASKF, CLASS_NAME+"-- New       = "+event.getNewValue());
		Trace.trace(TRACE_MASKF, CLASS_NAME+"-- Row       = "+modelRow);
		Trace.trace(TRACE_MASKF, CLASS_NAME+"-- Column    = "+modelCol);
		Trace.trace(TRACE_MASKF, CLASS_NAME+"-- Immediate = "+isImmediateNotify);
		
		if (component instanceof CustomCheckBox) {
			
			WclProxyRequest request = null;
			// With immediate notification the update is queued as an action request, and otherwise
			// as a plain cell update request.
			if (isImmediateNotify) {
				request = new EditableTableCellUpdateActionRequest(
						this,
						event.getNewValue(),
						table.getModel(),
						modelRow,
						modelCol);
			} else {
				request = new EditableTableCellUpdateRequest(
						this,
						event.getNewValue(),
						table.getModel(),
						modelRow,
						modelCol);
			}
			
			panelModel.getImplAccess().getWclEventProxyManager().queueRequest(request);
			
		}
		
		Trace.trace(TRACE_MASKT, CLASS_NAME+"<< propertyChange()");
	}
	
	/**
	 * A check box that remembers its TableCellInfo so the listener can recover the table and
	 * position of the cell that changed.
	 */
	private static final class CustomCheckBox extends WCheckBox implements CustomComponent {
		private transient TableCellInfo tableCellInfo;

		public CustomCheckBox() {
			super();
		}

		public void setTableCellInfo(final TableCellInfo tcinfo) {
			tableCellInfo = tcinfo;
		}

		public TableCellInfo getTableCellInfo() {
			return tableCellInfo;
		}
		
	}

}
