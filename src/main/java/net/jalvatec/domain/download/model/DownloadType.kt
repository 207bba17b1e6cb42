package net.jalvatec.domain.download.model

/** What a download is of; its folder and player follow from it. */
enum class DownloadType { VOD, EPISODE, ARCHIVE, SHORTS }
