package com.ibm.hwmca.fw.msgpanel;

import com.ibm.hwmca.base.util.BaseTextBundle;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.servlet.pmod.PanelModel;
import com.ibm.hwmca.fw.servlet.pmod.PmDataBean;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionEvent;
import com.ibm.hwmca.fw.servlet.pmod.event.ModelActionListener;
import com.ibm.hwmca.fw.servlet.pmod.task.PanelModelTaskPortal;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.MsgType;
import com.ibm.hwmca.fw.util.Trace;

/**
 * The common message box: shows a title, a message and buttons on a panel of the task running on
 * this thread and waits until the user chooses a button. Without a task portal (no browser
 * shows the task) the message is traced and the first button is the answer.
 */
public class CommonMsgApp
{
    private static final String TRACE_MASKT = "XFRMMSGT";

    /** The panel definition of the message box. */
    private static final String MSGBOX_PANEL = "com.ibm.hwmca.fw.msgpanel.msgbox";

    public static final LocalizableText OK_BUTTON = new LocalizableText(BaseTextBundle.getBundleName(), "msgbox.ok");

    public static LocalizableText showMessageBox(Object parent, LocalizableText title, LocalizableText message)
        throws HException
    {
        return showMessageBox(parent, title, message, MsgType.INFORMATION_MESSAGE, new LocalizableText[] { OK_BUTTON });
    }

    /**
     * @param parent  not used: the box shows in the task's own window
     * @param msgType the kind of message (MsgType)
     * @param buttons the buttons; the action of a button is its index
     * @return the button chosen
     */
    public static LocalizableText showMessageBox(Object parent, LocalizableText title, LocalizableText message,
                                                 int msgType, LocalizableText[] buttons)
        throws HException
    {
        Trace.trace(TRACE_MASKT, "message box: " + title + ": " + message);
        PanelModelTaskPortal portal = PanelModel.getThreadLocalPanelModelTaskPortal();
        if (portal == null) {
            return buttons[0];
        }
        MessageBox box = new MessageBox(title, message, msgType, buttons);
        PanelModel panel = new PanelModel(MSGBOX_PANEL, box, null);
        panel.setTitle(title.toString());
        panel.addModelActionListener(box);
        panel.render();
        LocalizableText answer = box.waitForAnswer();
        panel.dispose();
        return answer;
    }

    /**
     * The values of the message box panel and the wait for its answer.
     */
    public static class MessageBox implements PmDataBean, ModelActionListener
    {
        private final LocalizableText title;
        private final LocalizableText message;
        private final int msgType;
        private final LocalizableText[] buttons;
        private LocalizableText answer = null;

        MessageBox(LocalizableText title, LocalizableText message, int msgType, LocalizableText[] buttons)
        {
            this.title = title;
            this.message = message;
            this.msgType = msgType;
            this.buttons = buttons;
        }

        public LocalizableText getTitle()
        {
            return title;
        }

        public LocalizableText getMessage()
        {
            return message;
        }

        public int getMsgType()
        {
            return msgType;
        }

        public LocalizableText[] getButtons()
        {
            return buttons;
        }

        public synchronized void actionPerformed(ModelActionEvent event)
        {
            try {
                answer = buttons[Integer.parseInt(event.getActionCommand())];
                notifyAll();
            } catch (RuntimeException e) {
                Trace.trace(TRACE_MASKT, "not a button of the message box: " + event.getActionCommand());
            }
        }

        synchronized LocalizableText waitForAnswer()
        {
            while (answer == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return buttons[0];
                }
            }
            return answer;
        }
    }
}
