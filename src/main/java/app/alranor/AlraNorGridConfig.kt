package app.alranor

/**
 * imageUrls holds one list per row. Each listener callback gets the row and column of the cell.
 */
data class AlraNorGridConfig(
  val imageUrls: List<List<String>>,
  val listener: AlraNorGridListener,
)
