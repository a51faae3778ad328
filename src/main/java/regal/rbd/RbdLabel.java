/*
 * Holds one RbdComponent reference in compo, which starts as null.
 */
package regal.rbd;

public class RbdLabel {
  RbdComponent compo=null;
}
