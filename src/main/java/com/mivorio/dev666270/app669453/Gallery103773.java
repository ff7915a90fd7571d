/*
 * Shows the app's bundled image assets as a grid or list of square thumbnails, opens a detail
 * screen on tap, and offers a long-press menu to set an image as wallpaper or share it. onCreate
 * sizes the thumbnails from the display and attaches PhotoAdapter, whose view holders handle taps
 * and build the context menu. A menu choice comes back to onContextItemSelected, which for
 * wallpaper checks the write-storage permission, stores the adapter position in pendingItemId and
 * continues in setAsWallpaper, either at once or from onRequestPermissionsResult. setAsWallpaper
 * raises wallpaperSetPending before setting the wallpaper directly, and WallpaperReceiver lowers
 * it and shows a success toast.
 */
package com.mivorio.dev666270.app669453;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gallery103773 displays a grid of image thumbnails.  When the user selects an image it will 
 * launch Gallery103773_Content.
 */
public class Gallery103773 extends MivorioActivity {

    /**
     * Static, so every instance of this screen shares it; isAdsEnabled consults it.
     */
    private static ActivityHelper activityHelper = new ActivityHelper();

    PhotoAdapter adapter;

    /**
     * -1 means the index has not been looked up yet; onCreate resolves it through
     * ActivityHelper.getActivityIndex when it still holds -1.
     */
    int activityIndex = -1;

    private int selectedIndex = -1;
    
    /**
     * Read from AdConfig once, when the instance is constructed. It gates the wallpaper menu
     * entry, the permission flow and setAsWallpaper.
     */
    private boolean wallpaperEnabled = !AdConfig.isWallpaperDisabled();

    /**
     * Gates both the share menu entry in onCreateContextMenu and the work inside shareImage.
     */
    private boolean shareEnabled = true;
    
    /**
     * Raised just before a direct WallpaperManager.setStream call and lowered on IOException or by
     * WallpaperReceiver. The chooser path never raises it, so a wallpaper set through another app
     * gets no toast from this screen.
     */
    private boolean wallpaperSetPending = false;

    /**
     * The same instance is registered in onCreate and unregistered in onDestroy; a different
     * instance would make unregisterReceiver throw IllegalArgumentException.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    
    @Override
    protected final boolean isNavigationEnabled() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final boolean isAdsEnabled() {
        return activityHelper.isEnabled(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }

   @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Group ids match the menu.add calls in onCreateContextMenu: 1 is wallpaper and 3 is share.
     * The item id carries the adapter position of the long-pressed cell. An id of -1
     * (RecyclerView.NO_POSITION) and any unknown group go to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean consumed = true;
        int itemId = item.getItemId();
        if (itemId != -1) {
            switch (item.getGroupId()) {
                case 1: {
                    if (this.wallpaperEnabled) {
                        // Stored in a field so that the rationale dialog's listener requests with
                        // the same code that onRequestPermissionsResult matches.
                        this.permissionRequestCode = WRITE_STORAGE_PERMISSION_CODE;
                        // Kept because the permission result arrives in a later callback that
                        // carries no menu item; that callback reads the position back from here.
                        pendingItemId = itemId;
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Show an explanation to the user *asynchronously* -- don't block
                                // this thread waiting for the user's response! After the user
                                // sees the explanation, try again to request the permission.

                                String message = getString(R.string.file_save_permission_request);
                                // One listener serves both buttons. Only the positive button
                                // requests the permission; cancel leaves pendingItemId set until
                                // the next selection overwrites it.
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery103773.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        permissionRequestCode);
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                // Cancel button clicked
                                                break;
                                        }
                                    }
                                };
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setMessage(message)
                                        .setPositiveButton(android.R.string.ok, listener)
                                        .setNegativeButton(android.R.string.cancel, listener);
                                builder.create().show();
                            } else {
                                // No explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        WRITE_STORAGE_PERMISSION_CODE);
                            }
                        } else {
                            // Permission has already been granted
                            setAsWallpaper(pendingItemId);
                        }
                    }
                    break;
                }
                // Group 2 is consumed with no action.
                case 2: {
                    break;
                }
                case 3: {
                    if (this.shareEnabled) {
                        // shareImage checks shareEnabled again itself.
                        this.shareImage(itemId);
                    }
                    break;
                }
                default: {
                    consumed = super.onContextItemSelected(item);
                }
            }
        } else {
            consumed = super.onContextItemSelected(item);
        }
        return consumed;
    }
    /**
     * Request code actually sent by the rationale dialog path; set to
     * WRITE_STORAGE_PERMISSION_CODE before each request.
     */
    int permissionRequestCode;

    /**
     * Adapter position awaiting the storage permission for a wallpaper request.
     */
    private int pendingItemId;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);
       
       // An index set before onCreate is kept; only the -1 sentinel triggers the lookup.
       if (activityIndex == -1) {
            activityIndex = ActivityHelper.getActivityIndex(this);
        }

        initLayout();

        // A layout without R.id.recycler skips all list setup and leaves adapter null, but the ad
        // banner still loads.
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display =
                    ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            // Starts from a third of the shorter side, then rounds the column count up and shrinks
            // the cells to fill the width. Example: on a 1000x720 display, min(333, 240) = 240,
            // then 1000/240 = 4, and 4 < 4.17 raises it to 5, giving 1000/5 = 200. On 1080x1920,
            // min(360, 640) = 360, which gives 3 columns exactly and leaves 360.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < (double)display.getWidth() / thumbnailSize) {
                columnCount++;
            }
            // Recomputed from the final column count so that columns times size matches the width,
            // less the remainder of the integer division.
            thumbnailSize = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);
            // layoutType 1 gives a grid with columnCount spans; 0 and any other value give a
            // single-column list.
            switch (layoutType) {
                case 0: {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
                case 1: {
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                }
                default: {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
            }
            recyclerView.setLayoutManager(layoutManager);
            // Created after thumbnailSize is final, because each PhotoViewHolder reads that field
            // when it is constructed.
            adapter = new PhotoAdapter(this);
            if (layoutType == 1) {
                // Spacing is added for the grid layout alone.
                recyclerView.addItemDecoration(new SpacingItemDecoration(this));
            }
            recyclerView.setAdapter(adapter);
        }
        AdBannerLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    /**
     * Matched in onRequestPermissionsResult; the rationale dialog uses permissionRequestCode,
     * which holds this same value.
     */
    private static final int WRITE_STORAGE_PERMISSION_CODE = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // A denial or cancellation drops the pending wallpaper request silently; the user must
            // long-press again.
            case WRITE_STORAGE_PERMISSION_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted
                    setAsWallpaper(pendingItemId);
                }
                return;
            }
            default: {
                // Invoke the superclass to handle it.
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
            }
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Joins the gallery asset folder and the name at index in the photo_files array. The path
     * stays "" when the name check fails, and callers compare against "" before using it. An index
     * outside the array throws ArrayIndexOutOfBoundsException. Positions come from the adapter,
     * which counts photo_index_files, so both arrays must list the photos in the same order.
     */
    private String getAssetPath(int index) {
        String path = "";
        String filenames[] = getResources().getStringArray(R.array.Gallery103773_photo_files);

        if (filenames[index] != "") {
            path = "Gallery103773/gallery_669453_666270_103773/" + filenames[index];
        }

        return path;
    }

    private int thumbnailSize = 0;

    private int columnCount = 0;

    // 0 = list, 1 = grid
    private int layoutType = 1;

    private static String uniqueFileUrl(String path, String filename, String fileExtension) {
        String currentFileName = filename + fileExtension;
        File file = new File(path, currentFileName);
        int counter = 0;

        while (file.exists()) {
            counter++;
            currentFileName = filename + Integer.toString(counter) + fileExtension;
            file = new File(path, currentFileName);
        }

        return "file://" + path + File.separator + currentFileName;
    }

    /**
     * Copies in 8 KB chunks through buffered streams. An IOException from the copy or from closing
     * is remembered and rethrown after the streams are closed, and a failure while closing
     * replaces an earlier copy failure.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File targetFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        IOException resultException = null;
        try {
            byte[] buffer = new byte[8192];

            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(targetFile));

            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            resultException = e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
                resultException = ioException;
            }
            // Rethrowing lets exportPhotoUri delete the partly written target file.
            if (resultException != null) throw (resultException);
        }
    }

    private Uri exportPhotoUri(int selectedIndex, boolean setWallpaper) {
        Uri result = null;
        File file = null;

        AssetManager assets = getResources().getAssets();

        String assetPath = getAssetPath(selectedIndex);
        if (assetPath != "") {
            Uri sourceUri = Uri.parse(assetPath);
            if (sourceUri != null) {
                String filename = sourceUri.getLastPathSegment();
                // Takes the text from the last dot, so "beach.png" gives ".png".
                String fileExtension = filename.substring(filename.lastIndexOf("."));

                // For wallpaper the base name becomes "wallpaper" and the asset's extension is
                // kept, so "beach.png" is saved as wallpaper.png, or wallpaper1.png if that name
                // is taken.
                if (setWallpaper) {
                    if (filename == null || "".equals(filename)) {
                        filename = "wallpaper";
                        fileExtension = ".jpg";
                    } else {
                        fileExtension = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";
                    }
                } else {
                    if (filename == null || "".equals(filename)) {
                        filename = "image";
                        fileExtension = ".jpg";
                    }
                }
                String path = null;
                File folder = null;

                // API 8 and later ask Environment for the public Pictures directory; older
                // releases build the same path from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    folder = new File(Environment
                            .getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES), File.separator + "Sofia Wallpaper");
                } else {
                    folder = new File(Environment.getExternalStorageDirectory()
                            + File.separator + "Pictures" + File.separator + "Sofia Wallpaper");
                }
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                path = folder.getAbsolutePath();

                if (path != null) {
                    path = uniqueFileUrl(path, filename, fileExtension);
                }
                if (path != null) {
                    result = Uri.parse(path);
                    if (result != null) {
                        file = new File(result.getPath());
                    }
                }

                if (file != null) {
                    try {
                        // openFd works only on assets stored uncompressed in the package;
                        // otherwise it throws an IOException, which reaches the catch below.
                        final AssetFileDescriptor assetFileDescriptor = assets.openFd(assetPath);
                        copyAssetToFile(assetFileDescriptor, file);
                        // Notify the system that there's a new photo
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is removed, so no missing or broken file is offered.
                        file.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        return result;
    }

    /**
     * Two paths exist. Below API 9, when WallpaperCompat says no chooser is required, the asset
     * stream goes straight into WallpaperManager. Otherwise the image is exported, given a
     * MediaStore content Uri and offered to other apps through an ATTACH_DATA chooser. If no
     * activity can take the chooser, the wallpaper picker is shown; when there is none, the
     * wallpaper is set directly.
     */
    private void setAsWallpaper(int photoIndex) {
        if (wallpaperEnabled) {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !WallpaperCompat.isChooserRequired()) {
                // Set the wallpaper directly from the asset stream.
                String assetPath = this.getAssetPath(photoIndex);
                if (assetPath != "") {
                    try {
                        // Raised before setStream so that the WALLPAPER_CHANGED broadcast, which
                        // may arrive as soon as the stream is applied, finds it set.
                        wallpaperSetPending = true;
                        InputStream inputStream = getResources().getAssets().open(assetPath);
                        WallpaperManager wpm = WallpaperManager.getInstance(this);
                        wpm.setStream(inputStream);
                        inputStream.close();
                    } catch (IOException e) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else if (wallpaperEnabled) {
                // Copy the image to external storage and let the user pick an app to set it with.
                String assetPath = this.getAssetPath(photoIndex);
                if (assetPath != "") {
                    // wallpaperEnabled is true on this branch, so the export is named "wallpaper".
                    Uri exportedPhotoUri = this.exportPhotoUri(photoIndex, wallpaperEnabled);

                    File file = new File(exportedPhotoUri.getPath());
                    String filePath = file.getAbsolutePath();
                    Uri imageUri = null;

                    ContentResolver cr = getContentResolver();
                    // ATTACH_DATA receivers get a content Uri, not a file path. An existing
                    // MediaStore row with this DATA path is reused; otherwise, if the file exists,
                    // a row is inserted for it.
                    Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media._ID},
                            MediaStore.Images.Media.DATA + "=? ",
                            new String[]{filePath}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else if (file.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, filePath);
                        imageUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    // Closed on both branches, including an empty result.
                    if (cursor != null) {
                        cursor.close();
                    }

                    // When neither lookup nor insert produced a Uri, nothing is launched and no
                    // message is shown.
                    if (imageUri != null) {
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(imageUri, "image/*");
                        // The MIME type is sent both through setDataAndType and as a "mimeType"
                        // extra.
                        intent.putExtra("mimeType", "image/*");

                        Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));

                        // NEW_TASK makes the chosen app start in its own task.
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(chooser);
                        } catch (ActivityNotFoundException e) {
                            // Reached when no activity can handle the chooser intent.
                            if (WallpaperCompat.hasWallpaperPicker()) {
                                WallpaperCompat.showWallpaperPicker(this);
                            } else {
                                // Fallback: set the wallpaper directly from the asset stream.
                                try {
                                    if (assetPath != "") {
                                        try {
                                            wallpaperSetPending = true;
                                            InputStream inputStream = getResources().getAssets().open(assetPath);
                                            WallpaperManager wpm = WallpaperManager.getInstance(this);
                                            wpm.setStream(inputStream);
                                            inputStream.close();
                                        } catch (IOException e2) {
                                            wallpaperSetPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException ex) {
                                    // do nothing.
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reacts to WALLPAPER_CHANGED only while wallpaperSetPending is raised and then lowers it, so
     * one direct set produces at most one success toast.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * Serves one cell per entry of the photo index files array. Thumbnails are loaded
     * asynchronously through the shared ImageLoader.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {
        private Context context;
        private final LayoutInflater inflater;

        private ImageLoader imageLoader = null;

        /**
         * Read once when the adapter is built; its length is the item count, and each entry names
         * a thumbnail asset at the same position as the full image in photo_files.
         */
        String photoFiles[] = getResources().getStringArray(R.array.Gallery103773_photo_index_files);

        public PhotoAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            // Taken from ImageLoader.getInstance rather than created, so this adapter uses the
            // loader's shared instance.
            imageLoader = ImageLoader.getInstance(context);
        }

        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                // With both actions disabled no listener is attached, so a long-press opens no
                // menu.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Square cells sized from thumbnailSize, which onCreate has finished computing
                    // before the adapter exists.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                Intent intent;
                // The adapter position becomes the "index_position" extra for the detail screen.
                int elementIndex = getAdapterPosition();

                Class<?> targetClass = null;
                try {
                    // Loaded by name; if the class cannot be found, the tap does nothing.
                    targetClass = Class.forName("com.mivorio.dev666270.app669453.Gallery103773_Content");
                    intent = new Intent(Gallery103773.this, targetClass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", elementIndex);
                    IntentLauncher.launch(Gallery103773.this, intent);
                } catch (ClassNotFoundException e) { }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
                // The position is stored as the item id so that onContextItemSelected knows which
                // photo was chosen.
                int index = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, index, 0, R.string.photo_context_menu_share);
                }
            }
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder != null) {
                PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
                if (viewHolder != null && viewHolder.thumbnail != null) {
                    // Uses the same folder prefix as getAssetPath, but the file name comes from
                    // the index files array.
                    String resourceName = "Gallery103773/gallery_669453_666270_103773/" + photoFiles[position];

                    ImageViewTagCallback tagCallback = new ImageViewTagCallback(viewHolder.thumbnail, resourceName);
                    // The tag records which resource the view now expects, and it is set before
                    // loadBitmap runs. When loadBitmap returns a drawable at once, it is shown and
                    // the tag cleared; otherwise the tag stays and tagCallback, built for this
                    // view and name, is passed the later result.
                    viewHolder.thumbnail.setTag(resourceName);
                    BitmapDrawable drawable = imageLoader.loadBitmap(resourceName, tagCallback);
                    if (drawable != null) {
                        viewHolder.thumbnail.setImageDrawable(drawable);
                        viewHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout parameters but not attached; RecyclerView
            // attaches the view itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(v);
        }
    }

    /**
     * Builds an ACTION_SEND intent of type image/jpeg whose stream is a content Uri, formed from
     * the app's file asset provider authority followed by the asset path, and wraps it in a
     * chooser. When sharing is disabled or the asset path is "", intent stays null and nothing
     * starts.
     */
    private void shareImage(int imageIndex) {
        Intent intent = null;

        if (shareEnabled) {
            String assetPath = this.getAssetPath(imageIndex);

            if (assetPath != "") {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev666270.app669453.provider.FileAssetProvider/"+assetPath));
                intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

}
