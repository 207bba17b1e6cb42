/*
 * Carries a labelled list of Program2 items as a Component, with its own hashCode and toString.
 */
package app.editorial.component

/**
 * Example: if programs, componentId and label each hash to 1, hashCode gives (1*31+1)*31+1 = 993.
 */
data class ComponentProgram(
    override val componentId: String,
    val label: String,
    val programs: ArrayList<Program2>
) : Component(componentId, label) {

    // Hashes and prints programs first, then componentId and label.
    override fun hashCode(): Int =
        (programs.hashCode() * 31 + componentId.hashCode()) * 31 + label.hashCode()

    override fun toString(): String =
        "ComponentProgram(programs=$programs, componentId=$componentId, label=$label)"
}
