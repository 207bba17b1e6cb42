/*
 * Declares an empty, stateless implementation of DownloadMarker with no members.
 */
package net.jalvatec.domain.download.usecase

import download.DownloadMarker

class DownloadUseCaseMarker() :
    DownloadMarker
