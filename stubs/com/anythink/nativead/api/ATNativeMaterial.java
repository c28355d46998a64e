// Stand-in for the TopOn ad SDK (com.anythink): the material (texts, images) of a self-rendered native ad.
package com.anythink.nativead.api;

public interface ATNativeMaterial {
}
