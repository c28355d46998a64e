/*
 * Holds a force ad's media URLs, title and listener; onRewardGet defaults to doing nothing and
 * showCloseDelay to 0.
 */
package app.alranor

data class AlraNorForceConfig(
  val imageUrl: String,
  val videoUrl: String,
  val title: String?,
  val listener: AdEventListener,
  val onRewardGet: () -> Unit = { },
  val showCloseDelay: Int = 0,
) {
  fun hasVideo(): Boolean = !videoUrl.isBlank()
}
