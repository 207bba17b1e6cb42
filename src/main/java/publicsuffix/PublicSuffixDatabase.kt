/*
 * Points the suffix-list loader at the asset named PublicSuffixDatabase.list.
 */
package publicsuffix

class PublicSuffixDatabase : PublicSuffixSource() {
    override val listFileName: String = "PublicSuffixDatabase.list"
}
