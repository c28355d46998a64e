// Stand-in for the TopOn ad SDK (com.anythink): extra view settings passed when a native ad is prepared.
package com.anythink.nativead.api;

public class ATNativePrepareExInfo {
}
