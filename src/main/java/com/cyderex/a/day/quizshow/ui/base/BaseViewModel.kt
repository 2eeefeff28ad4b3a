/*
 * Base view model that runs suspend work in viewModelScope and turns any thrown exception into
 * user-facing output on LiveData. apiCallSafeExecute discards the block's result, prints any
 * failure and hands it to catchException. catchException picks a string resource for exceptions
 * and, in most branches, a raw message for resultexceptions. Observers read these through the
 * paired public properties.
 */
package com.cyderex.a.day.quizshow.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyderex.a.day.quizshow.R
import com.cyderex.a.day.quizshow.api.NoConnectivityException
import com.cyderex.a.day.quizshow.utils.SingleLiveEvent
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import retrofit2.HttpException

open class BaseViewModel : ViewModel() {

    private val _errorMsg: MutableLiveData<String> = MutableLiveData()
    val errorMsg: MutableLiveData<String> = _errorMsg

    var errors = SingleLiveEvent<String>()
    val error = errors

    var exceptions = SingleLiveEvent<Int>()
    val exception = exceptions

    val resultexceptions = SingleLiveEvent<String>()
    val _resultexceptions: LiveData<String> = resultexceptions

    var resulterrors = SingleLiveEvent<String>()
    val _resulterrors: LiveData<String> = resulterrors
    /**
     * postValue lets this be called from any thread.
     */
    fun onFailedResponse(exp: Exception) {
        _errorMsg.postValue(exp.toString())
    }

    fun <R : Any> apiCallSafeExecute(block: suspend () -> R) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                e.printStackTrace()
                catchException(e)
            }
        }
    }

    /**
     * UnknownHostException is a subclass of IOException, so it has to be tested before the
     * IOException branch, or it would get the generic message.
     */
    private fun catchException(exception: Exception, isCelebRequest: Boolean = false) {
        if (exception is UnknownHostException) {
            resultexceptions.postValue("Check Internet Connection and try again later")
            exceptions.postValue(R.string.check_internet_connection)
        } else if (exception is HttpException) {
            // Retrofit's HttpException.message() gives the HTTP status message of the response.
            resultexceptions.postValue(exception.message())
            exceptions.postValue(R.string.we_are_making_experience_better)
        } else if (exception is NoConnectivityException) {
            // Only the resource id is posted; resultexceptions gets nothing in this case.
            exceptions.postValue(R.string.no_internet)
        } else if (exception is IOException) {
            // With the default false, an IOException posts the generic resource and its message;
            // with true, only an empty string goes to errors.
            if (!isCelebRequest) {
                exceptions.postValue(R.string.something_went_wrong)
                resultexceptions.postValue(exception.message)
            } else {
                errors.postValue("")
            }
        } else {
            // Fallback for any other exception: a generic resource plus the exception's message.
            exceptions.postValue(R.string.we_are_making_experience_better)
            resultexceptions.postValue(exception.message)
            exception.printStackTrace()
        }
    }
}
