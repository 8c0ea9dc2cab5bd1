package jp.co.cyberagent.android.gpuimage.util;

/* Stand-in for GPUImage's rotation (the GPU renderer is not rebuilt; see GPUImage). */
public enum Rotation {
    NORMAL
}
