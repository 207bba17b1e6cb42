// Stand-in for the io.github.farshidroohi RecyclerView adapter library (not served): the state of a list's
// trailing row while its next page loads, has failed, or has come in.
package io.github.farshidroohi

enum class ItemState { LOADING, LOADED, FAILED }
