/*
 * Holds a banner ad's size, media URLs, optional text and listener.
 */
package app.alranor

data class AlraNorBannerConfig(
  val width: Float,
  val height: Float,
  val imageUrl: String,
  val videoUrl: String,
  val text: String?,
  val listener: AdEventListener,
) {
  /**
   * A videoUrl that is empty or only whitespace counts as no video.
   */
  fun hasVideo(): Boolean = !videoUrl.isBlank()
}
