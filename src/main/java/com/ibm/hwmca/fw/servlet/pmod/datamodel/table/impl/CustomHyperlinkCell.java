/*
 * Renders a table column as a clickable link on rows the model reports as editable, and as plain
 * text on the others, keeping one reusable component per displayed row position for each kind. The
 * table calls prepareCell for each cell. It finds or creates the row's component, sets its text
 * from the cell value, and leaves only that component's container visible. A link click reaches
 * commandPerformed, which resolves an element name from a tree table model when one is used. It
 * then queues a HyperlinkCellActionRequest carrying a ModelActionEvent with the column's command
 * name on the panel model's event proxy manager.
 */
package com.ibm.hwmca.fw.servlet.pmod.datamodel.table.impl;

import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.PmTableModel;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.impl.MutableTableModelTreeImpl;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.table.PmHyperlinkCellInfo;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.table.PmTableColumn;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionEvent;
import com.ibm.hwmca.fw.servlet.pmod.impl.wcl.WclGlueTableModel;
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
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.markup.WTextComponent;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

class CustomHyperlinkCell extends AWCell implements CustomCell, ICommandListener {

	/**
	 * Trigger parameter key on each link. Its value is the model row index computed when the link
	 * was created.
	 */
	public static final String HYPER_FUNC_KEY = "DrHyper";
	private static final String TRACE_MASKF="XETCHLCF";
	private static final String THIS = "CustomHyperlinkCell";
	/**
	 * The component prepared most recently. Its container is the only one left visible, so the
	 * cell shows just the current row.
	 */
	private transient WComponent lastComponent;
	/**
	 * Both maps are keyed by "COMPONENT_" plus the view row, for example "COMPONENT_4". Enabled
	 * rows use links and disabled rows use text.
	 */
	private transient Map hyperlinkCells;
	private transient Map disabledlinkCells;
	private transient PmTableColumn pmTableColumn;
	private transient PanelModel panelModel;

	public CustomHyperlinkCell(final PanelModel pm, final PmTableColumn ptc) {
		super();
		Trace.trace(TRACE_MASKF, THIS + "-> Constructor");
		panelModel = pm;
		pmTableColumn = ptc;
		hyperlinkCells = new HashMap();
		disabledlinkCells = new HashMap();
	}

	public void prepareCell(final TableCellInfo tcinfo) {
		Trace.trace(TRACE_MASKF, THIS + "-> prepareCell");
		WComponent component = null;
		// The command name stays empty unless the column's cell info is hyperlink cell info.
		String name="";
		Object cellInfo = pmTableColumn.getCellInfo();
		if (cellInfo instanceof PmHyperlinkCellInfo) {
			name=((PmHyperlinkCellInfo)cellInfo).getCommandName();
		}
		
		WTable table = (WTable) tcinfo.getOwnerComponent();
		int modelRow = table.getModelRowIndex(tcinfo.getRow());
		int modelCol = table.convertColumnIndexToModel(tcinfo.getColumn());
		// Model editability, in model coordinates, decides whether the cell is shown as a live
		// link or as text.
		boolean isEnabled = table.getModel().isCellEditable(modelRow, modelCol);
		String key = Integer.toString(tcinfo.getRow());

		if (isEnabled) {
			component = (WComponent) hyperlinkCells.get("COMPONENT_" + key);
			if (component == null) {
				component = new CustomHyperlinkComponent();
				
				// The command name, the cell info reference, the listener and the trigger
				// parameters are set only when a link is created. A reused link keeps them, so a
				// link made at view row 4 showing model row 7 keeps parameter "7" after a re-sort.
				Trace.trace(TRACE_MASKF, "New custom hyperlink; Command= "+name);
				((CustomHyperlinkComponent)component).setCommandName(name);
				((CustomComponent) component).setTableCellInfo(tcinfo);
				((WHyperlink) component).addCommandListener(this);
				
				WBoxLayout nodeMarkup = new WBoxLayout("horizontal");
				nodeMarkup.add(component);
				add(nodeMarkup);
				hyperlinkCells.put("COMPONENT_" + key, component);
				((WHyperlink) component).setFormSubmitter(true);
				// The parameter value is the model row as a decimal string, so model row 7 gives
				// "7".
				Properties props = new Properties();
				props.put(HYPER_FUNC_KEY, "" +
						((WTable)tcinfo.getOwnerComponent()).getModelRowIndex(tcinfo.getRow()));
				
				((WHyperlink) component).setTriggerParameters(props);
			}
			// The link text is refreshed on every call, and a null value shows as empty text.
			Object value = tcinfo.getValue();
			if (value==null) {
				((WHyperlink) component).setText("");
			} else {
				((WHyperlink) component).setText(value.toString());
			}
			// Any enclosing form found is set as the link's validation target.
			Object object = AWInputComponent.findWForm(component);
			if (object != null) {
				((WHyperlink) component)
						.setValidationTarget((IValidationTarget) object);
			}

		} else {
			// Disabled path. Text components get no listener, so clicks on these rows queue
			// nothing.
			component = (WComponent) disabledlinkCells.get("COMPONENT_" + key);
			if (component == null) {
				component = new CustomTextComponent();
				WContainer container = new WContainer();
				container.add(component);
				add(container);
				disabledlinkCells.put("COMPONENT_" + key, component);
			}
			((CustomTextComponent) component).setTableCellInfo(tcinfo);
			((CustomTextComponent) component)
					.setText(String.valueOf(tcinfo.getValue()));
			
			// This replaces the text from String.valueOf above, so a null cell shows as empty text
			// rather than "null".
			Object value = tcinfo.getValue();
			if (value==null) {
				((CustomTextComponent) component).setText("");
			} else {
				((CustomTextComponent) component).setText(value.toString());
			}
		}
		((CustomComponent) component).setTableCellInfo(tcinfo);
		
		// Hides the previously prepared component's container and shows this one's, so only the
		// current row renders.
		if (lastComponent != component) {
			if (lastComponent != null) {
				WContainer parent = lastComponent.getParent();
				if (parent != null) {
					parent.setVisible(false);
				}
			}
			lastComponent = component;
			WContainer parent = lastComponent.getParent();
			if (parent != null) {
				parent.setVisible(true);
			}
		}
		Trace.trace(TRACE_MASKF,THIS + "<< prepareCell()");
	}

	/**
	 * Fired only by links, since only they register this listener. The link's cell info is the one
	 * from its last prepareCell, so the row is the one it last rendered.
	 */
	public void commandPerformed(final CommandEvent event) {
		Trace.trace(TRACE_MASKF, THIS + ">> commandPerformed()");
		Trace.trace(TRACE_MASKF, THIS + "-- Source = "+ event.getSource().getClass().getName());

		CustomComponent component = (CustomComponent)event.getSource();
        TableCellInfo   tcinfo    = component.getTableCellInfo();
        
        WTable table    = (WTable)tcinfo.getOwnerComponent();
        // The table's model is expected to be a WclGlueTableModel, and the underlying PmTableModel
        // is taken from it.
        PmTableModel tableModel = ((WclGlueTableModel)table.getModel()).getRawModel();
        
        int    modelRow = table.getModelRowIndex(tcinfo.getRow());
        int    modelCol = table.convertColumnIndexToModel(tcinfo.getColumn());
        
        String elementName = null;
        
        // An element name is looked up only for a MutableTableModelTreeImpl. Otherwise it stays
        // null and the event's own command name is used below.
        if (tableModel instanceof MutableTableModelTreeImpl) {
        	elementName = ((MutableTableModelTreeImpl)tableModel).getNameForCell(modelRow, modelCol);
        	Trace.trace(TRACE_MASKF, "elementName: " +elementName);
        }
        
		 if (component instanceof CustomHyperlinkComponent) {
       	  // The event carries the panel model, the element name or the link's command name, and
       	  // the column's command name stored on the link.
       	  ModelActionEvent ev =
                 new ModelActionEvent(panelModel, 
                                      elementName==null?event.getCommandName():elementName, 
                                      ((CustomHyperlinkComponent)component).getCommandName());
       	  // The action is queued on the panel model's event proxy manager rather than handled
       	  // here.
       	  WclProxyRequest request = new HyperlinkCellActionRequest(this, ev);
       	  panelModel.getImplAccess().getWclEventProxyManager().queueRequest(request);
                    		  
         }
        
        
		Trace.trace(TRACE_MASKF, THIS + "<< commandPerformed()");
	}

	/**
	 * A link that remembers its TableCellInfo and the column's command name, both read back in
	 * commandPerformed.
	 */
	private static final class CustomHyperlinkComponent extends WHyperlink implements CustomComponent {
		private transient TableCellInfo tableCellInfo;
		private String commandName;

		public CustomHyperlinkComponent() {
			super();
		}

		public void setTableCellInfo(final TableCellInfo tcinfo) {
			tableCellInfo = tcinfo;
		}

		public TableCellInfo getTableCellInfo() {
			return tableCellInfo;
		}
		
		public void setCommandName(String commandName) {
			this.commandName=commandName;
			
		}
		
		public String getCommandName() {
			return this.commandName;
		}

	}

	/**
	 * Text component for rows that are not editable. It keeps its TableCellInfo like the link
	 * component.
	 */
	private static final class CustomTextComponent extends WTextComponent
			implements CustomComponent {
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
