/*
 * Pairs the submitted answer text with the question it was given for.
 */
package com.cyderex.a.day.quizshow.data.model

class Answer(val answer: String, val question: Question){
}
