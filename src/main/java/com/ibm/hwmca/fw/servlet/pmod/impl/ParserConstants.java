/*
 * Holds a static lookup table that maps element tag names, either bare HTML names or
 * prefix:localname pairs, to fully qualified node class names built from two package prefixes. The
 * static initializer fills the table once, when the class is first initialized. The empty
 * loadThyself method lets callers force that initialization at a chosen moment instead of on first
 * use of ElementClasses. The table stores names only; nothing in this class loads or checks the
 * named classes.
 */
package com.ibm.hwmca.fw.servlet.pmod.impl;

import com.ibm.hwmca.fw.servlet.pmod.ModelConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants to do with parsing and pmod structure. Holds the static table
 * that maps an element prefix:localname pair to a pmod class name. To force
 * this class's static block to run, loadThyself has been provided.
 */
public final class ParserConstants implements ModelConstants {

    /**
     * All members are static, so instances are never needed.
     */
    private ParserConstants() {}
    
    /**
     * Invoking a static method triggers class initialization under the Java language rules, so
     * this empty call runs the static block below if it has not already run.
     */
    public static void loadThyself() {
    }
    
// trace stuff
    public static final String TRACE_MASK = "XPMIPCC";
    
// paths
    public static final String STD_PATH   = "com.ibm.hwmca.fw.servlet.pmod.impl.nodes.";
    /**
     * Converter node classes live in the auiml subpackage, so CVT_PATH evaluates to the STD_PATH
     * string followed by auiml and a dot.
     */
    public static final String CVT_PATH   = STD_PATH + "auiml.";
    
// element to class mappings
    public static final Map ElementClasses = new HashMap(71);
    static {
        // Keys are compared exactly, including case, because HashMap matches String keys with
        // equals; the parser side must present tag names in the same spelling as these keys.
        try {
            // html
            ElementClasses.put("head",                STD_PATH + "Html_HeadNode");
            // HTML entries use the bare tag name as key, with no prefix, and map into STD_PATH;
            // for example head resolves to com.ibm.hwmca.fw.servlet.pmod.impl.nodes.Html_HeadNode.
            ElementClasses.put("body",                STD_PATH + "Html_BodyNode");
            ElementClasses.put("script",              STD_PATH + "Html_ScriptNode");
            ElementClasses.put("pre",                 STD_PATH + "Html_PreNode");
            ElementClasses.put("xmp",                 STD_PATH + "Html_XmpNode");
            ElementClasses.put("html",                STD_PATH + "Html_HtmlNode");
            ElementClasses.put("title",               STD_PATH + "Html_TitleNode");
            ElementClasses.put("label",               STD_PATH + "Html_LabelNode");
            ElementClasses.put("img",                 STD_PATH + "Html_ImgNode");
            ElementClasses.put("fieldset",            STD_PATH + "Html_FieldsetNode");
            ElementClasses.put("legend",              STD_PATH + "Html_LegendNode"); 
            ElementClasses.put("table",               STD_PATH + "Html_TableNode");           
            
            // wcl
            ElementClasses.put("wcl:WFDALayout",        STD_PATH + "Wcl_WFDALayoutNode");
            // Widget entries share the wcl prefix; the class name is the local name with Wcl_ in
            // front and Node after, so wcl:WForm becomes Wcl_WFormNode.
            ElementClasses.put("wcl:FDAToggler",        STD_PATH + "Wcl_FDATogglerNode");
            ElementClasses.put("wcl:Foundation",        STD_PATH + "Wcl_FoundationNode");
            ElementClasses.put("wcl:WButton",           STD_PATH + "Wcl_WButtonNode");
            ElementClasses.put("wcl:WCheckBox",         STD_PATH + "Wcl_WCheckBoxNode");
            ElementClasses.put("wcl:WComboBox",         STD_PATH + "Wcl_WComboBoxNode");
            ElementClasses.put("wcl:WForm",             STD_PATH + "Wcl_WFormNode");
            ElementClasses.put("wcl:WRadioButtonGroup", STD_PATH + "Wcl_WRadioButtonGroupNode");
            ElementClasses.put("wcl:WSelectionBox",     STD_PATH + "Wcl_WSelectionBoxNode");
            ElementClasses.put("wcl:WTable",            STD_PATH + "Wcl_WTableNode");
            ElementClasses.put("wcl:WTextArea",         STD_PATH + "Wcl_WTextAreaNode");
            ElementClasses.put("wcl:WTextEntry",        STD_PATH + "Wcl_WTextEntryNode");
            ElementClasses.put("wcl:WTextEntry",        STD_PATH + "Wcl_WTextEntryNode");
            
            // Container-style widgets follow the same naming pattern as the entries above.
            ElementClasses.put("wcl:WNotebook",         STD_PATH + "Wcl_WNotebookNode");
            ElementClasses.put("wcl:WContainer",        STD_PATH + "Wcl_WContainerNode");
            ElementClasses.put("wcl:WNotebookPage",     STD_PATH + "Wcl_WNotebookPageNode");           
            ElementClasses.put("wcl:WDateChooser",      STD_PATH + "Wcl_WDateChooserNode");
            ElementClasses.put("wcl:WTimeChooser",      STD_PATH + "Wcl_WTimeChooserNode");
            
            ElementClasses.put("wcl:WWizard",           STD_PATH + "Wcl_WWizardNode");
            ElementClasses.put("wcl:WWizardStep",       STD_PATH + "Wcl_WWizardStepNode");
            
            // hmc
            ElementClasses.put("hmc:DataItem",        STD_PATH + "Hmc_DataItemNode");
            // Most hmc local names are capitalised, but titledArea and panel are lowercase here,
            // and since lookups match case exactly, the markup must use those lowercase forms to
            // reach Hmc_TitledAreaNode and Hmc_PanelNode.
            ElementClasses.put("hmc:Validator",       STD_PATH + "Hmc_ValidatorNode");
            ElementClasses.put("hmc:RadioButton",     STD_PATH + "Hmc_RadioButtonNode");
            ElementClasses.put("hmc:FloatingLabel",   STD_PATH + "Hmc_FloatingLabelNode");
            ElementClasses.put("hmc:HelpButton",      STD_PATH + "Hmc_HelpButtonNode");
            ElementClasses.put("hmc:UserAction",      STD_PATH + "Hmc_UserActionNode");
            ElementClasses.put("hmc:CardLayout",      STD_PATH + "Hmc_CardLayoutNode");
            ElementClasses.put("hmc:titledArea",      STD_PATH + "Hmc_TitledAreaNode");
            ElementClasses.put("hmc:panel",           STD_PATH + "Hmc_PanelNode"); 
            ElementClasses.put("hmc:Spinner",         STD_PATH + "Hmc_SpinnerNode");
            
            // fmt
            ElementClasses.put("fmt:bundle",          STD_PATH + "Fmt_BundleNode");
            // Formatting tags map into STD_PATH with an Fmt_ class prefix.
            ElementClasses.put("fmt:message",         STD_PATH + "Fmt_MessageNode");
            ElementClasses.put("fmt:setBundle",       STD_PATH + "Fmt_SetBundleNode");
            
            // convertors
            ElementClasses.put("acvt:TableModel",     CVT_PATH + "Acvt_TableModelNode");
            // Converter entries are the only ones built on CVT_PATH, so acvt:Row resolves to
            // com.ibm.hwmca.fw.servlet.pmod.impl.nodes.auiml.Acvt_RowNode, one package deeper than
            // the other node classes.
            ElementClasses.put("acvt:Structure",      CVT_PATH + "Acvt_StructureNode");
            ElementClasses.put("acvt:Row",            CVT_PATH + "Acvt_RowNode");
            ElementClasses.put("acvt:Column",         CVT_PATH + "Acvt_ColumnNode");
            ElementClasses.put("acvt:ComboBoxEntry",  CVT_PATH + "Acvt_ComboBoxEntryNode");
            ElementClasses.put("acvt:RadioButton",    CVT_PATH + "Acvt_RadioButtonNode");
            ElementClasses.put("acvt:DataModel",      CVT_PATH + "Acvt_DataModelNode");
            ElementClasses.put("acvt:DocStructure",   CVT_PATH + "Acvt_DocStructureNode");
            ElementClasses.put("acvt:Meta",           CVT_PATH + "Acvt_MetaNode");
            ElementClasses.put("acvt:Node",           CVT_PATH + "Acvt_NodeNode");
            ElementClasses.put("acvt:WWizard",        CVT_PATH + "Acvt_WWizardNode");
            ElementClasses.put("acvt:Hyperlink",      CVT_PATH + "Acvt_HyperlinkNode");
            
            // jsp
            ElementClasses.put("jsp:ELExpression",    STD_PATH + "Jsp_ELExpressionNode");
            // JSP constructs are keyed under a jsp prefix with capitalised local names such as
            // ELExpression and Directive.
            ElementClasses.put("jsp:Directive",       STD_PATH + "Jsp_DirectiveNode");
            
            // pmod specific
            ElementClasses.put("pmod:FDAInitiator",   STD_PATH + "Pmod_FDAInitiatorNode");
            // Framework-specific elements use the pmod prefix and also map into STD_PATH.
            ElementClasses.put("pmod:BannerTitle",       STD_PATH + "Pmod_BannerTitleNode");
            ElementClasses.put("pmod:BannerTitleIcon", STD_PATH + "Pmod_BannerTitleIconNode");
            
        } catch (Exception ex) { }
    }
}
