/*
 * Declares an empty final class with no members.
 */
package com.cyderex.a.day.quizshow;

public final class TriviaApplication_ComponentTreeDeps {
}
