/*
 * Reads an image from a local file: the factory accepts only URIs that isFileUri approves, and
 * fetch turns the URI's file path into an okio path and returns a disk-sourced result whose MIME
 * type comes from the file's extension.
 */
package app.fetch

import coil3.ImageLoader
import coil3.decode.DataSource
import decode.source
import image.Uri
import image.filePath
import okio.Path.Companion.toPath
import okhttp3.Interceptor.Chain
import util.MimeTypes
import util.fileExtension
import util.isFileUri

class FileFetcher(
    private val data: Uri,
    private val options: Chain,
) : Fetcher {

    class FileFetcherFactory : Fetcher.Factory<Uri> {

        override fun create(
            data: Uri,
            options: Chain,
            imageLoader: ImageLoader
        ): Fetcher? {
            if (!isFileUri(data)) return null
            return FileFetcher(data, options)
        }
    }

    override suspend fun fetch(): FetchResult {
        // A URI that yields no file path fails here with an IllegalStateException carrying the
        // message "filePath == null".
        val path = checkNotNull(data.filePath()) { "filePath == null" }.
                    toPath()
        return SourceFetchResult(
            source = source(
                file = path,
                fileSystem = options.fileSystem
            ),
            mimeType = MimeTypes.getMimeType(fileExtension(path)),
            dataSource = DataSource.DISK
        )
    }
}
