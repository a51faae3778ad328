/*
 * Part of a stand-in for the math kernel link, a host program this machine lacks: the error a
 * link call reports.
 */
package com.wolfram.jlink;

public class MathLinkException extends Exception {

  public MathLinkException(String message) {
    super(message);
  }
}
