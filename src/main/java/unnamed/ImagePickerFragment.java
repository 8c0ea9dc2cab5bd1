/*
 * Picks images from device storage. onCreate queries the MediaStore for all images, walks them
 * from newest to oldest and keeps one existing file per folder, giving parallel lists of folder
 * names and cover paths. onCreateView shows those folders in a horizontal strip and the static
 * selection lists in a three-column grid. Gestures on both lists pass through
 * RecyclerTouchListener, which forwards taps and long presses to FolderClickListener and
 * ImageLongPressListener.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.erikagtierrez.multiple_media_picker.Gallery;
import com.selnotix.gifmaker.photogifmaker.videogifmaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImagePickerFragment extends Fragment {

    // List To Store images path
    public List<String> imagePaths = new ArrayList<>();

    // List To Store image folder names
    public List<String> imageNames = new ArrayList<>();

    /**
     * Static, so every instance shares this selection and it outlives a recreated view; onCreate clears
     * it on each create.
     */
    public static List<String> selectedPaths = new ArrayList<>();

    /**
     * Passed to the grid adapter together with selectedPaths; unlike selectedPaths, onCreate does
     * not clear it.
     */
    public static List<Boolean> selectedFlags = new ArrayList<>();

    /**
     * Static like selectedPaths and cleared on each create.
     */
    public static ArrayList<String> selectedUris = new ArrayList<>();
    /**
     * Receives a copy of selectedFlags' entries each time onCreateView runs.
     */
    public static List<Boolean> pendingFlags = new ArrayList<>();
    /**
     * Per-instance snapshot of selectedPaths, refilled in onCreateView.
     */
    public List<String> selectedItems;
    public FolderAdapter horizontalAdapter;
    public GalleryAdapter gridAdapter;
    public RecyclerView horizontalRecycler;
    public RecyclerView gridRecycler;
    /**
     * Columns read by the query in onCreate: folder name at index 0, file path at index 1, and the
     * loop reads them by these indices.
     */
    public final String[] queryColumns;
    public final String[] displayColumns;

    public ImagePickerFragment() {
        selectedItems = new ArrayList<>();
        queryColumns = new String[]{MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        displayColumns = new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.Images.Media.DATA};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePaths.clear();
        selectedPaths.clear();
        imageNames.clear();
        // Also resets Gallery.pickedPaths and selectedUris, so no earlier pick carries into a new
        // fragment.
        Gallery.pickedPaths.clear();
        selectedUris.clear();

        ContentResolver contentResolver = getActivity().getContentResolver();

        // Query And Getting All images From Phone Storage
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, queryColumns, null, null, MediaStore.Images.Media.DATE_ADDED);

        // Sized to the row count, the most the lists can hold since each row adds at most one
        // entry.
        ArrayList<String> nameVector = new ArrayList<>(cursor.getCount());
        ArrayList<String> pathVector = new ArrayList<>(cursor.getCount());
        // Folder names already taken. The query sorts by DATE_ADDED ascending and the walk starts
        // at the last row, so the newest existing file claims its folder. Example: rows A/p1,
        // B/p2, A/p3 give names [A, B] and paths [p3, p2]; A/p1 is skipped.
        Set<String> processedNames = new HashSet<>();

        // Walks from the newest image and keeps one existing image per folder
        if (cursor.moveToLast()) {
            do {
                // An interrupt stops the walk and returns with both lists already emptied above,
                // so no folders are shown.
                if (Thread.interrupted()) {
                    cursor.close();
                    return;
                }

                String name = cursor.getString(cursor.getColumnIndex(queryColumns[0]));

                String path = cursor.getString(cursor.getColumnIndex(queryColumns[1]));

                File imgFile = new File(path);
                // Rows whose file no longer exists on disk are skipped and do not claim their
                // folder, so the next older file there can take it.
                if (imgFile.exists() && !processedNames.contains(name)) {
                    nameVector.add(name);
                    pathVector.add(path);

                    processedNames.add(name);
                }
            } while (cursor.moveToPrevious());
        }

        cursor.close();

        // Cleared again so the lists hold only this walk's results before the copies are added.
        imageNames.clear();
        imagePaths.clear();

        imageNames.addAll(nameVector);
        imagePaths.addAll(pathVector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);

        horizontalRecycler = view.findViewById(R.id.recycler_view);

        gridRecycler = view.findViewById(R.id.recycler_view1);


        // Gets the same list objects filled in onCreate, which stay aligned by index: position i
        // is folder imageNames[i] with cover imagePaths[i].
        horizontalAdapter = new FolderAdapter(imageNames,imagePaths,getActivity());

        horizontalRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        horizontalRecycler.setItemAnimator(new FadeItemAnimator());

        horizontalRecycler.setAdapter(horizontalAdapter);

        // Taps in the strip go to FolderClickListener; long presses in the grid go to
        // ImageLongPressListener.
        horizontalRecycler.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), horizontalRecycler, new FolderClickListener(this)));

        horizontalAdapter.notifyDataSetChanged();

        selectedItems.clear();

        selectedItems.addAll(selectedPaths);

        pendingFlags.addAll(selectedFlags);

        // Receives the static lists themselves rather than the copies made just above.
        gridAdapter = new GalleryAdapter(selectedPaths, selectedFlags,getActivity());

        gridRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // A zero change duration makes changed items update at once instead of cross-fading.
        gridRecycler.getItemAnimator().setChangeDuration(0);

        gridRecycler.setAdapter(gridAdapter);

        gridRecycler.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), gridRecycler, new ImageLongPressListener(this)));

        return view;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only asks the VM to collect; the runtime may ignore the request.
        System.gc();
    }

    /**
     * Positions passed here come from getChildAdapterPosition, so they can be
     * RecyclerView.NO_POSITION for a child being removed.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    // Click Listener
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        public GestureDetector gestureDetector;
        public OnItemClickListener clickListener;

        /**
         * Taps are reported from onInterceptTouchEvent, and long presses from the detector's
         * onLongPress.
         */
        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final OnItemClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {

                    // Returning true makes the detector's onTouchEvent report the completed tap,
                    // which onInterceptTouchEvent turns into onItemClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Finds the child under the press point at the moment the long press fires,
                    // which may differ from where the touch began.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of the short-circuit, the detector is fed only events over a child, so
            // touches that start on empty space never produce a tap or long press. With the
            // default listener, its result is true only on the tap-up accepted by onSingleTapUp,
            // so onItemClick fires once per tap.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false leaves every event to the RecyclerView, so scrolling still works and
            // onTouchEvent below is never called.
            return false;

        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
