package com.mivorio.dev666270.app669453;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads photos from the assets, downsampled, off the main thread, and keeps them in a memory
 * cache shared by the whole app.
 */
public final class ImageLoader {

	/** Receives a loaded image on the main thread. */
	public interface Callback {
		void onImageLoaded(BitmapDrawable drawable);
	}

	private static ImageLoader instance = null;

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Sized in kilobytes, an eighth of the memory the VM may use.
	 */
	private final LruCache<String, BitmapDrawable> memoryCache =
			new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
				@Override
				protected int sizeOf(String key, BitmapDrawable drawable) {
					return drawable.getBitmap().getByteCount() / 1024;
				}
			};

	private ImageLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	/**
	 * Returns the cached image at once, or null after starting a load that reaches the callback
	 * when the image is ready. An asset that cannot be read gives no callback.
	 */
	public BitmapDrawable loadBitmap(final String assetPath, final Callback callback) {
		BitmapDrawable cached = memoryCache.get(assetPath);
		if (cached != null) {
			return cached;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream stream = context.getAssets().open(assetPath);
					try {
						bitmap = BitmapSampler.decodeSampledBitmap(stream);
					} finally {
						stream.close();
					}
				} catch (IOException e) {
					return;
				}
				if (bitmap != null) {
					final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
					memoryCache.put(assetPath, drawable);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onImageLoaded(drawable);
						}
					});
				}
			}
		});
		return null;
	}
}
