// Stand-in for the SmartShow library's recycle callback (no registry serves SmartShow), in the package the code names.
package recycle;

import android.app.Activity;

public interface RecycleCallback {
    void recycle(Activity activity);
}
