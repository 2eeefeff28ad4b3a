package com.cyderex.a.day.quizshow.data

/**
 * Base URLs for the two game backends.
 */
const val GAME_1_URL = "https://game-one.api.example/dev"
const val GAME_2_URL = "https://game-two.api.example/dev"
