/*
 * Turns layout changes of an activity's content view into a stream of keyboard states. Each
 * subscription adds a global layout listener that measures how much of the root view the visible
 * window frame leaves uncovered. The listener is removed on disposal, so the view no longer holds
 * the emitter.
 */
package com.beldelor.hellobelly.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Observes keyboard visibility.
 */
public class KeyboardManager {

  private final FragmentActivity activity;

  public KeyboardManager(FragmentActivity activity) {
    this.activity = activity;
  }

  public Observable<Integer> observeKeyboardVisibility() {
    final View contentView = this.activity.findViewById(android.R.id.content);

    return Observable.create(e -> registerLayoutListener(contentView, e));
  }

  private static void registerLayoutListener(final View contentView, ObservableEmitter<Integer> emitter) throws Exception {
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> emitKeyboardVisibility(contentView, emitter);

    contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    emitter.setCancellable(() -> contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener));
  }

  private static void emitKeyboardVisibility(View contentView, ObservableEmitter<Integer> emitter) {
    Rect r = new Rect();
    contentView.getWindowVisibleDisplayFrame(r);
    int screenHeight = contentView.getRootView().getHeight();

    int keypadHeight = screenHeight - r.bottom;

    // A gap larger than 15% of the root height counts as the keyboard. With a 2000 px root and a
    // visible bottom of 1300, the 700 px gap beats the 300 px threshold, so 0 is emitted.
    boolean keyboardVisible = keypadHeight > screenHeight * 0.15;

    // 0 while the keyboard is shown, 1 while it is hidden
    emitter.onNext(keyboardVisible ? 0 : 1);
  }

}
