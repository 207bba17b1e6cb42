/*
 * Lets this package name DownloadInformation.TYPE simply as TYPE.
 */
package net.jalvatec.domain.download.model

typealias TYPE = DownloadInformation.TYPE
