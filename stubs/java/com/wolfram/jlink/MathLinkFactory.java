/*
 * A stand-in for the math kernel, a host program this machine lacks. The link it opens starts
 * no program: it answers each evaluation with the expression unevaluated, as the kernel does
 * with functions it does not know (here the functions of the package the program loads).
 */
package com.wolfram.jlink;

public class MathLinkFactory {

  /** The command line names the kernel program to launch; the stand-in launches none. */
  public static KernelLink createKernelLink(String commandLine) throws MathLinkException {
    return new UnevaluatingLink();
  }

  static class UnevaluatingLink implements KernelLink {

    boolean open = true;

    /** The answer, the expression itself, is left to discardAnswer, which is all that reads it. */
    public void evaluate(String expression) throws MathLinkException {
      checkOpen();
    }

    public void discardAnswer() throws MathLinkException {
      checkOpen();
    }

    public String evaluateToOutputForm(String expression, int pageWidth) {
      return open ? expression : null;
    }

    public void close() {
      open = false;
    }

    void checkOpen() throws MathLinkException {
      if (!open) {
        throw new MathLinkException("link closed");
      }
    }
  }
}
