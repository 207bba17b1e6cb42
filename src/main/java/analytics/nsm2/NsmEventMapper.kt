/*
 * Declares one conversion from a sign-in parameter into a mapped flow.
 */
package analytics.nsm2

import auth.signin.SignInParam
import com.jalvatec.kmp.analytics.nsm.data.source.MappedFlow

interface NsmEventMapper {
	fun mapEvent(source: SignInParam): MappedFlow
}
