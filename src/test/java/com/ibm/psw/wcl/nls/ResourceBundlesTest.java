package com.ibm.psw.wcl.nls;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

/**
 * The component library's bundles load in English and in a translation, which falls back to
 * English for what it lacks.
 */
public class ResourceBundlesTest
{
    private static String text(String bundle, Locale locale, String key)
    {
        return ResourceBundle.getBundle(bundle, locale,
            ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT)).getString(key);
    }

    @Test
    public void englishAndTranslations()
    {
        assertEquals("Go", text(WclImageViewerResources.BUNDLENAME, Locale.ENGLISH, "BTN_GO"));
        assertEquals("Aller", text(WclImageViewerResources.BUNDLENAME, Locale.FRENCH, "BTN_GO"));
        assertEquals("Page {0} of {1}", text("com.ibm.psw.wcl.nls.TableResources", Locale.ENGLISH, "TEXT_PAGE_COUNT"));
        assertEquals("Page {0} de {1}", text("com.ibm.psw.wcl.nls.TableResources", Locale.FRENCH, "TEXT_PAGE_COUNT"));
        // Brazilian Portuguese, then Portuguese, then English
        assertEquals("Task name", text("com.ibm.psw.wcc.nls.WccTaskbarResources", new Locale("pt", "BR"), "COL_LABEL_NAME"));
        assertEquals("< Back", text("com.ibm.psw.wcl.nls.WizardResources", Locale.ENGLISH, "TEXT_BACK_BUTTON"));
    }
}
