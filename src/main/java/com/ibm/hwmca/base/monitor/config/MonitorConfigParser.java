package com.ibm.hwmca.base.monitor.config;

import com.ibm.hwmca.fw.HException;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the monitor configuration from an XML file:
 *
 * <pre>
 * &lt;monitors&gt;
 *   &lt;action-type name="restart" class="com.ibm.hwmca.base.monitor.RunCommand" max-successes="3"/&gt;
 *   &lt;monitor-group every-x-minutes="5"&gt;
 *     &lt;monitor&gt;
 *       &lt;condition class="com.ibm.hwmca.base.monitor.MonitorPing" arg="timeout_milliseconds=1000;read_log=false"/&gt;
 *       &lt;action type="restart" arg="program=/usr/bin/restart_console" mark="restart"/&gt;
 *     &lt;/monitor&gt;
 *   &lt;/monitor-group&gt;
 * &lt;/monitors&gt;
 * </pre>
 */
public class MonitorConfigParser
{
    private final String fileName;

    public MonitorConfigParser(String fileName)
    {
        this.fileName = fileName;
    }

    public MonitorsConfig parseXML() throws HException
    {
        MonitorsConfig config = new MonitorsConfig();
        Element root;
        try
        {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName)).getDocumentElement();
        }
        catch (Exception exc)
        {
            throw new HException("Cannot read the monitor configuration " + fileName, exc);
        }
        NodeList types = root.getElementsByTagName("action-type");
        for (int ix = 0; ix < types.getLength(); ix++)
        {
            Element type = (Element) types.item(ix);
            config.getActionTypes().put(type.getAttribute("name"), new MonitorActionTypeConfig(type.getAttribute("name"),
                type.getAttribute("class"), Integer.parseInt(type.getAttribute("max-successes"))));
        }
        NodeList groups = root.getElementsByTagName("monitor-group");
        for (int gx = 0; gx < groups.getLength(); gx++)
        {
            Element groupElement = (Element) groups.item(gx);
            MonitorGroupConfig group = new MonitorGroupConfig(Long.parseLong(groupElement.getAttribute("every-x-minutes")));
            NodeList monitors = groupElement.getElementsByTagName("monitor");
            for (int mx = 0; mx < monitors.getLength(); mx++)
            {
                Element monitorElement = (Element) monitors.item(mx);
                MonitorConfig monitor = new MonitorConfig();
                NodeList conditions = monitorElement.getElementsByTagName("condition");
                for (int cx = 0; cx < conditions.getLength(); cx++)
                {
                    Element condition = (Element) conditions.item(cx);
                    monitor.getConditions().add(new MonitorConditionConfig(condition.getAttribute("class"), condition.getAttribute("arg")));
                }
                NodeList actions = monitorElement.getElementsByTagName("action");
                for (int ax = 0; ax < actions.getLength(); ax++)
                {
                    Element action = (Element) actions.item(ax);
                    MonitorActionTypeConfig type = (MonitorActionTypeConfig) config.getActionTypes().get(action.getAttribute("type"));
                    if (type == null)
                    {
                        throw new HException("Unknown action type " + action.getAttribute("type") + " in " + fileName);
                    }
                    monitor.getActions().add(new MonitorActionConfig(type, action.getAttribute("arg"),
                        action.hasAttribute("mark") ? action.getAttribute("mark") : null));
                }
                group.getMonitors().add(monitor);
            }
            config.getMonitorGroups().add(group);
        }
        return config;
    }
}
