// Stand-in for the iFlytek ad SDK (com.shu.priory) under the name its splash adapter imports: what a download ad asks
// the user to confirm.
package com.lanmelor;

public class DownloadConfirmInfo {
}
