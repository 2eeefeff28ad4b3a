/*
 * Declares a single constant, _all, fixed at zero, and nothing else.
 */
package com.cyderex.a.day.quizshow;

public class BR {
  public static final int _all = 0;
}
