package scan

/**
 * An item of the older scans list ([co.cytadex.library.presentation.state.ScansViewState]), held
 * by no file: written without members, as nothing reads any.
 */
class ScanItem
