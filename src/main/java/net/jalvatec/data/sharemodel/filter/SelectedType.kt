package net.jalvatec.data.sharemodel.filter

/** What a filter row has selected; a new row has nothing selected. */
enum class SelectedType { NONE }
