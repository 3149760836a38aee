/*
 * Shows a network-error window with a critical icon on the left, a wrapped message in the centre
 * and an OK button at the bottom. Pressing OK or closing the frame ends the process with
 * System.exit(0). main builds one XManager and calls mainImpl, which creates the frame, fills its
 * three BorderLayout regions, sets the size and then shows it centred on the screen.
 */
package com.ibm.hsc.common.util;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class XManager
 {

    public XManager() {}

    /**
     * This is a non-static inner class, so it needs an enclosing XManager; mainImpl creates it
     * from its own instance.
     */
    public class aWindowMonitor
        extends WindowAdapter
    {

        /**
         * Hides and disposes the window, then exits with status 0, the same outcome as pressing
         * OK.
         */
        public void windowClosing(WindowEvent e) {
            Window w = e.getWindow();
            w.setVisible(false);
            w.dispose();
            System.exit(0);
        }

    }


    public void mainImpl() {

        // Create frame
        JFrame              frame;

        frame = new JFrame(HSCResourceBundleUtil.getMessage("HSCCommonBundle",
                                        "ERROR_NET_TITLE",
                                        "Network Error"))
        {
            // Re-centres the frame on every call using its current size. On a 1024x768 screen, a
            // 400x200 frame lands at (312, 284). The size must already be set, which is why
            // setSize comes before setVisible at the end of mainImpl.
            public void setVisible(boolean b)
            {
                Dimension   screen;
                Dimension   nbSize;

                screen = getToolkit().getScreenSize();
                nbSize = getSize();
                setLocation(screen.width/2  - nbSize.width/2,
                            screen.height/2 - nbSize.height/2);
                super.setVisible(b);
            }
        };

        // exit if they choose the close button on the window frame
        frame.addWindowListener( new aWindowMonitor() );

        JPanel              imagePanel;

        imagePanel = new JPanel();
        // Any Throwable while building the icon is swallowed, so the window still opens with an
        // empty image panel. The relative file path resolves against the process working
        // directory.
        try
        {
            JLabel              imageLabel;
            Image               image;
            ImageIcon           err_gif;

            imageLabel = new JLabel();
            image   = Toolkit.getDefaultToolkit().getImage("images/msg_critical.gif");
            err_gif = new ImageIcon(image);
            imageLabel.setIcon(err_gif);
            imagePanel.add(imageLabel);
        }
        catch(Throwable t)
        {
        }

        Locale                  activeLocale;

        activeLocale = Locale.getDefault();
        if (activeLocale == null)
        {
            activeLocale = Locale.ENGLISH;
        }

        MultiLineTextLabel      text;

        // This is the width given to the text label. The frame is 400 wide, which leaves room for
        // the icon panel on the left.
        int                     width = 340;
        text = new MultiLineTextLabel(width, activeLocale);
        String in_text = HSCResourceBundleUtil.getMessage("HSCCommonBundle",
                        "ERROR_NET_1",
                        "An error was detected using the current HMC's " +
                        "network configuration.  A duplicate IP address " +
                        "and system hostname may be the cause of this " +
                        "problem.  Verify this system's network settings " +
                        "via the 'Customize Network Settings' task.  " +
                        "This HMC's network interface has been temporarily " +
                        "disabled and the hostname set to 'localhost.localdomain'.");
        text.setText(in_text);

        JPanel                  textPanel;

        textPanel = new JPanel();
        textPanel.add(text);

	JButton                 okButton;

	okButton = new JButton (HSCResourceBundleUtil.getMessage("HSCCommonBundle",
                                                        "OK",
                                                        "Ok"));
        // OK gives the same result as closing the window: the process exits with status 0.
        okButton.addActionListener(new ActionListener()
                                {
                                    public void actionPerformed(ActionEvent ev)
                                    {
                                        System.exit(0);
                                    }

                                });

        JPanel                  buttonPanel;

        buttonPanel = new JPanel();
        buttonPanel.add(okButton);

        frame.getContentPane().add(imagePanel, BorderLayout.WEST);
        frame.getContentPane().add(textPanel,  BorderLayout.CENTER);
        frame.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Setting the size first lets the overridden setVisible centre the frame on 400x200 rather
        // than on a zero size.
        frame.setSize(400,200);
        frame.setVisible(true);
    }

    /**
     * Showing the frame keeps the AWT threads running, so the process stays up after main returns
     * until OK or close calls System.exit(0).
     */
    public static void main(String[] args) {
            XManager xmgr = new XManager();
            xmgr.mainImpl();
    }
 }
