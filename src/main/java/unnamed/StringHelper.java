package unnamed;

/**
 * Builders for the paths and texts the screens put together.
 */
public final class StringHelper {

	public static StringBuilder buildPath(String base, String child) {
		return new StringBuilder(base).append(child);
	}

	public static StringBuilder newBuilder(String start) {
		return new StringBuilder(start);
	}
}
