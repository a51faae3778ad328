/*
 * A small working replacement for the absent com.sun.image.codec.jpeg library class, written
 * from the program's own calls (regal.RegalMain.createImage): the settings a JPEG image is
 * written with.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {

  /** From 0 (smallest file) to 1 (best image); negative leaves the writer's default. */
  float quality = -1;
  boolean forceBaseline;

  JPEGEncodeParam() {
  }

  /** javax.imageio writes baseline JPEG in any case, so forceBaseline changes nothing. */
  public void setQuality(float quality, boolean forceBaseline) {
    this.quality = quality;
    this.forceBaseline = forceBaseline;
  }
}
