/*
 * Renders an image of the source's bounds, padded on every side, and wraps it in a TileImage when
 * the task starts. The image is attached to the main listener and, if present, to the overlay
 * listener, then detached in reverse order on stop, when the image is also dropped. The tile image
 * exists only between onStart and onStop.
 */
package app.routing;

import java.awt.Rectangle;

/**
 * Task that renders a tile image for the bounds of its source.
 */
public final class RenderTask extends BaseTask {

    private final BoundedSource source;
    private final TileListener listener;
    private final boolean antialias;
    private final TileListener overlayListener;
    private final RenderOptions options;

    /**
     * Null before onStart and after onStop.
     */
    private TileImage tileImage;

    public RenderTask(BoundedSource source, TileListener listener, boolean antialias,
            TaskScheduler scheduler, long interruptSignal, TileListener overlayListener,
            RenderOptions options) {
        super(scheduler, interruptSignal);

        this.source = source;
        this.listener = listener;
        this.antialias = antialias;
        this.overlayListener = overlayListener;
        this.options = options;
    }

    public void onStart() {
        Rectangle bounds = new Rectangle(source.getBounds());
        // Pads by 10 on each side, so width and height each grow by 20.
        bounds.grow(10, 10);

        // A quarter of the larger padded side, capped at 16: a 100x40 box gives max(25, 10) = 25,
        // so 16; a 20x12 box gives max(5, 3) = 5.
        int subtileDivider = Math.min(16, Math.max((int) Math.rint(bounds.getWidth() / 4),
                (int) Math.rint(bounds.getHeight() / 4)));
        tileImage = TileImage.create(TileRenderer.render(source, bounds, options), bounds, subtileDivider, antialias);

        listener.onAttach(tileImage);

        if (overlayListener != null) {
            overlayListener.onAttach(tileImage);
        }

        // Runs after both listeners hold the image.
        super.onStart();
    }

    public void setScale(double scale) {
        // The image is null outside the start/stop window, so this call needs the task to be
        // running.
        tileImage.setScale(scale);
    }

    public void onStop() {
        // The overlay is detached before the main listener, the reverse of the attach order.
        if (overlayListener != null) {
            overlayListener.onDetach(tileImage);
        }

        listener.onDetach(tileImage);
        tileImage = null;
        super.onStop();
    }
}
