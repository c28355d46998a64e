/*
 * Restore callbacks for clipboard and SAF sources, each given an int, plus toDraraTor.
 */
package app.callback;

public interface BookRestoreListener {
    void restoreDataFromClipboard(int i);

    void restoreDataFromSAF(int i);

    void toDraraTor();
}
