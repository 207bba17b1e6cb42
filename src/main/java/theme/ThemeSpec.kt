/*
 * Describes what a theme exposes: a color set, a typography set and one integer spacing value.
 */
package theme

interface ThemeSpec {
    val colors: ColorSet
    val typography: TypoGraphy
    val spacing: Int
}
