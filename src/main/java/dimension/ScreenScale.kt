package dimension

/** The screen scaling under the name these callers import it by. */
typealias ScreenScale = dimens.DimensionsHelper
