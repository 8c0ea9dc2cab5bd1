package unnamed;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Queued on the renderer before a read-back: wakes whoever waits on the filter.
 */
public class GpuRunnable implements Runnable {
    public final GPUImage gpuImage;

    public GpuRunnable(GPUImage gpuImage) {
        this.gpuImage = gpuImage;
    }

    @Override
    public void run() {
        gpuImage.filter.notifyFrame();
    }
}
