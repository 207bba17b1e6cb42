/*
 * Value object for one player info entry. Equality comes from the data class, while hashCode and
 * toString are overridden so that three extra fields, always null, are counted.
 */
package app.ui.dispatch

import java.util.Date

data class PlayerInfoData constructor
    (val programId: String?,
     val title: String,
     val isUgc: Boolean,
     val viewAndDownloadCount: String?,
     val date: Date?,
     val buttonRightTitle: String?,
     val buttonRightSubtitle: String?,
     val buttonRightPic: String?
) {
    // description, buttonLeftTitle and buttonLeftPic are always null but still take part in the hash
    override fun hashCode(): Int {
        var result = programId?.hashCode() ?: 0
        // 961 is 31 × 31, which folds in a multiply-by-31 step for the null description's zero.
        // Example: a null programId, title "A" and isUgc false give (0 × 31 + 65) × 961 + 1237 =
        // 63702.
        result = (result * 31 + title.hashCode()) * 961 + isUgc.hashCode()
        result = result * 31 + (viewAndDownloadCount?.hashCode() ?: 0)
        result = result * 31 + (date?.hashCode() ?: 0)
        result = result * 31 + (buttonRightTitle?.hashCode() ?: 0)
        result = result * 31 + (buttonRightSubtitle?.hashCode() ?: 0)
        result = result * 31 + (buttonRightPic?.hashCode() ?: 0)
        // The final × 961 covers the two null left-button fields, each adding zero after a × 31
        // step. Int arithmetic wraps on overflow.
        return result * 961
    }

    override fun toString(): String =
        "PlayerInfoData(programId=$programId, title=$title, description=null, isUgc=$isUgc, " +
            "viewAndDownloadCount=$viewAndDownloadCount, date=$date, buttonRightTitle=$buttonRightTitle, " +
            "buttonRightSubtitle=$buttonRightSubtitle, buttonRightPic=$buttonRightPic, " +
            "buttonLeftTitle=null, buttonLeftPic=null)"
}
