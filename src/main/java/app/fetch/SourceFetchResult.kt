/*
 * Pairs a FetchSource with its MIME type, if known, and Coil's DataSource.
 */
package app.fetch

import coil3.decode.DataSource
import source.FetchSource

data class SourceFetchResult(
    val source: FetchSource,
    val mimeType: String?,
    val dataSource: DataSource,
) : FetchResult
