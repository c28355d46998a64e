/*
 * Reads an image stored as an entry inside a zip archive on disk. The factory accepts only URIs
 * whose scheme is exactly "jar:file". fetch splits the URI text at its first '!' into an archive
 * path and an entry path. It opens the archive as a zip file system on top of the options' file
 * system and returns the entry as a disk-sourced result typed by the entry's extension.
 */
package app.fetch

import coil3.ImageLoader
import coil3.decode.DataSource
import decode.source
import image.Uri
import okio.Path
import okio.Path.Companion.toPath
import okio.openZip
import okhttp3.Interceptor.Chain
import util.MimeTypes
import util.fileExtension

class JarFetcher(
    private val uri: Uri,
    private val options: Chain
) : Fetcher {

    class JarFetcherFactory : Fetcher.Factory<Uri> {

        private fun isJarUri(uri: Uri): Boolean = uri.scheme() == "jar:file"

        override fun create(
            data: Uri,
            options: Chain,
            imageLoader: ImageLoader
        ): Fetcher? {
            if (!isJarUri(data)) return null
            return JarFetcher(data, options)
        }

    }

    override suspend fun fetch(): FetchResult {

        val fullPath = uri.uriString() ?: ""

        // A null URI string becomes empty text, which has no '!' and so fails below. Example:
        // "a.zip!/img/x.png" splits at index 5 into archive a.zip and entry /img/x.png.
        fullPath.indexOf('!').let { splitIndex ->

            val fileSystemPath: Path
            val fileInJarPath: Path

            if (splitIndex == -1) {
                error("Invalid jar:file URI: $uri")
            } else {
                fileSystemPath = fullPath.substring(0, splitIndex).toPath()
                fileInJarPath = fullPath.substring(splitIndex + 1, fullPath.length).toPath()
            }

            return SourceFetchResult(
                source = source(
                    file = fileInJarPath,
                    fileSystem = options.fileSystem.openZip(
                        fileSystemPath
                    )
                ),
                mimeType = MimeTypes.getMimeType(fileExtension(fileInJarPath)),
                dataSource = DataSource.DISK
            )
        }
    }
}
