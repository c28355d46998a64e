/*
 * A single-method callback taking a View, an Object and an int, so a lambda can implement it.
 */
package animation2;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, Object obj, int i);
}
