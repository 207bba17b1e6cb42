package net.jalvatec.features.myvideos.download

/**
 * A command of [DownloadViewModel]'s event flow, held by no file: written from that one reader,
 * without members, as nothing emits or reads one.
 */
sealed interface DownloadViewModelCommand
