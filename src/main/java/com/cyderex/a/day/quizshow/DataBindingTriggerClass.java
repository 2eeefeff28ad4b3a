/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyderex.a.day.quizshow;

public class DataBindingTriggerClass {
}
