/*
 * Shows a swipeable, full-screen viewer over a fixed list of bundled photos. Each photo's file
 * name, title and caption come from three parallel string-array resources. From here the user can
 * toggle captions, share the current photo or set it as wallpaper. The pager adapter builds one
 * viewer fragment per index and keeps weak references to the fragments it has handed out, so a
 * caption toggle can reach pages that already exist. A wallpaper request first checks the storage
 * permission. It then copies the asset into the public Pictures folder, registers it with the
 * media store and offers a "set as" chooser, falling back to the system picker or a direct
 * WallpaperManager write. Caption visibility survives recreation through the saved-state bundle
 * under the "CaptionState" key.
 */
package com.mivorio.dev666270.app669453;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery103773_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

    /**
     * Shared by every instance of this activity; only isAdsEnabled reads it.
     */
    private static ActivityHelper activityHelper = new ActivityHelper();
	int pendingIndex = -1;
	/**
	 * When true, onCreate jumps to the page given by the "index_position" intent extra.
	 */
	private boolean restorePosition = true;
	/**
	 * Read once when the activity is constructed; it gates the wallpaper menu entries and the
	 * whole body of applyWallpaper.
	 */
	private boolean wallpaperEnabled = !(AdConfig.isWallpaperDisabled());
	private boolean shareEnabled = true;
	private boolean captionsDefault = true;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	private PhotoViewPagerController pagerController = null;
	/**
	 * Set to true just before a direct WallpaperManager write and cleared on failure or by
	 * WallpaperReceiver, so the success toast appears only for wallpapers set by this activity's
	 * own writes.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Overwritten in onCreate from the saved state or from captionsDefault; new fragments copy
	 * this value in getItem.
	 */
	private boolean captionsVisible = captionsDefault;
	private ImageLoader imageLoader = null;

    /**
     * Supplies one PhotoViewerFragment per entry of the photo file array and records each fragment
     * it hands out in fragmentCache, keyed by page index.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        // Important not to create a hard reference to the fragments!
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count is the length of the file array, so the title and caption arrays need
            // at least as many entries, because getItem indexes all three with the same position.
            return getResources().getStringArray(R.array.Gallery103773_photo_files).length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment ret = null;
            Resources res = getResources();
            if (res != null) {
                String[] files = res.getStringArray(R.array.Gallery103773_photo_files);
                String[] titles = res.getStringArray(R.array.Gallery103773_photo_titles);
                String[] captions = res.getStringArray(R.array.Gallery103773_photo_captions);
                if (files != null && titles != null && captions != null) {
                    // The asset path prefix matches the one in getPhotoPath, so the shown image
                    // and the one shared or set as wallpaper are the same file. Each new fragment
                    // starts with the current captionsVisible value.
                    ret = PhotoViewerFragment.newInstance("Gallery103773/gallery_669453_666270_103773/" + files[position], titles[position], captions[position], captionsVisible, imageLoader);
                }
            }
            return ret;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Super returns the fragment the manager already holds for this position, or calls
            // getItem to build one.
            Object ret = super.instantiateItem(container, position);
            if (ret != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) ret;
                WeakReference<Fragment> refFragment = fragmentCache.get(position);
                if (refFragment != null) {
                    // The old reference is cleared and replaced, so the cache entry always points
                    // at the fragment most recently returned for this position.
                    refFragment.clear();
                }
                fragmentCache.put(position, new WeakReference<Fragment>(fragment));
            }
            return ret;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The map entry is kept but its referent is cleared, which the caption loop in
            // onOptionsItemSelected treats the same as no entry.
            WeakReference<Fragment> refFragment = fragmentCache.get(position);
            if (refFragment != null) {
                refFragment.clear();
            }
        }
    }

    PhotoPagerAdapter pagerAdapter;
	PhotoViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        if (savedInstanceState != null) {
            // Restore value of members from saved state
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
           // A fresh start, with no saved bundle, uses the default visibility.
           captionsVisible = captionsDefault;
        }
        // One loader is shared by every fragment the adapter creates.
        imageLoader = ImageLoader.getInstance(Gallery103773_Content.this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_WALLPAPER_CHANGED);

        // Stays registered for the activity's whole lifetime; onDestroy unregisters it.
        registerReceiver(wallpaperReceiver, intentFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = findViewById(R.id.pager);
		// Converts 20 dp to pixels for the gap between pages, e.g. 40 px at a display density of
		// 2.0.
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
		pager.setPageMargin(margin);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		// -1 means the extra is absent; in that case the pager stays on page 0. Passing false
		// jumps without a scroll animation.
		if (restorePosition) {
			int index = -1;
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				index = extras.getInt("index_position", -1);
			}
			if (index != -1) {
				pager.setCurrentItem(index, false);
			}
			
		}
        AdBannerLoader.load(this, findViewById(R.id.contentAdLayout));
    }

	private Uri exportToGallery(int index, boolean newWallpaper) {
        String assetPath = getPhotoPath(index);
		File outFile = null;
        if (assetPath != "") {
			Uri uri = Uri.parse(assetPath);
			if (uri != null) {
				String assetName = uri.getLastPathSegment();
				// The extension starts at the last dot, e.g. "beach.view.png" gives ".png".
				String filePart = assetName.substring(assetName.lastIndexOf("."));
				String appSafeName = "";
				// Wallpaper exports are always named "wallpaper" plus the extension. Repeated
				// exports therefore become wallpaper.png, wallpaper1.png and so on, through
				// buildUniqueFileUrl.
				if (newWallpaper) {
					if (assetName == null || "".equals(assetName)) {
						appSafeName = "wallpaper";
						filePart = ".jpg";
					}
					else {
						appSafeName = "wallpaper";
						filePart = assetName.substring(assetName.lastIndexOf("."));
					}
				}
				else {
					if (assetName == null || "".equals(assetName)) {
						appSafeName = "image";
						filePart = ".jpg";
					}
					else {
						appSafeName = assetName;
					}
				}
				File destinationDir;
				// From Froyo on, the public Pictures directory comes from the platform API; older
				// devices build the same path by hand under external storage.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					destinationDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sofia Wallpaper");
				}
				else {
					destinationDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Sofia Wallpaper");
				}
				// The folder is created on the first export only.
				if (!destinationDir.exists()) {
					destinationDir.mkdirs();
				}
				String baseUrl = destinationDir.getAbsolutePath();
				String outFileUrl = null;
				if (baseUrl != null) {
					outFileUrl = buildUniqueFileUrl(baseUrl, appSafeName, filePart);
				}
				Uri ret = null;
				if (outFileUrl != null) {
					ret = Uri.parse(outFileUrl);
					if (ret != null) {
						outFile = new File(ret.getPath());
					}
				}
				if (outFile != null) {
					try {
						// openFd works only for assets stored uncompressed in the package;
						// otherwise it throws an IOException, which falls into the catch below.
						AssetFileDescriptor assetFile = getResources().getAssets().openFd(assetPath);
						copyAssetToFile(assetFile, outFile);
						// The scan makes the file visible to gallery apps and lets the media-store
						// lookup in applyWallpaper find it.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, ret));
					} catch (IOException e) {
						e.printStackTrace();
						// A partial copy is removed, so no missing or broken file is offered.
						outFile.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
				return ret;
			}

		}
		return null;
	}

	private static String buildUniqueFileUrl(String baseUrl, String prefix, String extension) {
		String extraName = "";
		int counter = 0;
		String fileName = prefix + extraName + extension;
		File file = new File(baseUrl, fileName);
		while (file.exists()) {
			counter++;
			extraName = String.valueOf(counter);
			fileName = prefix + extraName + extension;
			file = new File(baseUrl, fileName);
		}
		return "file://" + baseUrl + File.separator + fileName;
	}

	/**
	 * Streams the asset into outFile in 8 KB chunks and closes both streams in finally. An
	 * IOException is rethrown, so exportToGallery can delete the partial file.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFile, File outFile) throws IOException {
		BufferedInputStream inputStream = null;
		BufferedOutputStream outputStream = null;
		try {
			byte[] buffer = new byte[8192];
			inputStream = new BufferedInputStream(assetFile.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(outFile));
			int read;
			// read returns -1 at end of stream; only the bytes actually read are written, so the
			// last short chunk is not padded with stale buffer data.
			while ((read = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperEnabled) {
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}

	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean ret = false;
		// Acts on the page currently shown in the pager, not on the view the menu was opened for.
		int index = pager.getCurrentItem();
		if (index != -1) {
			switch (item.getGroupId()) {
				case 1: {
                    if (wallpaperEnabled) {
                        requestWallpaperPermission();
                    }
				}
				break;
				case 2:
					break;
				case 3:
                    if (shareEnabled) {
						Intent intent = createShareIntent(index);
						if (intent != null) {
							startActivity(intent);
						}
					}
					break;
				default:
					// Groups other than 1–3 go to super, and its result is returned as is.
					return super.onContextItemSelected(item);
			}
			ret = true;
		} else {
			ret = super.onContextItemSelected(item);
		}
		return ret;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the options menu from XML
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!captionsDefault) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
		if (shareEnabled) {
			MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (shareItem != null) {
					shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					shareItem.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
    public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean ret = true;

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.share:
                int index = pager.getCurrentItem();
                startActivity(createShareIntent(index));
                break;
            case R.id.captions:
                // The current page is updated with the highlight flag set, and pages already built
                // are updated silently. Pages not built yet pick up the new value from getItem.
                captionsVisible = !captionsVisible;
                int currentIndex = pager.getCurrentItem();
				refreshPhotoFragment(currentIndex, captionsVisible, true);
                for (int pageIndex = 0; pageIndex < pagerAdapter.getCount(); pageIndex++) {
                    Fragment fragment = null;
                    WeakReference<Fragment> weakRefFragment = pagerAdapter.fragmentCache.get(pageIndex);
                    if (weakRefFragment != null) {
                        fragment = weakRefFragment.get();
                    }
                    // The current page was already handled above; entries whose fragment has been
                    // collected or destroyed are skipped.
                    if (pageIndex != currentIndex && fragment != null) {
                        ((PhotoViewerFragment) fragment).setCaptionVisible(captionsVisible, false);
                    }
                }
                break;
            case R.id.set_as_wallpaper:
                requestWallpaperPermission();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

	/**
	 * Wraps an ACTION_SEND of the asset as a content Uri under the app's provider authority, with
	 * the asset path appended, in a chooser. Returns null when sharing is off or the index has no
	 * asset.
	 */
	private Intent createShareIntent(int index) {
		Intent intent = null;
		Intent sendIntent = null;
		if (shareEnabled) {
            if (shareEnabled) {
                sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("image/jpeg");
                String assetPath = getPhotoPath(index);
                if (assetPath != "") {
                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev666270.app669453.provider.FileAssetProvider/" + assetPath));
                } else {
                    sendIntent = null;
                }
            }
            if (sendIntent != null) {
                intent = Intent.createChooser(sendIntent, getString(R.string.share_using));
            }
        }
		return intent;
	}

    /**
     * Maps a page index to its asset path, or "" when the index is out of range or the file entry
     * is empty; callers test for "" before using the path.
     */
    private String getPhotoPath(int index) {
        String ret = "";
        String[] assets = getResources().getStringArray(R.array.Gallery103773_photo_files);
        if (index >= 0 && index < assets.length) {
            String asset = assets[index];
            if (asset != "") {
                ret = "Gallery103773/gallery_669453_666270_103773/" + asset;
            }
        }
        return ret;
    }

    @Override
    protected void onPause() {
		super.onPause();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// required method
		
	}

    /**
     * instantiateItem returns the existing fragment or builds one through getItem, so this call
     * also fills fragmentCache. The range check stops calls past the last page, e.g.
     * onPageScrolled on the last page passes count as pageNum + 1.
     */
    private void refreshPhotoFragment(int index, boolean captionVisibility, boolean highlightCaption) {
        if (index >= 0 && index < pagerAdapter.getCount()) {
            PhotoViewerFragment instantiated = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, index);
            if (instantiated != null) {
                instantiated.setCaptionVisible(captionVisibility, highlightCaption);
            }
        }
    }

	@Override
	public void onPageScrolled(int pageNum, float positionOffset, int positionOffsetPixels) {
        // While swiping, both the page on the left and the page coming in can be visible, so both
        // are given the current caption state.
        refreshPhotoFragment(pageNum, captionsVisible, false);
        refreshPhotoFragment(pageNum + 1, captionsVisible, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

    @Override
    protected boolean isNavigationEnabled() {
        return true;
    }

	@Override
	public void onPageSelected(int index) {
		// Drops the pager's reference to the fragment from the page being left.
		pager.currentFragment = null;
        refreshPhotoFragment(index, captionsVisible, false);
    }

    /**
     * Request code 2 must match the case in onRequestPermissionsResult. If the permission is
     * already granted, the wallpaper is applied at once. If a rationale is due, a dialog asks
     * first and requests the permission only on OK. Otherwise the permission is requested
     * directly. Cancel does nothing.
     */
    private void requestWallpaperPermission() {
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String title = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery103773_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                                break;
                            default:
                                break;
                        }
                    }
                };
                new AlertDialog.Builder(this).setMessage(title)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .create().show();
            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        } else {
            // Permission has already been granted
            applyWallpaper(pager.getCurrentItem());
        }
    }

    private int permissionRequestCode;

    /**
     * The grant applies the wallpaper to the page shown when the callback arrives, which may
     * differ from the page where it was requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    applyWallpaper(pager.getCurrentItem());
                }
                return;
            }

            // Other permission request results
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Exports the photo, finds its media-store row by file path, and offers an ACTION_ATTACH_DATA
     * chooser for that content Uri. When no activity can handle the chooser, it falls back to the
     * system wallpaper picker, or else writes the asset through WallpaperManager.
     */
    private void applyWallpaper(int index) {
        if (wallpaperEnabled) {
            // This branch is taken on Gingerbread or later, or whenever
            // WallpaperCompat.isChooserRequired() returns true; otherwise the asset is written
            // directly below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperCompat.isChooserRequired()) {
                if (wallpaperEnabled) {
                    String assetPath = getPhotoPath(index);
                    if (assetPath != "") {
                        Uri uri = exportToGallery(index, wallpaperEnabled);
                        File file = new File(uri.getPath());
                        final String path = file.getAbsolutePath();
                        Cursor cursor = getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.Media._ID},
                                MediaStore.Images.Media.DATA + "=? ",
                                new String[]{path}, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(
                                    cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            // A found row yields a content Uri such as EXTERNAL_CONTENT_URI/42 for
                            // _ID 42.
                            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (file.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, path);
                            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (uri != null && file.exists()) {
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(uri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            // NEW_TASK starts the chooser in its own task.
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(chooser);
                            } catch (ActivityNotFoundException e) {
                                if (WallpaperCompat.hasWallpaperPicker()) {
                                    WallpaperCompat.showWallpaperPicker(this);
                                } else {
                                    try {
                                        if (assetPath != "") {
                                            try {
                                                // The flag is set before the write so the
                                                // wallpaper-changed broadcast it triggers is
                                                // recognised by WallpaperReceiver.
                                                wallpaperPending = true;
                                                InputStream inputStream = getResources().getAssets().open(assetPath);
                                                WallpaperManager wm = WallpaperManager.getInstance(this);

                                                wm.setStream(inputStream);
                                                inputStream.close();
                                            } catch (IOException ex) {
                                                wallpaperPending = false;
                                                Toast.makeText(Gallery103773_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }

                                    } catch (NullPointerException npe) {
                                        // ignored
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Before Gingerbread, without a required chooser, the asset stream is written
                // straight to WallpaperManager.
                String assetPath = getPhotoPath(index);
                if (assetPath != "") {
                    try {
                        wallpaperPending = true;
                        InputStream inputStream = getResources().getAssets().open(assetPath);
                        WallpaperManager wm = WallpaperManager.getInstance(this);

                        wm.setStream(inputStream);
                        inputStream.close();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(Gallery103773_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
				}
			}
		}
	}

	/**
	 * Runs for ACTION_WALLPAPER_CHANGED broadcasts, shows the success toast only if this activity
	 * started a direct write, then clears the flag so later changes from elsewhere stay silent.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restore state members from saved instance
		if (savedInstanceState != null) {
			// Uses the same key and default as onCreate.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
        super.onRestoreInstanceState(savedInstanceState);

	}

	@Override
    protected void onStart() {
        super.onStart();
    }
	
	@Override
    protected void onStop() {
        super.onStop();
    }

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		// Save the caption visibility
		if (savedInstanceState != null) {
			// Read back in onCreate and onRestoreInstanceState.
			savedInstanceState.putBoolean("CaptionState", captionsVisible);
		}

	}

    @Override
    protected boolean isAdsEnabled() {
        // Asks the shared helper with the fixed key "none".
        return activityHelper.isEnabled(this, "none");
    }

    @Override
    protected void setContentLayout() {
        // The layout must contain R.id.pager and R.id.contentAdLayout, which onCreate looks up.
        setContentView(R.layout.photo_main);
    }

    @Override
	public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
}
