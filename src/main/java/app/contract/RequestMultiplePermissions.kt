/*
 * Asks for several runtime permissions through an intent action and turns the reply into a map
 * from permission name to granted flag. getSynchronousResult answers without a request when the
 * array is empty or every permission is already held. Otherwise createIntent carries the array,
 * and parseResult reads the permission and grant-result arrays back from the returned intent.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import compat.ResourceUtils as ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<out String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<out String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<out String>
    ): ContractResult<Map<String, Boolean>>? {
        val permissions = input
        // An empty request yields an empty map at once.
        if (permissions.isEmpty()) return ContractResult(emptyMap())
        val allGranted = permissions.all { perm ->
            ContextCompat.checkSelfPermission(context, perm) ==
                    PackageManager.PERMISSION_GRANTED
        }

        if (allGranted) {
            return ContractResult(permissions.associateWith { true })
        }

        // At least one permission is missing, so no immediate result exists.
        return null
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()
        // For example, permissions [A, B] with grants [GRANTED, DENIED] give {A=true, B=false};
        // zip stops at the shorter list, so unmatched entries are dropped.
        val grantState = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        return permissions.filterNotNull()
            .zip(grantState)
            .toMap()
    }
}
