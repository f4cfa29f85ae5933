/*
 * Single-method callback; implementers put the work to run on completion in onDone.
 */
package com.dradato.ui;

public interface Callback {
    void onDone();
}
