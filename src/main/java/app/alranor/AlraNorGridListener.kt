package app.alranor

/**
 * Events of a self-rendered grid ad; each cell event gets the cell's row x and column y.
 */
interface AlraNorGridListener {
    fun onExposure(x: Int, y: Int)

    fun onClick(x: Int, y: Int)

    fun onDismiss(x: Int, y: Int)

    fun onAdClose()
}
