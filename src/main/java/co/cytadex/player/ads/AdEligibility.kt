/*
 * Defines a single yes-or-no availability check for implementations to supply.
 */
package co.cytadex.player.ads

interface AdEligibility {
    fun isAvailable(): Boolean
}
