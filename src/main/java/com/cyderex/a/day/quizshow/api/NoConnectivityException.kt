package com.cyderex.a.day.quizshow.api

import java.io.IOException

/**
 * An IOException for a device without a network; BaseViewModel checks it before other I/O failures.
 */
class NoConnectivityException : IOException("No internet connection")
