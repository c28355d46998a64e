/*
 * Carries an already decoded image, whether it was sampled, and its data source.
 */
package app.fetch

import coil3.decode.DataSource
import image.Image

data class ImageFetchResult(
    val image: Image,
    val isSampled: Boolean,
    val dataSource: DataSource,
) : FetchResult
