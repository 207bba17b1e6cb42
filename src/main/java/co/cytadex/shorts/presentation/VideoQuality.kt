/*
 * Pairs an integer data value with a height; equality compares both.
 */
package co.cytadex.shorts.presentation

data class VideoQuality(val data: Int, val height: Int)
