/*
 * A small working replacement for the absent com.sun.image.codec.jpeg library class, written
 * from the program's own calls (regal.RegalMain.createImage): makes the JPEG encoder, which hands
 * the encoding on to javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

  public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
    return new JPEGImageEncoder(out);
  }
}
