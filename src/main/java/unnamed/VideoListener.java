package unnamed;

/**
 * Marks the screen that hosts the trimmer's video.
 */
public interface VideoListener {
}
