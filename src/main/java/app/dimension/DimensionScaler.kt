package app.dimension

/** The screen scaling under the name these callers import it by. */
typealias DimensionScaler = dimens.DimensionsHelper
