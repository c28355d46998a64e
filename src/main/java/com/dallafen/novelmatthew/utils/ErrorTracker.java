/*
 * Each call builds a new TrackPresenter and sends one error report containing the user id, the
 * enum's code and message, and the device brand, model and OS release.
 */
package com.dallafen.novelmatthew.utils;

import android.content.Context;
import android.os.Build;

import com.dallafen.novelmatthew.mvp.model.entity.enums.ErrorCodeEnum;
import com.dallafen.novelmatthew.mvp.presenter.TrackPresenter;

import app.util.ModelFactory;

/** Reports error codes with device info to the tracker */
public abstract class ErrorTracker {
  /**
   * extraInfo must be non-null. An empty string sends the bare message; otherwise the text is
   * appended after a newline with an "Extra Info:" label.
   */
  public static void trackError(
      Context context, ErrorCodeEnum errorCode, String extraInfo) {
    TrackPresenter presenter = new TrackPresenter(ModelFactory.create(context));
    presenter.reportError(AppUtils.getUserId(), errorCode.getErrorCode(),
            extraInfo.isEmpty() ? errorCode.getErrorMessage()
            : errorCode.getErrorMessage() + "\nExtra Info: " + extraInfo,
        Build.BRAND, Build.MODEL,  Build.VERSION.RELEASE);
  }
}
