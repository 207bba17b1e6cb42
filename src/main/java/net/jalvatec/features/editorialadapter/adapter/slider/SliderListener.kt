/*
 * Declares two no-argument callbacks that a slider listener must implement.
 */
package net.jalvatec.features.editorialadapter.adapter.slider

interface SliderListener {
    fun onFirstAction()
    fun onSecondAction()
}
