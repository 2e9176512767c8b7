/*
 * Collects text in memory through a PrintWriter. Each print method returns the wrapper, so calls
 * can be chained and the text read back with getString.
 */
package com.valsaro.tmoid.helperlib.impl;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * PrintWriter wrapper that returns the result as String.
 */
public class ChainedStringWriter {
    StringWriter sw = new StringWriter();
    PrintWriter writer = new PrintWriter(sw) ;

  public ChainedStringWriter print(String arg) {
    writer.print(arg);
    return this;
  }

  public ChainedStringWriter println(String arg) {
      writer.println(arg);
      return this;
    }

  public ChainedStringWriter print(int arg) {
      writer.print(arg);
      return this;
    }

  public ChainedStringWriter println(int arg) {
      writer.println(arg);
      return this;
    }

  public ChainedStringWriter print(boolean arg) {
      writer.print(arg);
      return this;
    }

  public ChainedStringWriter println(boolean arg) {
      writer.println(arg);
      return this;
    }

  public ChainedStringWriter print(long arg) {
      writer.print(arg);
      return this;
    }

  public ChainedStringWriter println(long arg) {
    writer.println(arg);
    return this;
  }

  /**
   * Flushes first so buffered output is included; the buffer is never reset, so repeated calls
   * return everything written so far.
   */
  public String getString() {
    writer.flush();
    return sw.toString();
  }

  /**
   * Anything written through the returned writer lands in the same buffer as the chained calls.
   */
  public PrintWriter getWriter() {
    return writer;
  }
}
