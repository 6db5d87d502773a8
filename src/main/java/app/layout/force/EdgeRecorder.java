package app.layout.force;

/**
 * Passes the two coordinate triples of each reported crossing on to the
 * tracker of the owning layout.
 * 
 */
class EdgeRecorder implements CrossingListener {
    private final OrganicLayouter owner;

    /**
     * Gets an instance of the listener for the given crossing layout.
     *
     * @param owner
     *            context object
     */
    EdgeRecorder(OrganicLayouter owner) {
        this.owner = owner;
    }

    /**
     * Two separate records under the same item key: the start triple first, then the end triple.
     */
    public void onCrossing(Crossing crossing) {
        CrossingTracker.trackerFor(owner.getState()).recordStart(
                crossing.getItem().getKey(),
                crossing.getX1(),
                crossing.getY1(),
                crossing.getZ1());
        CrossingTracker.trackerFor(owner.getState()).recordEnd(
                crossing.getItem().getKey(),
                crossing.getX2(),
                crossing.getY2(),
                crossing.getZ2());
    }
}
