/*
 * Holds a splash ad's media URLs, optional title and listener.
 */
package app.alranor

data class AlraNorSplashConfig(
  val imageUrl: String,
  val videoUrl: String,
  val title: String?,
  val listener: AdEventListener,
) {
  fun hasVideo(): Boolean = !videoUrl.isBlank()
}
