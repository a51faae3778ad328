/*
 * Part of a stand-in for the math kernel link, a host program this machine lacks: a link to a
 * program, which is closed when no longer needed.
 */
package com.wolfram.jlink;

public interface MathLink {

  void close();
}
