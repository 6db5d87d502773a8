/*
 * Runnable that executes the host's pending action when it reports ready and then clears it; an
 * action that is not yet ready is left for a later run.
 */
package app.routing;

class PendingActionRunner implements Runnable {

	private final ActionHost owner;

	PendingActionRunner(ActionHost host) {
		owner = host;
	}
	
	public void run() {
		if (ActionHost.pending(owner) != null && ActionHost.pending(owner).isReady()) {
			ActionHost.pending(owner).execute();
			ActionHost.setPending(owner, null);
		}
	}
}
