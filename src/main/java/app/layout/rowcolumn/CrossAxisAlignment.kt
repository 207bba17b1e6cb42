package app.layout.rowcolumn

/**
 * The cross-axis alignment of a row or column child (foundation-layout's, internal there), held by
 * no file: written with the one subtype [RowColumnParentData] names, without members (nothing built
 * reads one).
 */
sealed class CrossAxisAlignment {
    class VerticalCrossAxisAlignment : CrossAxisAlignment()
}
