package com.ibm.psw.wcl.components.viewer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.markup.IImageGeneratorCallback;
import com.ibm.psw.wcl.core.markup.IJPEGQualityProvider;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.servlet.ServletResponse;

/**
 * The image views of the viewer's viewports.
 */
public class WImageOverview
{
    private WImageOverview()
    {
    }

    /**
     * Answers a viewport's image requests: a subclass answers what it handles itself in
     * responseHandler; for the others the image its callback makes goes to the browser.
     */
    public abstract static class ScopeManagedImageGenerator
    {
        private final IImageGeneratorCallback callback;
        private final String mimeType;

        public ScopeManagedImageGenerator(IImageGeneratorCallback callback, String mimeType)
        {
            this.callback = callback;
            this.mimeType = mimeType;
        }

        protected abstract ScopedViewportModel getScopedViewportModel();

        /** @return true where the image is to be sent */
        protected abstract boolean responseHandler(WComponent comp, RenderingContext rc);

        /** Answers a request of the browser for a component. */
        public void handleResponse(WComponent comp, RenderingContext rc) throws IOException
        {
            if (!responseHandler(comp, rc)) return;
            Image image = callback.getImage(rc);
            BufferedImage rgb = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.drawImage(image, 0, 0, null);
            g.dispose();
            ServletResponse response = (ServletResponse) rc.getResponse();
            response.setContentType(mimeType);
            OutputStream out = response.getOutputStream();
            ImageWriter writer = ImageIO.getImageWritersByMIMEType(mimeType).next();
            ImageWriteParam param = writer.getDefaultWriteParam();
            if (callback instanceof IJPEGQualityProvider && param.canWriteCompressed()) {
                param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                param.setCompressionQuality(((IJPEGQualityProvider) callback).getJPEGQuality());
            }
            try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
                writer.setOutput(ios);
                writer.write(null, new IIOImage(rgb, null, null), param);
            } finally {
                writer.dispose();
            }
        }
    }
}
