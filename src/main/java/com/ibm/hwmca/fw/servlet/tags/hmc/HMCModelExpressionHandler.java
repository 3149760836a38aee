package com.ibm.hwmca.fw.servlet.tags.hmc;

import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.PanelModelException;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.ExpressionEnabled;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.PmListModel;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.PmTableModel;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.table.PmComboBoxCellInfo;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.table.PmTableColumn;
import com.ibm.hwmca.fw.servlet.pmod.impl.nodes.Node;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.fw.util.auimlcvt.auiml.AuimlJSPTools;

import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Processes the hmcModelExpression tag.
 * Attaches an expression to a list, table, menu, tab or step model, or sets
 * a value of a table column combo box.
 * <br><br>
 * An example of this tag is:<br><br>
 * <hmc:hmcModelExpression modelID="lmCollectionModel" modelType="list" text="hello"/>
 *
 */
public class HMCModelExpressionHandler extends TagSupport {
	/** Serialization version of this tag handler. */
	final static long serialVersionUID = -7439856152921740051L;

	private static final String TRACE_MASK = "XTAGMEX";						// Trace mask.
	private static final String TRACE_MASKD = TRACE_MASK + 'D';				// Debug messages.
	private static final String TRACE_MASKF = TRACE_MASK + 'F';				// Function Entry/Exit
	private static final String TRACE_MASKT = TRACE_MASK + 'T';				// Tag attribute messages.
	public static final String TYPE_LIST = "list";
	public static final String TYPE_TABLE = "table";
	public static final String TYPE_MENU = "menu";
	public static final String TYPE_TAB = "tab";
	public static final String TYPE_STEP = "step";
	public static final String TYPE_COL_CB = "colcb";
	
	/** The model ID. */
	private String modelID;
	/** The model type - one of list, menu, table, tab, step or colcb. */
	private String modelType;
	/** The expression to set. */
	private String text;
	/** The index for table column cb entries */
	private int index;
	
	/**
	 * Processes the HMC model expression tag.  
	 * The model id, model type and text were validated when the attributes were set (see setters).
	 * @return always returns EVAL_BODY_INCLUDE
	 */
	
	public int doStartTag() {
		/* Find the panel model in the scope variable and set the expression */
		PanelModel pm = this.getActivePanelModel();
		// Relies on setModelType having run. That setter stores only one of the TYPE_ constants,
		// and matching is exact and case-sensitive, so any other value never reaches here.
		if (this.modelType.equals(HMCModelExpressionHandler.TYPE_LIST)) {
			PmListModel listModel = pm.getListModel(this.modelID);
			if (listModel == null) {
				throw new IllegalArgumentException("List model ID specified (" + this.modelID + ") can not be found.");
			} else if (!(listModel instanceof ExpressionEnabled)) {
				throw new IllegalArgumentException("List model ID specified (" + this.modelID + ") is not an ExpressionEnabled model");			
			} else {
				// Attach to the Expression Enabled model.
				((ExpressionEnabled)listModel).setExpression(this.text, this.index);
			}
		} else if (this.modelType.equals(HMCModelExpressionHandler.TYPE_TABLE)) {
			PmTableModel tableModel = pm.getTableModel(this.modelID);
			if (tableModel == null) {
				throw new IllegalArgumentException("Table model ID specified (" + this.modelID + ") can not be found.");			
			} else if (!(tableModel instanceof ExpressionEnabled)) {
				throw new IllegalArgumentException("Table model ID specified (" + this.modelID + ") is not an ExpressionEnabled model");			
			} else {
				// Attach to the Expression Enabled model.
				((ExpressionEnabled)tableModel).setExpression(this.text, this.index);
			}
		} else if (this.modelType.equals(HMCModelExpressionHandler.TYPE_MENU)) {
			// Menu models are not looked up through the panel model. They are read as an attribute
			// of its scope under the model ID.
			Object menuModel = pm.getImplAccess().getScope().getAttribute(this.modelID);
			if (menuModel == null) {
				throw new IllegalArgumentException("Menu model ID specified (" + this.modelID + ") can not be found.");			
			} else if (!(menuModel instanceof ExpressionEnabled)) {
				throw new IllegalArgumentException("Menu model ID specified (" + this.modelID + ") is not an ExpressionEnabled model");
			} else {
				// Attach to the Expression Enabled model.
				((ExpressionEnabled)menuModel).setExpression(this.text, this.index);
			}
		} else if (this.modelType.equals(HMCModelExpressionHandler.TYPE_TAB)) {
			// For tab expression enabled, we really need a DOMNode that
			// matches the ID.
			Object tabModel = null;
			// Walks every descendant of the document root. The search stops at the first node
			// whose ID equals modelID, so later nodes with the same ID are left unchanged.
			try {
				Node domRoot = pm.getImplAccess().getDocumentRoot();
				List elements = domRoot.descendents();
				Iterator elementIter = elements.iterator();
				while (elementIter.hasNext() && tabModel == null) {
					Node domNode = (Node)elementIter.next();
					// Nodes without an ID are skipped rather than compared.
					if ((null != domNode.getId()) && (domNode.getId().equals(this.modelID))) {
						tabModel = domNode;
					}
				}
			} catch (PanelModelException pme) {
				// A failure reading the document tree is reported as an IllegalArgumentException
				// that carries only the cause.
				throw new IllegalArgumentException("Panel Model Exception: " + pme.getCause());
			}
			if (tabModel == null) {
				throw new IllegalArgumentException("Tab ID specified (" + this.modelID + ") can not be found.");			
			} else if (!(tabModel instanceof ExpressionEnabled)) {
				throw new IllegalArgumentException("Tab ID specified (" + this.modelID + ") is not an ExpressionEnabled model");			
			} else {
				((ExpressionEnabled)tabModel).setExpression(this.text, this.index);
			}
		} else if (this.modelType.equals(HMCModelExpressionHandler.TYPE_STEP)) {
			// Steps are looked up the same way as tabs.
			Object stepModel = null;
			// Same first-match search as for tabs. Only the error messages differ.
			try {
				Node domRoot = pm.getImplAccess().getDocumentRoot();
				List elements = domRoot.descendents();
				Iterator elementIter = elements.iterator();
				while (elementIter.hasNext() && stepModel == null) {
					Node domNode = (Node)elementIter.next();
					if ((null != domNode.getId()) && (domNode.getId().equals(this.modelID))) {
						stepModel = domNode;
					}
				}
			} catch (PanelModelException pme) {
				throw new IllegalArgumentException("Panel Model Exception: " + pme.getCause());
			}
			if (stepModel == null) {
				throw new IllegalArgumentException("Step ID specified (" + this.modelID + ") can not be found.");			
			} else if (!(stepModel instanceof ExpressionEnabled)) {
				throw new IllegalArgumentException("Step ID specified (" + this.modelID + ") is not an ExpressionEnabled model");			
			} else {
				((ExpressionEnabled)stepModel).setExpression(this.text, this.index);
			}
		} else if (this.modelType.equals(HMCModelExpressionHandler.TYPE_COL_CB)) {
			// The model id has the form <tableModelID>#<modifiedComboBoxIndex>;
			// the column index comes from the index attribute.
			int rightPtrIndex = this.modelID.indexOf("#");
			// modelID has the form tableModelID#entry, e.g. "tm1#2" gives mid "tm1" and
			// comboBoxIndex 2. Without a '#', indexOf returns -1 and substring throws
			// StringIndexOutOfBoundsException.
			String mid = this.modelID.substring(0,rightPtrIndex);
			// For this type, the index attribute selects the table column rather than an
			// expression index.
			PmTableColumn col = pm.getTableColumn(mid,this.index);
			if (col == null) {
				throw new IllegalArgumentException("Table column specified (" + this.modelID + ") can not be found.");			
			}
			// Parsed only after the column is found. A suffix that is not an integer throws
			// NumberFormatException.
			int comboBoxIndex = Integer.parseInt(this.modelID.substring(rightPtrIndex + 1));
			if (!(col.getCellInfo() instanceof PmComboBoxCellInfo)) {
				throw new IllegalArgumentException("Table column specified (" + this.modelID + ") is not a combo box");			
			}
			PmComboBoxCellInfo pcbci = (PmComboBoxCellInfo)col.getCellInfo();
			Object vals[] = pcbci.getValues();
			// Replaces a single entry of the values array. comboBoxIndex must lie within that
			// array, or ArrayIndexOutOfBoundsException is thrown.
			vals[comboBoxIndex] = this.text;
			// The modified array is passed back so the cell info holds the new value.
			pcbci.setValues(vals);
		}
		// The body is included for every model type.
		return Tag.EVAL_BODY_INCLUDE;
		
	}

	/**
	 * Defines the location of the tag.
	 * @return always returns EVAL_PAGE
	 */
	
	public int doEndTag() {
		return Tag.EVAL_PAGE;
	}	
	/**
	 * Sets the model id.
	 * @param modelID must be non-null and non-empty
	 */
	
	public void setModelID(String modelID) {
		Trace.trace(TRACE_MASKT, "-> setModelID(" + modelID + ")");
		// An empty string is rejected as well as null.
		if ((modelID != null) && (modelID.equals("") == false)) {
			this.modelID = modelID;
			Trace.trace(TRACE_MASKT, "<- setModelID(" + modelID + ")");
		} else {
			throw new IllegalArgumentException("Model ID argument must be non-null & non-empty");
		}
	}
	/**
	 * Sets the model type. The model type must be one of "list", "menu", "table",
	 * "tab", "step" or "colcb". It must be lowercase.
	 * @param modelType  the model type.
	 */
	
	public void setModelType(String modelType) {
		Trace.trace(TRACE_MASKT, "-> setModelType(" + modelType + ")");
		// Null is mapped to "" so it falls through to the IllegalArgumentException instead of
		// causing a NullPointerException.
		if (modelType == null) modelType = "";
		if (modelType.equals(HMCModelExpressionHandler.TYPE_LIST)) {
			this.modelType = HMCModelExpressionHandler.TYPE_LIST;
		} else if (modelType.equals(HMCModelExpressionHandler.TYPE_MENU)) {
			this.modelType = HMCModelExpressionHandler.TYPE_MENU;
		} else if (modelType.equals(HMCModelExpressionHandler.TYPE_TABLE)) {
			this.modelType = HMCModelExpressionHandler.TYPE_TABLE;
		} else if (modelType.equals(HMCModelExpressionHandler.TYPE_TAB)) {
			this.modelType = HMCModelExpressionHandler.TYPE_TAB;
		} else if (modelType.equals(HMCModelExpressionHandler.TYPE_STEP)) {
			this.modelType = HMCModelExpressionHandler.TYPE_STEP;
		} else if (modelType.equals(HMCModelExpressionHandler.TYPE_COL_CB)) {
			this.modelType = HMCModelExpressionHandler.TYPE_COL_CB;
		} else {
			throw new IllegalArgumentException("Model type must be one of: [list, menu, table, tab, step]");
		}
		Trace.trace(TRACE_MASKT, "<- setModelType(" + modelType + ")");
	}
	/**
	 * Sets the text for the ExpressionEnabled model.
	 * @param i_text null is converted to empty string.
	 */
	
	public void setText(String i_text) {
		Trace.trace(TRACE_MASKT, "-> setText(" + i_text + ")");
		this.text = (i_text == null ? "" : i_text);
		// Runs after the null conversion, so cleanupResource always receives a non-null string.
		this.text = AuimlJSPTools.cleanupResource(this.text);
		Trace.trace(TRACE_MASKT, "<- setText(" + this.text + ")");
	}
	/**
	 * Sets the expression index.  Only used or important for tables
	 * @param i_index is the expression index where 0=1st col and 1=2nd col ... etc
	 */
	
	public void setIndex(String i_index) {
		Trace.trace(TRACE_MASKT, "-> setIndex(" + i_index + ")");
		try {
			// Null or non-numeric input surfaces as IllegalArgumentException. When the attribute
			// is never set, index stays 0.
			this.index = Integer.parseInt(i_index);
			// Negative values are rejected, so index is always >= 0 once set.
			if (this.index < 0) {
				throw new IllegalArgumentException("Index (" + i_index + ") specified was not an integer >= 0");
			}
		} catch (NumberFormatException nfe) {
			throw new IllegalArgumentException("Index (" + i_index + ") is not an integer");
		}
		Trace.trace(TRACE_MASKT, "<- setIndex(" + i_index + ")");
	}

	private static final String PANEL_MODEL = "panelModel";
	/**
	 * Returns the panel model.
	 * @return may return null if there is not any panel model defined.
	 */
	
	private PanelModel getActivePanelModel() {
		// Reads page scope only. Returns null when no panelModel attribute is stored there.
		return (PanelModel)pageContext.getAttribute(PANEL_MODEL);
	}
}
