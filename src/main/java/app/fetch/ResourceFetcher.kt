/*
 * Loads an image from an Android resource URI whose authority names the package and whose first
 * path segment is the numeric resource id. fetch reads the resource's file name to pick a MIME
 * type. XML resources are loaded as drawables, and vectors are rasterized to a bitmap at the
 * requested size. Every other resource is streamed raw, with its package, id and density attached
 * as metadata.
 */
package app.fetch

import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import coil3.ImageLoader
import coil3.decode.DataSource
import coil3.size.Precision
import coil3.util.isVector
import decode.ResourceMetadata
import decode.fetchSource
import image.Uri
import image.asImage
import image.pathSegments
import okio.buffer
import okio.source
import okhttp3.Interceptor.Chain
import request.size
import util.BitmapDecoder
import util.DrawableLoader
import util.MimeTypes

class ResourceFetcher(
    private val uri: Uri,
    private val options: Chain
) : Fetcher {

    class ResourceFetcherFactory : Fetcher.Factory<Uri> {

        private fun isAndroidResourceUri(uri: Uri): Boolean = uri.scheme() == "android.resource"

        override fun create(
            data: Uri,
            options: Chain,
            imageLoader: ImageLoader
        ): Fetcher? {
            if (!isAndroidResourceUri(data)) return null
            return ResourceFetcher(data, options)
        }
    }

    private fun invalidUri(uri: Uri): Nothing {
        error("Invalid android.resource URI: $uri")
    }

    override suspend fun fetch(): FetchResult {
        // A blank or missing authority, a missing first segment and a non-numeric segment each end
        // in invalidUri's IllegalStateException.
        val resPackage = uri.authority()
            ?.ifBlank { null }
            ?: invalidUri(uri)

        val resPath = uri.pathSegments().firstOrNull()
            ?: invalidUri(uri)

        val id = resPath.toIntOrNull() ?: invalidUri(uri)

        val context = options.context
        // The app's own resources are used directly. Any other package's resources come from the
        // package manager, which throws if that package is not installed.
        val resources = if (resPackage == context.packageName) {
            context.resources
        } else {
            val packageManager = context.packageManager
            packageManager.getResourcesForApplication(resPackage)
        }

        val value = TypedValue()
        // Resolving references leaves the path of the final resource file in value.string. The
        // text from its last '/' onward drives the MIME lookup below.
        resources.getValue(id, value, /* resolveRefs = */ true)

        val mimeType = MimeTypes.getMimeTypeFromExtension(
            value.string.substring(value.string.lastIndexOf('/'), value.string.length).toString()
        )

        return if (mimeType == "text/xml") {
            val drawable = if (resPackage == context.packageName) {
                DrawableLoader.fromResourceId(context, id)
            } else {
                DrawableLoader.fromResources(context, resources, id)
            }
            val isVector = drawable.isVector

            ImageFetchResult(
                image = drawable.run {
                    // Vector drawables have no fixed pixel size, so they are drawn into a bitmap
                    // sized from the options and flagged as sampled. Other drawables pass through
                    // unchanged and unsampled.
                    if (isVector) {
                        BitmapDrawable(
                            context.resources,
                            BitmapDecoder.decode(
                                this,
                                size(options),
                                options.width,
                                options.height,
                                options.precision == Precision.INEXACT
                            )
                        )
                    } else this
                }.asImage(),
                isSampled = isVector,
                dataSource = DataSource.DISK
            )
        } else {
            val rawValue = TypedValue()
            // rawValue receives the density of the variant actually opened, and that density is
            // stored in the metadata below.
            val source = resources.openRawResource(id, rawValue).source().buffer()

            SourceFetchResult(
                source = fetchSource(
                    source = source,
                    fileSystem = options.fileSystem,
                    metadata = ResourceMetadata(
                        packageName = resPackage,
                        resourceId = id,
                        density = rawValue.density
                    )
                ),
                mimeType = mimeType,
                dataSource = DataSource.DISK
            )
        }
    }
}
