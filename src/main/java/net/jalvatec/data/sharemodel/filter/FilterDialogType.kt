package net.jalvatec.data.sharemodel.filter

/** The kind of a row of the filter dialog; no reader names a kind yet. */
enum class FilterDialogType
