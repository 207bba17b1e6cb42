/*
 * Launches a contract by the same steps as ContractLauncher, and adds unregister, which passes key
 * to the registry's f.
 */
package app.result

import androidx.activity.result.ActivityResultRegistry
import app.contract.ActivityContract

/**
 * Like [ContractLauncher], but can also unregister its key from the registry.
 */
class RegisteredContractLauncher(
    private val registry: ActivityResultRegistry,
    private val key: String,
    private val contract: ActivityContract<Any?, Any?>
) : ResultContract<Any>() {

    override fun launch(input: Any) {
        val launcher: ActivityResultRegistry = registry
        val keyToRc = launcher.b
        val key = key
        // A key missing from b throws IllegalStateException, naming the contract and input in the
        // message.
        val rc: Int = ((keyToRc[key] ?: throw IllegalStateException(
            "Attempting to launch an unregistered ActivityResultLauncher with contract " +
                    contract + " and input " + input + ". You must ensure the" +
                    " ActivityResultLauncher is registered before calling launch()."
        )) as Number).toInt()
        // After a successful call key stays in d; only a thrown Exception removes it before
        // rethrowing.
        launcher.d.add(key)
        try {
            launcher.b(rc, contract, input)
        } catch (e: Exception) {
            launcher.d.remove(key)
            throw e
        }
    }

    /**
     * Only forwards key to f and keeps no state of its own, so calling it twice forwards the key
     * twice.
     */
    fun unregister() {
        registry.f(key)
    }
}
