/*
 * Adds a localized busy-status tab to the current presentation task's panel when that task's
 * target managed object reports busy details text. The task comes from the thread-local panel
 * model task portal, so addBusyTab must run on a thread that has such a portal. The busy text is
 * wrapped in BusyStatusData and becomes the data bean of a page built from the busy status page
 * resource. That page is then added as a managed child under the given address.
 */
package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.managed.ManagedObject;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.PmDataBean;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.tasklet.PanelBean;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

public class MODetailsBusyTabTask {
    
    private static final String TRACE_MASKT = "XFRMMDBT";
    private static final String TRACE_MASKF = "XFRMMDBF";
    private static final String TRACE_MASKD = "XFRMMDBD";
    private static final String BUSYSTATUS_PAGE = "com.ibm.hwmca.fw.task.res.busystatuspage"; //$NON-NLS-1$
    // Use Common messages bundle
    private static final String TEXT_BUNDLE_NAME = "com/ibm/hwmca/fw/res/common";
    /**
     * Dotted form of the bundle path, which is passed to the page model, while the slash form is
     * what LocalizableText receives for the tab title.
     */
    private static final String TEXT_BUNDLE_CLASS = TEXT_BUNDLE_NAME.replace('/','.');
    public static void addBusyTab(PanelBean theBean, String address ) {
        Trace.trace(TRACE_MASKT," -> MODetailsBusyTabTask.addBusyTab("+theBean.getBeanName()+","+address+")");
        PresentationTask pt = (new PanelModel()).getThreadLocalPanelModelTaskPortal().getPresentationTask();
        // Only element 0 is used, and an empty array throws ArrayIndexOutOfBoundsException before
        // the try block, so the exception reaches the caller.
        ObjectId[] targetIds = pt.getParms().getTargetIds();
        ManagedObjectManager mom = ManagedObjectManager.getManagedObjectManager();
        
        // get the first(only) target id
        ManagedObject mo = (ManagedObject)mom.get(targetIds[0]); 
        if(mo!=null) {
            Trace.trace(TRACE_MASKF," MODetailsBusyTabTask.addBusyTab() mo not null");
            LauncherTasklet lt = new LauncherTasklet();
            ClientUserContext ct = pt.getHMCSession().getUserContext();
            // get the busy text
            String busyText = lt.getDetailsBusyText(mo,ct.getLocale());
            if(busyText !=null) { // only continue if busy
                Trace.trace(TRACE_MASKF," MODetailsBusyTabTask.addBusyTab() busy text is: "+busyText);
                BusyStatusData bsd = new BusyStatusData(busyText);
                try {
                    PanelModel panel = new PanelModel();
                    if(panel!=null) {
                        Trace.trace(TRACE_MASKF," MODetailsBusyTabTask.addBusyTab() panelModel not null");
                        // add children to base panel
                        PanelModel page = new PanelModel(BUSYSTATUS_PAGE,TEXT_BUNDLE_CLASS,bsd,ct.getLocales());
                        // The child page is keyed by the caller's address and named by appending
                        // BusyStatus to the base panel title.
                        panel.addManagedModel(page,address, panel.getTitle() + "BusyStatus", null);
                        page.getImplAccess().getDocumentRoot();
                        LocalizableText tabName = new LocalizableText(TEXT_BUNDLE_NAME, "busystatus.tab.title");
                        page.setTitle(tabName.toString());
                    }
                } catch(Exception e) {
                    // Any failure while building or titling the page is only traced, so the caller
                    // gets neither a tab nor an error.
                    Trace.trace(TRACE_MASKF," MODetailsBusyTabTask.addBusyTab() caught exception",e);
                }
            }
        }
        
        Trace.trace(TRACE_MASKT," <- MODetailsBusyTabTask.addBusyTab()");
    }
    
    /**
     * Data bean that carries one busy text to the status page; its constructor is private, so only
     * code in the enclosing class can create instances.
     */
    public static class BusyStatusData implements PmDataBean {
        private String busyText = null;
        private BusyStatusData(String newBusyText) {
            busyText=newBusyText;
        }
        /**
         * Return busyText
         * @return java.lang.String
         */
        public java.lang.String getBusyText() {
            return busyText;
        }
    }
}
