package app.brush

import androidx.compose.foundation.lazy.layout.l1_2
import androidx.compose.ui.text.font.o_2
import com.google.android.gms.internal.measurement.b1_2
import net.jalvatec.R

/**
 * One property per font resource, each built once when the object is first used.
 */
public object IranYekanFonts {
    public val regularFont: o_2 =
        b1_2.f(
            l1_2.f(R.font.iran_yekan_xfa_num_regular)
        )

    public val mediumFont: o_2 =
        b1_2.f(
            l1_2.f(R.font.iran_yekan_xfa_num_medium)
        )

    public val boldFont: o_2 =
        b1_2.f(
            l1_2.f(R.font.iran_yekan_xfa_num_bold)
        )

    public val extraBoldFont: o_2 =
        b1_2.f(
            l1_2.f(R.font.iran_yekan_xfa_num_extra_bold)
        )

    public val blackFont: o_2 =
        b1_2.f(
            l1_2.f(R.font.iran_yekan_xfa_num_black)
        )

    public val demiBoldFont: o_2 =
        b1_2.f(
            l1_2.f(R.font.iran_yekan_xfa_num_demi_bold)
        )

    public val extraBlackFont: o_2 =
        b1_2.f(
            l1_2.f(R.font.iran_yekan_xfa_num_extra_black)
        )

    public val heavyFont: o_2 =
        b1_2.f(
            l1_2.f(R.font.iran_yekan_xfa_num_heavy)
        )

    public val lightFont: o_2 =
        b1_2.f(
            l1_2.f(R.font.iran_yekan_xfa_num_light)
        )

    public val thinFont: o_2 =
        b1_2.f(
            l1_2.f(R.font.iran_yekan_xfa_num_thin)
        )

    public val ultraLightFont: o_2 =
        b1_2.f(
            l1_2.f(R.font.iran_yekan_xfa_num_ultra_light)
        )
}
