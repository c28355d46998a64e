package app.alranor

/**
 * Each listener callback gets the row and column of the tapped cell.
 */
data class AlraNorGridConfig(
  val imageUrls: List<String>,
  val listener: AlraNorGridListener,
)
