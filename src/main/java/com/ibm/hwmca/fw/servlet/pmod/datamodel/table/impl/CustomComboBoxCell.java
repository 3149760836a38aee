/*
 * Renders a table column as a drop-down list on editable rows and as plain text on read-only rows,
 * keeping one reusable component per displayed row position for each kind. The table calls
 * prepareCell for each cell. It asks the model whether the cell is editable, then fills that row's
 * combo box with the column's values and selects the cell value, or fills the text component with
 * the value's text. Only the prepared component's container is left visible. A combo box's
 * "currentValue" change reaches propertyChange, which turns the selected index into the list entry
 * and queues an update request with the panel model's event proxy manager.
 */
package com.ibm.hwmca.fw.servlet.pmod.datamodel.table.impl;

import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.table.PmComboBoxCellInfo;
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
import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.markup.WTextComponent;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

public class CustomComboBoxCell extends AWCell
		implements CustomCell, ICommandListener, PropertyChangeListener {
	
	private static final String TRACE_MASKT = "XETCCBCT";
	private static final String TRACE_MASKF = "XETCCBCF";
	private static final String TRACE_MASKD = "XETCCBCD";
	private static final String CLASS_NAME = "[CustomComboBoxCell] ";
	
	/**
	 * Prefix for map keys built from the view row index, so row 2 gives "C2".
	 */
	private static final String COMPONENT = "C";
	
	/**
	 * The component prepared most recently. Its container is the only one kept visible, so the
	 * cell shows just the current row's control.
	 */
	private transient WComponent lastComponent;
	/**
	 * Editable rows map to combo boxes and read-only rows to text components. If a row's
	 * editability changes, it can own one of each, and the visibility swap shows only the one just
	 * prepared.
	 */
	private transient HashMap    editable;
	private transient HashMap    readonly;
	
	private transient PmTableColumn pmTableColumn;
	private transient PanelModel    panelModel;
	
	private boolean isImmediateNotify = false;
	
	public CustomComboBoxCell(final PanelModel pm, final PmTableColumn ptc) {
		super();
		
		editable = new HashMap();
		readonly = new HashMap();
		
		panelModel    = pm;
		pmTableColumn = ptc;
	}
	
	public void prepareCell(final TableCellInfo tcinfo) {
		PmComboBoxCellInfo pcbcinfo = (PmComboBoxCellInfo)pmTableColumn.getCellInfo();
		// Refreshed on each call and read by propertyChange. The command listener, though, is
		// added only when a combo box is created.
		isImmediateNotify           = pcbcinfo.isImmediateNotification();
		
		WTable  table      = (WTable)tcinfo.getOwnerComponent();
		// View indexes are converted to model indexes because the model decides editability in its
		// own coordinates.
		int     modelRow   = table.getModelRowIndex(tcinfo.getRow());
		int     modelCol   = table.convertColumnIndexToModel(tcinfo.getColumn());
		boolean isEditable = table.getModel().isCellEditable(modelRow, modelCol);
		
		String     key         = COMPONENT+tcinfo.getRow();
		boolean    addListener = false;
		WComponent cellComponent = null;
		if (isEditable) {
			cellComponent = (WComponent)editable.get(key);
			if (cellComponent == null) {
				// Only this creation path sets addListener, so only combo boxes get the property
				// listener and read-only text never queues updates.
				addListener = true;
				cellComponent = new CustomComboBox();
				cellComponent.setID(table.getID() + "." + tcinfo.getColumn() + "." + tcinfo.getRow());
				if (isImmediateNotify) {
					((CustomComboBox)cellComponent).addCommandListener(this);
				}
				
				// Each control sits in its own container so that its visibility can be switched
				// without touching the other rows' controls.
				WContainer container = new WContainer();
				container.add(cellComponent);
				add(container);
				editable.put(key, cellComponent);
				
			}
			((CustomComponent)cellComponent).setTableCellInfo(tcinfo);
			
			// The list model is rebuilt from the column's values on every call, so entry positions
			// follow the values array. With values {"A","B","C"}, "B" is at index 1, which is the
			// index that propertyChange later reads back.
			DefaultExtendedListModel model = new DefaultExtendedListModel();
			for (int i = 0; i < pcbcinfo.getValues().length; i++) {
				model.addElement(pcbcinfo.getValues()[i]);
			}
			((CustomComboBox)cellComponent).setModel(model);
			((CustomComboBox)cellComponent).setSelectedObject(tcinfo.getValue());
			((CustomComboBox)cellComponent).setEditable(false);
			
			// The combo box is bound to its enclosing form when that form is a validation target.
			Object object = AWInputComponent.findWForm(cellComponent);
			if ((object != null) && (object instanceof IValidationTarget)) {
				((WComboBox)cellComponent).setValidationTarget((IValidationTarget)object);
			}

		} else {
			// Read-only path. The cell value is shown as text, and a null value sets null text.
			cellComponent = (WComponent)readonly.get(key);
			if (cellComponent == null) {
				cellComponent = new CustomTextComponent();
				
				WContainer container = new WContainer();
				container.add(cellComponent);
				add(container);
				readonly.put(key, cellComponent);
				
			}
			((CustomComponent)cellComponent).setTableCellInfo(tcinfo);
			Object cellValue = tcinfo.getValue();
			((CustomTextComponent)cellComponent).setText((cellValue == null) ? null : cellValue.toString());
		}
		
		// The listener is added after the first setModel and setSelectedObject, so filling a new
		// combo box cannot reach propertyChange.
		if (addListener) {
			cellComponent.addPropertyChangeListener("currentValue", this);
		}
		
		// Hides the previously prepared component's container and shows this one's, so only the
		// current row's control renders.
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
	 * Registered only on combo boxes created while immediate notification was on. It writes trace
	 * lines only.
	 */
	public void commandPerformed(final CommandEvent event) {
		Trace.trace(TRACE_MASKT, CLASS_NAME+">> commandPerformed()");
		Trace.trace(TRACE_MASKT, CLASS_NAME+"-- Source = "+event.getSource().getClass().getName());
		
		Trace.trace(TRACE_MASKT, CLASS_NAME+"<< commandPerformed()");
	}

	/**
	 * The source component's stored cell info gives the row it last rendered, and that is
	 * converted to model row and column for the request.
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
		
		if (component instanceof CustomComboBox) {
			// the new value is the index of the selected entry in the list model
			Object value = ((WComboBox)component).getModel().getElementAt(Integer.parseInt((String)event.getNewValue()));
			
			WclProxyRequest request = null;
			// With immediate notification the update is queued as an action request, and otherwise
			// as a plain cell update request.
			if (isImmediateNotify) {
				request = new EditableTableCellUpdateActionRequest(
						this,
						value,
						table.getModel(),
						modelRow,
						modelCol);
			} else {
				request = new EditableTableCellUpdateRequest(
						this,
						value,
						table.getModel(),
						modelRow,
						modelCol);
			}
			
			panelModel.getImplAccess().getWclEventProxyManager().queueRequest(request);
			
		}
		
		Trace.trace(TRACE_MASKT, CLASS_NAME+"<< propertyChange()");
	}
	
	/**
	 * A combo box that remembers its TableCellInfo so propertyChange can find the cell whose
	 * selection changed.
	 */
	private static final class CustomComboBox extends WComboBox implements CustomComponent {
		private transient TableCellInfo tableCellInfo;

		public CustomComboBox() {
			super();
		}

		public void setTableCellInfo(final TableCellInfo tcinfo) {
			tableCellInfo = tcinfo;
		}

		public TableCellInfo getTableCellInfo() {
			return tableCellInfo;
		}
		
	}
	
	/**
	 * A text component for read-only rows. It keeps its TableCellInfo like the other cell
	 * components, although it has no listener.
	 */
	private static final class CustomTextComponent extends WTextComponent implements CustomComponent {
		private transient TableCellInfo tableCellInfo;

		public CustomTextComponent() {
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
