package com.ibm.hwmca.fw.servlet.pmod.datamodel.table.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.impl.MutableTableModelTreeImpl;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.table.PmCheckBoxCellInfo;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.table.PmComboBoxCellInfo;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.table.PmHyperlinkCellInfo;
import com.ibm.hwmca.fw.servlet.pmod.datamodel.table.PmTableColumn;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionEvent;
import com.ibm.hwmca.fw.servlet.pmod.impl.wcl.WclGlueTableModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.skin.Skin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * A panel's table with combo box, check box and hyperlink cells: it renders, a choice goes into the model
 * and a link is an action of the panel once the request is read.
 */
public class PanelTableTest
{
    private static WComponent rowComponent(WContainer cell)
    {
        return (WComponent) ((WContainer) cell.getChildren().get(0)).getChildren().get(0);
    }

    @Test
    public void cellsRenderAndSendTheirChangesAndActions()
    {
        MutableTableModelTreeImpl model = new MutableTableModelTreeImpl(new String[] { "System", "Level", "Action", "Chosen" });
        model.addRow(0, new Object[] { "sys-a", "low", "details", Boolean.FALSE }, new String[] { null, null, "sysADetails", null });
        PanelModel panel = new PanelModel("com.ibm.hwmca.test.systems", null, null);
        final List<ModelActionEvent> actions = new ArrayList<ModelActionEvent>();
        panel.addModelActionListener(e -> actions.add(e));

        WTable table = new WTable(new WclGlueTableModel(model));
        table.setID("systems");
        CustomComboBoxCell level = new CustomComboBoxCell(panel,
            new PmTableColumn("Level", new PmComboBoxCellInfo(new Object[] { "low", "high" })));
        CustomHyperlinkCell link = new CustomHyperlinkCell(panel,
            new PmTableColumn("Action", new PmHyperlinkCellInfo("showDetails")));
        table.setCell(1, level);
        table.setCell(2, link);
        CustomCheckBoxCell chosen = new CustomCheckBoxCell(panel, new PmTableColumn("Chosen", new PmCheckBoxCellInfo(false)));
        table.setCell(3, chosen);

        String html = table.render(new RenderingContext(new Skin(), Locale.ENGLISH, "ns_"));
        assertTrue(html, html.contains("<td>sys-a</td>"));
        assertTrue(html, html.contains("<option value=\"low\" selected>low</option><option value=\"high\">high</option>"));
        assertTrue(html, html.contains(">details</a>"));

        ((WComboBox) rowComponent(level)).setCurrentValue("1");
        WCheckBox box = (WCheckBox) rowComponent(chosen);
        assertEquals("systems.3.0", box.getID());
        box.setChecked(true);
        rowComponent(link).notifyCommandListeners(new CommandEvent(rowComponent(link), null, "click"));
        assertEquals("low", model.getValueAt(0, 1));
        assertTrue(actions.isEmpty());

        panel.getImplAccess().getWclEventProxyManager().executeRequests();
        assertEquals("high", model.getValueAt(0, 1));
        assertEquals(Boolean.TRUE, model.getValueAt(0, 3));
        assertEquals(1, actions.size());
        assertEquals("sysADetails", actions.get(0).getElementName());
        assertEquals("showDetails", actions.get(0).getActionCommand());
    }
}
