/*
 * Provides a second set of single-argument functions selected by caseId. They cover conversions (a
 * dimension to an animation vector, a setting to a quoted string, query rows to a set of Ints),
 * time-format builder steps, and Koin registrations of dispatchers and an ImageLoader. One more is
 * an options step that adds SecondaryContract as a secondary type. Each branch casts input to its
 * own type.
 */
package androidx.compose.animation.core

import androidx.compose.material.a4_2
import androidx.compose.material.h0_2
import androidx.compose.ui.graphics.a_2
import androidx.compose.ui.text.font.t_2
import coil.ImageLoader
import common.CoroutineDispatcherHelper
import common.DimensionUtils
import common.ScopeHolder
import contract.SecondaryContract
import definition.BeanDefinition
import kotlinx.coroutines.CoroutineDispatcher
import app.tv.model.EpisodeClips
import module.Module
import net.jalvatec.common.dispatchers.TWDispatchers
import org.koin.core.definition.Kind
import db.sqlite.SqliteStatement
import timeformat.TimeFormats
import timeformat.TimeParser
import kotlin.reflect.KClass

class f2_2(@JvmField val caseId: Int) : (Any?) -> Any? {

	/**
	 * The scopeHolder argument is not read, and the instance always uses case 1.
	 */
	constructor(scopeHolder: ScopeHolder) : this(1)

	override fun invoke(input: Any?): Any? {
		when (caseId) {
			0 -> {

				return AnimationVector1D((input as DimensionUtils).value)

			}
			1 -> {

				val setting = input as t_2
				// Produces the c() value in single quotes, then a space, then b(); for c() = "x"
				// and b() = 2 the result is 'x' 2.
				return "'${setting.c()}' ${setting.b()}"

			}
			2 -> {

				val statement = input as SqliteStatement
				// Steps through every remaining row and keeps column 0 as an Int. Repeated values
				// collapse into one entry, no rows give an empty set, and a Long outside the Int
				// range is truncated by toInt.
				return buildSet<Int> {
					while (statement.step()) {
						add(statement.getLong(0).toInt())
					}
				}

			}
			3 -> {

				val module = input as Module
				val ioQualifier = CoroutineDispatcherHelper.named(TWDispatchers.IO)
				val ioDefinition = h0_2(3, 0.toByte())
				val kind = Kind.Singleton
				val secondaryTypes = emptyList<KClass<*>>()
				val rootQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
				// Both dispatchers share the CoroutineDispatcher type, so the IO and Default named
				// qualifiers are what keep the two singleton definitions apart.
				a_2.t(BeanDefinition(rootQualifier, CoroutineDispatcher::class, ioQualifier, ioDefinition, kind, secondaryTypes), module)
				val defaultQualifier = CoroutineDispatcherHelper.named(TWDispatchers.Default)
				val defaultDefinition = a4_2(2)
				a_2.t(BeanDefinition(rootQualifier, CoroutineDispatcher::class, defaultQualifier, defaultDefinition, kind, secondaryTypes), module)
				return Unit

			}
			4 -> {

				return Unit

			}
			5 -> {

				return (input as EpisodeClips).copy()

			}
			6 -> {

				TimeParser.literalChar(input as TimeFormats.DateTimeBuilder, 't')
				return Unit

			}
			7 -> {

				val builder: TimeFormats = input as TimeFormats.Step
				builder.literal("z")
				return Unit

			}
			8 -> {

				val definition = input as BeanDefinition<*>
				// List plus builds a new list with the class appended, even if the class is
				// already present.
				definition.secondaryTypes = definition.secondaryTypes + SecondaryContract::class
				return Unit

			}
			9 -> {

				val module = input as Module
				val imageLoaderDefinition = h0_2(21, 0.toByte())
				val secondaryTypes = emptyList<KClass<*>>()
				a_2.t(BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, ImageLoader::class, null, imageLoaderDefinition, Kind.Singleton, secondaryTypes), module)
				return Unit

			}
			10 -> {

				val character = input as Char
				return character == 'T' || character == 't'

			}
			else -> {

				return Unit

			}
		}
	}
}
