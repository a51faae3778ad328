/*
 * A small working replacement for the absent com.sun.image.codec.jpeg library class, written
 * from the program's own calls (regal.RegalMain.createImage): writes an image as JPEG to a
 * stream, through the javax.imageio JPEG writer. The caller closes the stream.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JPEGImageEncoder {

  OutputStream out;
  JPEGEncodeParam param = new JPEGEncodeParam();

  JPEGImageEncoder(OutputStream out) {
    this.out = out;
  }

  public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image) {
    return new JPEGEncodeParam();
  }

  public void setJPEGEncodeParam(JPEGEncodeParam param) {
    this.param = param;
  }

  public void encode(BufferedImage image) throws IOException {
    // JPEG holds no transparency: an image with alpha is first drawn onto an opaque one.
    if (image.getColorModel().hasAlpha()) {
      BufferedImage opaque = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
      opaque.createGraphics().drawImage(image, 0, 0, null);
      image = opaque;
    }
    Iterator writers = ImageIO.getImageWritersByFormatName("jpeg");
    if (!writers.hasNext()) {
      throw new IOException("no JPEG writer");
    }
    ImageWriter writer = (ImageWriter) writers.next();
    ImageWriteParam writeParam = writer.getDefaultWriteParam();
    if (param.quality >= 0) {
      writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
      writeParam.setCompressionQuality(param.quality);
    }
    ImageOutputStream stream = ImageIO.createImageOutputStream(out);
    try {
      writer.setOutput(stream);
      writer.write(null, new IIOImage(image, null, null), writeParam);
    } finally {
      // Closing the image stream flushes it and leaves out open.
      stream.close();
      writer.dispose();
    }
  }
}
