package unnamed;

/**
 * Marks a screen that follows the progress of a GIF being made.
 */
public interface ProgressListener {
}
