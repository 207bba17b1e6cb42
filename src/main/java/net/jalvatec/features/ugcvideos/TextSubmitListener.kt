/*
 * Callback that receives submitted text, which may be null.
 */
package net.jalvatec.features.ugcvideos

interface TextSubmitListener {
    fun onTextSubmitted(text: String?)
}
