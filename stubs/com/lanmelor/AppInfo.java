// Stand-in for the iFlytek ad SDK (com.shu.priory) under the name its splash adapter imports: the app a download ad
// offers.
package com.lanmelor;

public class AppInfo {
}
