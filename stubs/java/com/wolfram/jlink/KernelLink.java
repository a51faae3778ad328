/*
 * Part of a stand-in for the math kernel link, a host program this machine lacks: a link to the
 * math kernel, which evaluates expressions sent to it as text.
 */
package com.wolfram.jlink;

public interface KernelLink extends MathLink {

  /** Sends an expression; its answer waits on the link. */
  void evaluate(String expression) throws MathLinkException;

  /** Drops the answer waiting on the link. */
  void discardAnswer() throws MathLinkException;

  /** Evaluates an expression and gives its answer as text, or null when the link fails. */
  String evaluateToOutputForm(String expression, int pageWidth);
}
