/*
 * Builds one pager page from its arguments bundle: newInstance writes the asset path, title,
 * caption and caption visibility there, and onCreateView reads them back to fill the text views,
 * set the caption panel and start loading the photo. The caption choice lives in the bundle, so
 * setCaptionVisible can record it whether or not the view exists. onDestroyView drops the panel
 * reference, so later calls only update the bundle. The photo comes from the shared ImageLoader,
 * either at once from its cache or later through a callback.
 */
package com.mivorio.dev666270.app669453;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of the photo pager: the photo, with its title and caption in a panel at the bottom.
 */
public class PhotoViewerFragment extends Fragment {

	/**
	 * Keys of the arguments bundle, which the framework keeps with the fragment across recreation.
	 */
	private static final String ARG_ASSET_PATH = "asset_path";
	private static final String ARG_TITLE = "title";
	private static final String ARG_CAPTION = "caption";
	private static final String ARG_CAPTION_VISIBLE = "caption_visible";

	/**
	 * A loader passed to newInstance is held only in this field, not in the bundle, so a fragment
	 * the framework recreates starts with null here and takes the singleton in onCreateView.
	 */
	private ImageLoader imageLoader = null;
	private SlidingPanel captionPanel = null;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
	                                              boolean captionVisible, ImageLoader imageLoader) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ARG_ASSET_PATH, assetPath);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CAPTION, caption);
		args.putBoolean(ARG_CAPTION_VISIBLE, captionVisible);
		fragment.setArguments(args);
		fragment.imageLoader = imageLoader;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
		Bundle args = getArguments();
		String assetPath = args.getString(ARG_ASSET_PATH);
		((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
		((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
		captionPanel = view.findViewById(R.id.caption_panel);
		// On creation the stored choice is applied without the highlight slide.
		captionPanel.setPanelVisible(args.getBoolean(ARG_CAPTION_VISIBLE), false);

		PhotoPagerImageView photo = view.findViewById(R.id.photo);
		// A long press on the photo opens the activity's context menu.
		getActivity().registerForContextMenu(photo);
		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance(getActivity());
		}
		// The tag marks the view as waiting for this asset; it is cleared below when the cache
		// answered at once.
		photo.setTag(assetPath);
		BitmapDrawable drawable = imageLoader.loadBitmap(assetPath, new PhotoPagerImageCallback(photo, assetPath));
		// Non-null only on a cache hit; on a miss the load runs off the main thread and the
		// callback sets the image later.
		if (drawable != null) {
			photo.setImageBitmapReset(drawable.getBitmap());
			photo.setTag(null);
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Without this, setCaptionVisible would act on the panel of a view that is gone.
		captionPanel = null;
	}

	/**
	 * Shows or hides the caption panel, sliding it when highlighted. Before the view exists the
	 * choice is kept and applied when the view is made.
	 */
	public void setCaptionVisible(boolean visible, boolean highlight) {
		// Written before the panel is touched, so a view made later, or after recreation, reads
		// the latest choice.
		getArguments().putBoolean(ARG_CAPTION_VISIBLE, visible);
		if (captionPanel != null) {
			captionPanel.setPanelVisible(visible, highlight);
		}
	}
}
