/*
 * Animates Dp-typed and Float targets: a() and b() pick the spec, converter and threshold, then
 * call animateValueAsState. That function keeps an override state, one Animatable, a channel, a
 * send lambda and a launch block. It builds each of these only when the composer's v() returns
 * Composer.Empty, or when its change checks report true, and passes each new object to p(). The
 * send lambda captures the current target and goes to composer.M. The launch block is built from
 * the channel, the animatable, the spec state and the listener state, and goes to l0_2.d together
 * with the channel.
 */
package androidx.compose.animation.core

/**
 * b() compares its spec argument with this exact object by identity (===), so another instance
 * built with the same arguments does not get the 0.01 threshold substitution.
 */
@JvmField
val a: w0_2<Float> = i_2.c(0.0f, null, 7)

@JvmField
val b: w0_2<r1.f_2> = run {
    d3_2.visibilityThresholds
    // The 0.1 threshold matches the entry for q2_2.dpConverter in d3_2.visibilityThresholds.
    val spec = i_2.c(0.0f, r1.f_2(0.1f), 3)
    // Results are unused.
    0.5f.toRawBits()
    0.5f.toRawBits()
    0.5f.toRawBits()
    0.5f.toRawBits()
    spec
}

/**
 * Animates [targetValue] with the converter `q2_2.dpConverter` and the label "DpAnimation". When bit 2 of
 * [defaults] is set, [b] is used as the animation spec.
 */
fun a(
    targetValue: Float,
    animationSpec: a2_2<r1.f_2>?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
): e3_2<r1.f_2> {
    val spec: h<r1.f_2>? = if ((defaults and 2) != 0) b else animationSpec
    // Passing null as the threshold and 8 as defaults means the threshold is cleared either way.
    // The shift and mask keep only three bits of changed: for example, changed 0x7e shifted left
    // by 3 gives 0x3f0, and masking with 0x380 leaves 0x380.
    return animateValueAsState(r1.f_2(targetValue), q2_2.dpConverter, spec, null, "DpAnimation", composer, (changed shl 3) and 0x380, 8)
}

/**
 * Animates [targetValue] with the converter `q2_2.floatConverter` and a visibility threshold of 0.01. When
 * [animationSpec] is the default spec [a], a remembered spec with that threshold is used instead.
 */
fun b(
    targetValue: Float,
    animationSpec: h<Float>?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
): e3_2<Float> {
    // The same value is used twice: in the substituted spec and as the threshold passed on, where
    // defaults 0 keeps it non-null.
    val visibilityThreshold = 0.01f
    val label = if ((defaults and 8) != 0) "FloatAnimation" else ""
    var spec = animationSpec
    if (spec === a) {
        // Each branch calls K with its own integer key and ends with E(), so both paths make a
        // matching K/E pair.
        composer.K(1144108831)
        val thresholdChanged = composer.c(0.01f)
        var remembered = composer.v()
        // A fresh spec is built when c(0.01f) reports true or v() yields Composer.Empty; otherwise
        // the object from v() is reused.
        if (thresholdChanged || remembered === androidx.compose.runtime.Composer.Empty) {
            remembered = i_2.c(0.0f, visibilityThreshold, 3)
            composer.p(remembered)
        }
        spec = remembered as w0_2<Float>
        composer.E()
    } else {
        composer.K(1144218757)
        composer.E()
    }
    return animateValueAsState(targetValue, q2_2.floatConverter, spec, visibilityThreshold, label, composer, (changed shl 3) and 0xe000, 0)
}

/**
 * Wires one target into an Animatable and returns either the override state's value or
 * animatable.c. The returned object comes from state the composer hands back, not from a new
 * object on each call.
 */
fun <T, V> animateValueAsState(
    targetValue: T,
    typeConverter: TwoWayConverter<T, V>,
    animationSpec: h<T>?,
    visibilityThreshold: T?,
    label: String,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
): e3_2<T> {
    var threshold = visibilityThreshold
    // With bit 8 set, the Animatable is built without a threshold and the spring rewrite below is
    // skipped. a() passes 8, so Dp animations lose their threshold here, while b() passes 0 and
    // keeps 0.01.
    if ((defaults and 8) != 0) {
        threshold = null
    }
    // The override state is created holding null, and only when v() returns Composer.Empty.
    var overrideValue = composer.v()
    val empty = androidx.compose.runtime.Composer.Empty
    if (overrideValue === empty) {
        overrideValue = androidx.compose.runtime.t_2.f<e3_2<T>?>(null)
        composer.p(overrideValue)
    }
    // A non-null value here is returned instead of the animated state.
    val overrideState: e3_2<e3_2<T>?> = overrideValue as androidx.compose.runtime.MutableState<e3_2<T>?>
    var animatableValue = composer.v()
    if (animatableValue === empty) {
        // The constructor runs only in the Empty case, so later target values do not rebuild the
        // Animatable. They reach it through the channel instead.
        animatableValue = Animatable(targetValue, typeConverter, threshold)
        composer.p(animatableValue)
    }
    val animatable = animatableValue as Animatable<T, V>
    val listenerState = androidx.compose.runtime.t_2.i<((T) -> Unit)?>(null, composer)
    var spec = animationSpec
    // A spring spec takes over the visibility threshold when it differs.
    if (threshold != null && spec is w0_2<*>) {
        // This check uses equals, not identity. If spec.c is anything other than the threshold,
        // for example when b() passes 0.01, a new w0_2 keeps spec.a and spec.b and takes the
        // threshold, and the spec object passed in is left unchanged.
        if (spec.c != threshold) {
            spec = w0_2(spec.a, spec.b, threshold)
        }
    }
    val specState = androidx.compose.runtime.t_2.i(spec, composer)
    var channelValue = composer.v()
    if (channelValue === empty) {
        channelValue = kotlinx.coroutines.channels.e_2.a<T>(-1, 6, null)
        composer.p(channelValue)
    }
    val channel = channelValue as kotlinx.coroutines.channels.b_2<T>
    // The non-short-circuit `or` makes both x calls run on every pass. With ||, the second call
    // would be skipped whenever the first returned true.
    val sendChanged = composer.x(channel) or composer.x(targetValue)
    var sendValue = composer.v()
    if (sendChanged || sendValue === empty) {
        // The lambda captures the target from this call, so a new lambda is built whenever the
        // target or channel check reports a change.
        sendValue = c_2(0, channel, targetValue)
        composer.p(sendValue)
    }
    val sendTarget = sendValue as () -> Unit
    androidx.compose.runtime.l0_2.a
    composer.M(sendTarget)
    // All four checks run on every pass, as above. A new launch block is built when any of them
    // reports true.
    val launchChanged = composer.x(channel) or composer.x(animatable) or composer.J(specState) or composer.J(listenerState)
    var launchValue = composer.v()
    if (launchChanged || launchValue === empty) {
        val block = `AnimateAsStateKt$animateValueAsState$3$1`(channel, animatable, specState, listenerState, null)
        composer.p(block)
        launchValue = block
    }
    androidx.compose.runtime.l0_2.d(composer, launchValue as (Any?, Any?) -> Any?, channel)
    val overridden = overrideState.value
    return overridden ?: animatable.c
}
