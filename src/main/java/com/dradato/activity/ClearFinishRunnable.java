/*
 * Waits one second off the UI thread, then sends message 2 to the activity's handler, which closes
 * the clear screen.
 */
package com.dradato.activity;

class ClearFinishRunnable implements Runnable {
    final ClearHandler handler;

    ClearFinishRunnable(final ClearHandler handler){
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        try{
            Thread.sleep(1000);
            handler.activity.handler.sendMessage(handler.activity.handler.obtainMessage(2));
        }catch(InterruptedException e){
            e.printStackTrace();
        }
    }
}
