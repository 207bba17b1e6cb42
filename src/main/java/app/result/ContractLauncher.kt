/*
 * Launches the contract by looking key up in the registry's b map to get an integer request code.
 * It then adds key to d and calls b with the code, contract and input. If that call throws any
 * Exception, key is taken out of d again and the exception is rethrown.
 */
package app.result

import androidx.activity.result.ActivityResultRegistry
import app.contract.ActivityContract

/**
 * Launcher that starts [contract] through an [ActivityResultRegistry] under a registered [key].
 */
class ContractLauncher(
    private val launch: ActivityResultRegistry,
    private val key: String,
    private val contract: ActivityContract<Any?, Any?>
) : ResultContract<Any>() {

    override fun launch(input: Any) {
        val launcher: ActivityResultRegistry = launch
        val keyToRc = launcher.b
        val key = key
        // An unknown key throws IllegalStateException before d is touched, so there is nothing to
        // undo.
        val rc: Int = ((keyToRc[key] ?: throw IllegalStateException(
            "Attempting to launch an unregistered ActivityResultLauncher with contract " +
                    contract + " and input " + input + ". You must ensure the" +
                    " ActivityResultLauncher is registered before calling launch()."
        )) as Number).toInt()
        launcher.d.add(key)
        try {
            launcher.b(rc, contract, input)
        } catch (e: Exception) {
            launcher.d.remove(key)
            throw e
        }
    }
}
