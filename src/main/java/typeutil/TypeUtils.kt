/*
 * Groups static helpers: a condition check that throws ParserException, capture of type arguments
 * inside substitutions, conversion between dp and pixels, and a small lookup from category to
 * weight. substituteArguments walks an indexed substitution and passes each argument to
 * captureProjection, which chooses among keeping, unwrapping or capturing the projection. Any
 * other substitution is wrapped whole in CapturingSubstitution.
 */
package typeutil

import android.content.res.Resources
import androidx.media3.common.ParserException
import captured.CapturedType
import captured.CapturedTypeConstructorImpl
import captured.CapturingSubstitution
import contract.Contract
import descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.Variance
import types.IndexedParametersSubstitution
import types.LazyWrappedType
import types.TypeAttributes
import types.TypeProjection
import types.TypeProjectionImpl
import types.TypeSubstitution

/**
 * 類型工具類
 * 提供各種類型相關的工具方法
 */
class TypeUtils : Contract {
    companion object {

        /**
         * 檢查條件
         */
        @JvmStatic
        @Throws(ParserException::class)
        fun checkCondition(message: String, condition: Boolean) {
            // Throws only when the condition is false, so callers state what must hold and give
            // the message used on failure.
            if (!condition) {
                throw ParserException.a(null, message)
            }
        }

        /**
         * 實現類型參數替換和捕獲轉換
         */
        @JvmStatic
        fun substituteArguments(substitution: TypeSubstitution): TypeSubstitution {
            return when (substitution) {
                is IndexedParametersSubstitution -> {
                    // 將每個實參與對應的類型參數配對後進行捕獲
                    val parameters = substitution.parameters
                    // zip stops at the shorter list, so extra arguments or parameters are dropped,
                    // and each remaining argument is captured against the parameter at the same
                    // index.
                    val arguments = substitution.arguments.zip(parameters)
                        .map { (argument, parameter) -> captureProjection(argument, parameter) }
                        .toTypedArray()
                    IndexedParametersSubstitution(parameters, arguments, true)
                }
                else -> CapturingSubstitution(substitution)
            }
        }

        /**
         * 捕獲投影
         */
        @JvmStatic
        fun captureProjection(
            type: TypeProjection,
            typeParameterDescriptor: TypeParameterDescriptor?
        ): TypeProjection {
            return when {
                // Arguments without a matching parameter, and invariant projections, pass through
                // unchanged.
                typeParameterDescriptor == null || type.projectionKind == Variance.INVARIANT -> type
                // When the projection's variance equals the parameter's declared variance, it is
                // rewrapped as a TypeProjectionImpl of just its type, and a star projection's type
                // is wrapped lazily so it is read only on first use.
                typeParameterDescriptor.variance == type.projectionKind -> {
                    if (type.isStarProjection) {
                        val lazyType = LazyWrappedType(LockBasedStorageManager.NO_LOCKS) { type.type }
                        TypeProjectionImpl(lazyType)
                    } else {
                        TypeProjectionImpl(type.type)
                    }
                }
                else -> {
                    // Any other mismatch, e.g. an out projection against an in parameter, becomes
                    // a captured type built from the projection itself.
                    val capturedType = CapturedType(
                        type,
                        CapturedTypeConstructorImpl(type),
                        false,
                        TypeAttributes.Empty
                    )
                    TypeProjectionImpl(capturedType)
                }
            }
        }

        /**
         * dp 轉換 - 將 dp 轉換為 pixels
         *
         * @param dpValue dp 值
         * @return 對應的像素值
         */
        @JvmStatic
        fun dpToPx(dpValue: Number): Double {
            // Uses system resources, so the density is the device's display density; e.g. 8 dp at
            // density 2.0 gives 16.0.
            val context = Resources.getSystem()
            return dpValue.toDouble() * context.displayMetrics.density
        }

        /**
         * px 轉換 - 將尺寸資源的像素值轉換為 dp
         *
         * @param resourceId 尺寸資源 ID
         * @param resources Android 資源對象
         * @return 對應的 dp 值
         */
        @JvmStatic
        fun pxToDp(resourceId: Int, resources: Resources): Float {
            // getDimension returns pixels, so dividing by density gives dp: a 24 px dimension at
            // density 3.0 gives 8.0.
            return resources.getDimension(resourceId) / resources.getDisplayMetrics().density
        }

        /**
         * 按序號查找對應的值，找不到時返回 1
         */
        @JvmStatic
        fun lookupWeight(category: Int): Int {
            // Categories 0, 1 and 2 map to 1, 2 and 3; e.g. category 1 matches value 2, since 2 -
            // 1 == 1.
            val values = intArrayOf(1, 2, 3)
            for (value in values) {
                if (value - 1 == category) {
                    return value
                }
            }
            // Any other category, negative or above 2, gets 1.
            return 1
        }
    }
}
