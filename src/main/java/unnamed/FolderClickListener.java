/*
 * Queries MediaStore for the tapped folder's images, refills ImagePickerFragment's shared static
 * lists, then tells the fragment's grid adapter to redraw.
 */
package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import com.erikagtierrez.multiple_media_picker.Gallery;

/**
 * A tap on a folder in the strip fills the grid with that folder's images, newest first.
 */
public class FolderClickListener implements ImagePickerFragment.OnItemClickListener {
    public final ImagePickerFragment fragment;

    public FolderClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Both lists are cleared first and then grown in step, so flag i always belongs to path i.
        ImagePickerFragment.selectedPaths.clear();
        ImagePickerFragment.selectedFlags.clear();
        // Matching is by the folder's display name alone, so images from every bucket with that
        // name are listed together.
        Cursor cursor = fragment.getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?",
                new String[]{fragment.imageNames.get(position)}, MediaStore.Images.Media.DATE_ADDED + " DESC");
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            ImagePickerFragment.selectedPaths.add(path);
            // Paths already in Gallery.pickedPaths start out flagged, so earlier picks stay
            // marked.
            ImagePickerFragment.selectedFlags.add(Gallery.pickedPaths.contains(path));
        }
        cursor.close();
        fragment.gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
