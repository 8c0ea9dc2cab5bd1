package obbemex.gif.maker;

import com.erikagtierrez.multiple_media_picker.Gallery;

import unnamed.ImagePickerFragment;

/**
 * Empties the session state that the screens keep in static fields: the picked paths, the pick
 * lists, the placed stickers and the current sticker.
 */
public final class SessionCleaner {

    public static void clear() {
        Start_Activity.selectedPaths.clear();
        if (Gif_Making_Activity.imagePaths != null) {
            Gif_Making_Activity.imagePaths.clear();
        }
        if (Video_Trim.videoPaths != null) {
            Video_Trim.videoPaths.clear();
        }
        Gif_Making_Activity.stickerViews.clear();
        Gif_Making_Activity.currentSticker = null;
        Gif_Making_Activity.stickerBitmap = null;
        Gallery.pickedPaths.clear();
        ImagePickerFragment.selectedPaths.clear();
        ImagePickerFragment.selectedFlags.clear();
        ImagePickerFragment.selectedUris.clear();
        ImagePickerFragment.pendingFlags.clear();
    }

    public static void cleanSession() {
        clear();
    }
}
