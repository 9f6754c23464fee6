/*
 * Carries one queued job for a VANSystem: run() maps action 0 to file-handler setup, 1 to a batch
 * send, 2 to close and any other code to trimming sent events.
 */
package com.velnedex.vanEvents;

public final class VANSystemTask implements Runnable {


    public final int action;
    public final VANSystem owner;

    public VANSystemTask(VANSystem owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action){
            case 0:
                VANSystem.runInitFileHandler(owner);
                break;
            case 1:
                VANSystem.runSendEventsBatch(owner);
                break;
            case 2:
                VANSystem.runClose(owner);
                break;
            default:
                VANSystem.runDeleteSentEvents(owner);

        }

    }
}
