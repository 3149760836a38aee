package com.ibm.hwmca.fw.ui;

import static org.junit.Assert.assertEquals;

import com.ibm.hwmca.fw.util.LocalizableText;

import org.junit.Test;

/** The image URL of an object's UI information, from the host root or from the resources. */
public class UIInfoTest {

    @Test
    public void anImageNamedFromTheHostRootIsNotPutUnderTheResources() {
        LocalizableText text = new LocalizableText("console");
        assertEquals("/fw/consact.gif", new UIInfo(text, text, "/fw/consact.gif").getImageURL());
        assertEquals("/res/images/transparent.gif", new UIInfo(text, text, "images/transparent.gif").getImageURL());
    }
}
