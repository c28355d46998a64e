/*
 * Holds a NativeAdContainer as the layout root and returns it through the ViewBinding getRoot
 * contract.
 */
package com.dallafen.novelmatthew.databinding;

import androidx.viewbinding.ViewBinding;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class GdtNativeXiaotuItemviewBinding implements ViewBinding {
  private NativeAdContainer rootView;

  @Override
  public NativeAdContainer getRoot() {
    return rootView;
  }
}
