/*
 * Holds a feed ad's media URLs, optional logo, titles and listener.
 */
package app.alranor

data class AlraNorFeedConfig(
  val imageUrl: String,
  val videoUrl: String,
  val logoUrl: String?,
  val title: String?,
  val subTitle: String?,
  val listener: AdEventListener,
) {
  /**
   * An empty or whitespace-only videoUrl makes this false.
   */
  fun hasVideo(): Boolean = !videoUrl.isBlank()
}
