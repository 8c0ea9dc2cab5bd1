package unnamed;

import android.view.View;

import com.erikagtierrez.multiple_media_picker.Gallery;

/**
 * A tap or a long press on an image in the grid selects it, or unselects it when it was picked.
 */
public class ImageLongPressListener implements ImagePickerFragment.OnItemClickListener {
    public final ImagePickerFragment fragment;

    public ImageLongPressListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        String path = ImagePickerFragment.selectedPaths.get(position);
        boolean picked = !Gallery.pickedPaths.remove(path);
        if (picked) {
            Gallery.pickedPaths.add(path);
        }
        ImagePickerFragment.selectedFlags.set(position, picked);
        fragment.gridAdapter.notifyItemChanged(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        onItemClick(view, position);
    }
}
