package unnamed;

/**
 * Queued after a read-back: puts the filter back on the preview's renderer.
 */
public class GpuDeleteRunnable implements Runnable {
    public final GpuRenderer renderer;
    public final FilterBase filter;

    public GpuDeleteRunnable(GpuRenderer renderer, FilterBase filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        renderer.setFilter(filter);
    }
}
