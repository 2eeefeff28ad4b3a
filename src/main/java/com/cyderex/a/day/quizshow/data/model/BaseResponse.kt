/*
 * Gson maps the JSON status, message and data keys into this wrapper, with T setting the type of
 * data.
 */
package com.cyderex.a.day.quizshow.data.model

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: T
)
