/*
 * Receives move updates and a completion signal, and can schedule or cancel runnables.
 */
package com.velverex.app_base.widget.floatball;

import android.content.Context;

public interface ICarrier {

    void onMove(int x, int y, int dx, int dy);

    void onDone();

    boolean post(Runnable action);

    boolean removeCallbacks(Runnable action);

    Context getContext();
}
