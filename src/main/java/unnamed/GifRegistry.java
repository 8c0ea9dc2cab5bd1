package unnamed;

import java.util.ArrayList;

/**
 * The GIF files that My GIFs lists, and the line that goes with every share.
 */
public final class GifRegistry {
	public static ArrayList<String> gifPaths = new ArrayList<>();

	public static String shareText = "Look at the GIF I made!";
}
