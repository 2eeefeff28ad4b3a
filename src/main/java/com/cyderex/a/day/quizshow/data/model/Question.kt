/*
 * Holds one quiz question that Gson reads from JSON keys and Room stores as an entity with a
 * generated id. Difficulty and points are plain strings that QuizManager compares and parses. The
 * mutable result flag is declared outside the constructor, so the generated copy and component
 * functions ignore it.
 */
package com.cyderex.a.day.quizshow.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class Question(
    @PrimaryKey(autoGenerate = true)
    val questionId: Int,
    @SerializedName("a")
    val a: String,
    @SerializedName("answer")
    val answer: String,
    @SerializedName("b")
    val b: String,
    @SerializedName("c")
    val c: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("d")
    val d: String,
    @SerializedName("difficulty")
    val difficulty: String,
    @SerializedName("Explanation")
    val explanation: String?,
    @SerializedName("link")
    val link: String,
    @SerializedName("question")
    val question: String,
    @SerializedName("sno")
    val sno: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("points")
    val points: String,
    @SerializedName("audio")
    val audio: String?
){
    var result: Boolean = false

    /**
     * Two questions are equal when their text and sno match; id, difficulty and result are
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        other as Question
        return this.question == other.question && this.sno == other.sno
    }

    override fun toString(): String {
        return "Question no: $sno"
    }
}
