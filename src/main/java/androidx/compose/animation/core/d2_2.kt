/*
 * Packs fourteen unrelated one-argument bodies into one function type, and the Int given at
 * construction fixes which body each instance runs. Bodies 7, 10 and 13 register Koin
 * BeanDefinitions on the module argument. Body 9 reads ProductMostSearched rows from a statement
 * that the connection argument prepares, and closes the statement afterward. The rest cast the
 * argument and return Unit, a flag, a delay, a string or a key. Each body casts the argument with
 * `as`, so an argument of the wrong type throws ClassCastException.
 */
package androidx.compose.animation.core

import androidx.compose.material.DrawerValue
import androidx.compose.material.y3_2
import co.cytadex.player.ui.TwPlayerView
import co.cytadex.shorts.data.source.SharedShortsSource
import co.cytadex.shorts.data.source.ShortsSource
import com.jalvatec.kmp.featureflags.FeatureFlags
import definitions.DefinitionLambdas
import app.catalog.ProductMostSearched
import net.jalvatec.commons.designsystem.newDs.components.melnenia.item.MelneNiaItem
import org.koin.core.definition.Kind
import shortsdi.ShortsDependency
import app.watchtime.RealWatchShorts
import java.util.ArrayList
import kotlin.reflect.KClass

// Runs one of several one-argument lambda bodies, chosen by [a].
class d2_2(@JvmField val a: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // The branch depends only on the constructor value, so a given instance always takes the
        // same path.
        return when (a) {
            0 -> {
                val it = arg as Float
                k_2(it)
            }
            1 -> {
                // The cast is the only work done here: a matching argument yields Unit, and any
                // other type throws.
                arg as androidx.compose.ui.layout.z0_2.a_2
                Unit
            }
            2 -> {
                arg as DrawerValue
                androidx.compose.material.f0_2.a
                // Returns true for every DrawerValue.
                true
            }
            3 -> {
                arg as String
                TwPlayerView.staticValue
                Unit
            }
            4 -> {
                val it = arg as String
                // Maps an empty string to 0 and any other string to 300, so "" gives 0L and "a"
                // gives 300L.
                if (it.length == 0) 0L else 300L
            }
            // True when the cast argument is not an f1.o_2.
            5 -> (arg as f1.b_2.a_2) !is f1.o_2
            // Returns the text form of the argument's field a.
            6 -> (arg as io.ktor.client.plugins.contentnegotiation.a_2.a_3).a.toString()
            7 -> {
                val module = arg as u70.a_2
                val _definition = androidx.compose.foundation.text.p2_2(13)
                val kind = Kind.Singleton
                val _secondaryTypes = emptyList<KClass<*>>()
                val _primaryType = FeatureFlags::class
                val _scopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                // Registers FeatureFlags as a Singleton with scope qualifier org.koin.core.registry.ScopeRegistry.rootScopeQualifier, no own
                // qualifier and no secondary types.
                androidx.compose.ui.graphics.a_2.t(org.koin.core.definition.BeanDefinition(_scopeQualifier, _primaryType, null, _definition, kind, _secondaryTypes), module)
                // Registration is the only effect, and the body returns Unit.
                Unit
            }
            8 -> {
                arg as Boolean
                Unit
            }
            9 -> {
                val _connection = arg as w6.a_2
                // Selects only rows whose is_kids equals 0, with the highest id first. The NULL =
                // 0 comparison is not true, so rows with a NULL is_kids are left out.
                val stmt = _connection.C1("\n    SELECT * FROM ProductMostSearched\n    WHERE is_kids = 0\n    ORDER BY id DESC\n    ")
                // The indices are set inside the try, so the finally still closes the statement if
                // any lookup throws.
                var _columnIndexOfId = 0
                var _columnIndexOfContentId = 0
                var _columnIndexOfNid = 0
                var _columnIndexOfTitle = 0
                var _columnIndexOfPoster = 0
                var _columnIndexOfType = 0
                var _columnIndexOfCategory = 0
                var _columnIndexOfCountry = 0
                var _columnIndexOfDooble = 0
                var _columnIndexOfGenre = 0
                var _columnIndexOfAge = 0
                var _columnIndexOfIsKids = 0
                try {
                    // Each index comes from y0.c_2.t called with the column name. The loop below
                    // reads the columns by these indices.
                    _columnIndexOfId = y0.c_2.t(stmt, "id")
                    _columnIndexOfContentId = y0.c_2.t(stmt, "content_id")
                    _columnIndexOfNid = y0.c_2.t(stmt, "nid")
                    _columnIndexOfTitle = y0.c_2.t(stmt, "title")
                    _columnIndexOfPoster = y0.c_2.t(stmt, "poster")
                    _columnIndexOfType = y0.c_2.t(stmt, "type")
                    _columnIndexOfCategory = y0.c_2.t(stmt, "category")
                    _columnIndexOfCountry = y0.c_2.t(stmt, "country")
                    _columnIndexOfDooble = y0.c_2.t(stmt, "dooble")
                    _columnIndexOfGenre = y0.c_2.t(stmt, "genre")
                    _columnIndexOfAge = y0.c_2.t(stmt, "age")
                    _columnIndexOfIsKids = y0.c_2.t(stmt, "is_kids")
                    val _result = ArrayList<ProductMostSearched>()
                    // Each pass in which x1() returns true adds exactly one ProductMostSearched.
                    // If no rows match, the result is an empty list.
                    while (stmt.x1()) {
                        val r: ProductMostSearched
                        // Unlike the other columns, id has no null check. It is read as a Long and
                        // narrowed, so 2147483648L becomes -2147483648.
                        val _tmp: Int = stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpContentId: String?
                        if (stmt.isNull(_columnIndexOfContentId)) {
                            _tmpContentId = null
                        } else {
                            _tmpContentId = stmt.h1(_columnIndexOfContentId)
                        }
                        val _tmpNid: Int?
                        if (stmt.isNull(_columnIndexOfNid)) {
                            _tmpNid = null
                        } else {
                            _tmpNid = stmt.getLong(_columnIndexOfNid).toInt()
                        }
                        val _tmpTitle: String?
                        if (stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = stmt.h1(_columnIndexOfTitle)
                        }
                        val _tmpPoster: String?
                        if (stmt.isNull(_columnIndexOfPoster)) {
                            _tmpPoster = null
                        } else {
                            _tmpPoster = stmt.h1(_columnIndexOfPoster)
                        }
                        val _tmpType: String?
                        if (stmt.isNull(_columnIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = stmt.h1(_columnIndexOfType)
                        }
                        val _tmpCategory: String?
                        if (stmt.isNull(_columnIndexOfCategory)) {
                            _tmpCategory = null
                        } else {
                            _tmpCategory = stmt.h1(_columnIndexOfCategory)
                        }
                        val _tmpCountry: String?
                        if (stmt.isNull(_columnIndexOfCountry)) {
                            _tmpCountry = null
                        } else {
                            _tmpCountry = stmt.h1(_columnIndexOfCountry)
                        }
                        val _tmpDooble: String?
                        if (stmt.isNull(_columnIndexOfDooble)) {
                            _tmpDooble = null
                        } else {
                            _tmpDooble = stmt.h1(_columnIndexOfDooble)
                        }
                        val _tmpGenre: String?
                        if (stmt.isNull(_columnIndexOfGenre)) {
                            _tmpGenre = null
                        } else {
                            _tmpGenre = stmt.h1(_columnIndexOfGenre)
                        }
                        val _tmpAge: Int?
                        if (stmt.isNull(_columnIndexOfAge)) {
                            _tmpAge = null
                        } else {
                            _tmpAge = stmt.getLong(_columnIndexOfAge).toInt()
                        }
                        val _tmpIsKids: Boolean?
                        val _tmp_1: Int?
                        if (stmt.isNull(_columnIndexOfIsKids)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = stmt.getLong(_columnIndexOfIsKids).toInt()
                        }
                        // A NULL maps to null, 0 maps to false and any other integer maps to true,
                        // so 2 gives true. Under the query's filter, every row read here holds 0
                        // and yields false.
                        if (_tmp_1 == null) {
                            _tmpIsKids = null
                        } else {
                            _tmpIsKids = _tmp_1 != 0
                        }
                        r = ProductMostSearched(_tmp, _tmpContentId, _tmpNid, _tmpTitle, _tmpPoster, _tmpType, _tmpCategory, _tmpCountry, _tmpDooble, _tmpGenre, _tmpAge, _tmpIsKids)
                        _result.add(r)
                    }
                    _result
                } finally {
                    // Runs whether the loop completes or throws, so the statement is closed on
                    // every path.
                    stmt.close()
                }
            }
            10 -> {
                val it = arg as u70.a_2
                val _definition = androidx.compose.foundation.text.p2_2(20)
                val kind = Kind.Singleton
                val _secondaryTypes = emptyList<KClass<*>>()
                val _kind = kind
                val _indexKey = SharedShortsSource::class
                val _scopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val _primaryType = _indexKey
                val _qualifier = _scopeQualifier
                val _definition_1 = _definition
                val _secondaryTypes_1 = _secondaryTypes
                // SharedShortsSource is registered as a Singleton and wrapped by s70.e_2. The two
                // Factory definitions that follow are wrapped by s70.a_2, and each wrapped result
                // is passed to it.b.
                val scopeDefinition = org.koin.core.definition.BeanDefinition(_qualifier, _primaryType, null, _definition_1, _kind, _secondaryTypes_1)
                it.b(s70.e_2(scopeDefinition))
                val _definition_2 = y3_2(12)
                val kind_1 = Kind.Factory
                val _secondaryTypes_2 = emptyList<KClass<*>>()
                val _kind_1 = kind_1
                val _indexKey_1 = ShortsSource::class
                val _scopeQualifier_1 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val _primaryType_1 = _indexKey_1
                val _qualifier_1 = _scopeQualifier_1
                val _definition_3 = _definition_2
                val _secondaryTypes_3 = _secondaryTypes_2
                val scopeDefinition_1 = org.koin.core.definition.BeanDefinition(_qualifier_1, _primaryType_1, null, _definition_3, _kind_1, _secondaryTypes_3)
                it.b(s70.a_2(scopeDefinition_1))
                val _definition_4 = DefinitionLambdas(18)
                val kind_2 = Kind.Factory
                val _secondaryTypes_4 = emptyList<KClass<*>>()
                val _kind_2 = kind_2
                val _indexKey_2 = ShortsDependency::class
                val _scopeQualifier_2 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val _primaryType_2 = _indexKey_2
                val _qualifier_2 = _scopeQualifier_2
                val _definition_5 = _definition_4
                val _secondaryTypes_5 = _secondaryTypes_4
                val scopeDefinition_2 = org.koin.core.definition.BeanDefinition(_qualifier_2, _primaryType_2, null, _definition_5, _kind_2, _secondaryTypes_5)
                it.b(s70.a_2(scopeDefinition_2))
                // Of the four definitions here, only RealWatchShorts gets its own qualifier, built
                // from "REAL_WATCH_SHORTS". The other three pass null in that position.
                val _qualifier_3 = x70.b_2("REAL_WATCH_SHORTS")
                val watchDefinition = androidx.compose.material.h0_2(18, 0.toByte())
                val _definition_6 = watchDefinition
                val kind_3 = Kind.Factory
                val _secondaryTypes_6 = emptyList<KClass<*>>()
                val _kind_3 = kind_3
                val _indexKey_3 = RealWatchShorts::class
                val _scopeQualifier_3 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val _primaryType_3 = _indexKey_3
                val _qualifier_4 = _qualifier_3
                val _definition_7 = _definition_6
                val _secondaryTypes_7 = _secondaryTypes_6
                // The root scope qualifier comes first and the own qualifier third, matching the
                // argument order of the other three definitions.
                val scopeDefinition_3 = org.koin.core.definition.BeanDefinition(_scopeQualifier_3, _primaryType_3, _qualifier_4, _definition_7, _kind_3, _secondaryTypes_7)
                // Unlike the three definitions above, this one is registered through
                // androidx.core.view.e_2.q with the module, not through it.b.
                androidx.core.view.e_2.q(scopeDefinition_3, it)
                Unit
            }
            11 -> {
                val it = arg as MelneNiaItem
                it.key
            }
            12 -> {
                val it = arg as KClass<*>
                // Returns whatever b80.a_2.a gives for the class.
                b80.a_2.a(it)
            }
            13 -> {
                val module = arg as u70.a_2
                val _definition = androidx.compose.foundation.text.p2_2(22)
                val kind = Kind.Singleton
                val _secondaryTypes = emptyList<KClass<*>>()
                val _kind = kind
                val _indexKey = androidx.datastore.core.f_2::class
                val _scopeQualifier = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                val _primaryType = _indexKey
                val _qualifier = _scopeQualifier
                val _definition_1 = _definition
                val _secondaryTypes_1 = _secondaryTypes
                // Registers androidx.datastore.core.f_2 as a Singleton with the root scope
                // qualifier and no own qualifier. It goes through the same a_2.t helper as branch
                // 7.
                val scopeDefinition = org.koin.core.definition.BeanDefinition(_qualifier, _primaryType, null, _definition_1, _kind, _secondaryTypes_1)
                androidx.compose.ui.graphics.a_2.t(scopeDefinition, module)
                Unit
            }
            else -> arg == null
        }
    }
}
