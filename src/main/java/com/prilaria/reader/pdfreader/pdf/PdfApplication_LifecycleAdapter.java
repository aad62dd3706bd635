/*
 * Forwards lifecycle events to PdfApplication, calling onMoveToForeground on ON_START and ignoring
 * the onAny pass. When a logger is passed, the call goes ahead only if logger.a returns true for
 * that method name and call type 1.
 */
package com.prilaria.reader.pdfreader.pdf;

import androidx.appcompat.app.t_2;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class PdfApplication_LifecycleAdapter implements GeneratedAdapter {
  public final PdfApplication mReceiver;

  public PdfApplication_LifecycleAdapter(PdfApplication receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      t_2 logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.a("onMoveToForeground", 1)) {
        mReceiver.onMoveToForeground();
      }
    }
  }
}
