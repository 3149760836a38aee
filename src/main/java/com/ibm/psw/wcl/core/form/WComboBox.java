package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.RenderingContext;

/**
 * A drop-down list: its items and the one selected.
 */
public class WComboBox extends AWInputComponent
{
    private DefaultExtendedListModel model = new DefaultExtendedListModel();
    private String name = null;
    private int selectedIndex = -1;
    private boolean editable = false;
    private IValidationTarget validationTarget = null;

    public void setName(String name)
    {
        this.name = name;
    }

    public DefaultExtendedListModel getModel()
    {
        return model;
    }

    public void setModel(DefaultExtendedListModel model)
    {
        this.model = model;
        selectedIndex = -1;
    }

    /** Selects the item of that value, if there is one. */
    public void setSelectedObject(Object value)
    {
        for (int i = 0; i < model.getSize(); i++) {
            if (model.getElementAt(i) == null ? value == null : model.getElementAt(i).equals(value)) {
                selectedIndex = i;
                return;
            }
        }
    }

    /** Whether the user may type a value of his own. */
    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }

    public void setValidationTarget(IValidationTarget validationTarget)
    {
        this.validationTarget = validationTarget;
    }

    public void addElement(Object value, Object text)
    {
        model.addElement(value, text);
    }

    public void removeElementAt(int index)
    {
        model.removeElementAt(index);
        if (index == selectedIndex) selectedIndex = -1;
        else if (index < selectedIndex) selectedIndex--;
        if (selectedIndex >= model.getSize()) selectedIndex = model.getSize() - 1;
    }

    public void setSelectedIndex(int index)
    {
        selectedIndex = index;
    }

    /** The value of the selected item, or null. */
    public Object getCurrentValue()
    {
        return (selectedIndex < 0) ? null : model.getValueAt(selectedIndex);
    }

    public String render(RenderingContext rc)
    {
        StringBuffer sb = new StringBuffer("<select id=\"").append(escape(getID())).append("\" name=\"")
            .append(escape(rc.encodeName(name != null ? name : getID()))).append("\">");
        for (int i = 0; i < model.getSize(); i++) {
            sb.append("<option value=\"").append(escape(String.valueOf(model.getValueAt(i)))).append('"')
              .append(i == selectedIndex ? " selected" : "").append('>')
              .append(escape(String.valueOf(model.getTextAt(i)))).append("</option>");
        }
        return sb.append("</select>").toString();
    }
}
