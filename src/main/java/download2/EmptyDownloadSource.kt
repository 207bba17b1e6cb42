/*
 * Implements ProductDao in a public class that adds no members or state.
 */
package download2

class EmptyDownloadSource : ProductDao
