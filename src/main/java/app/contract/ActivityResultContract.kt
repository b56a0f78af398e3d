package app.contract

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {

    class ContractResult<T>(val value: T)

    abstract fun createIntent(
        context: Context,
        input: I
    ): Intent

    /**
     * Converts result obtained from [android.app.Activity.setResult] to an instance of `<O>`.
     *
     * @param resultCode value passed to [android.app.Activity.setResult] as a `resultCode` param
     * @param intent     value passed to [android.app.Activity.setResult] as a `data` param
     * @return instance of `<O>` representing the output of this activity
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Null means the result cannot be known without launching the intent. Subclasses override this
     * to answer at once when no launch is needed.
     */
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): ContractResult<O>? {
        return null
    }
}
