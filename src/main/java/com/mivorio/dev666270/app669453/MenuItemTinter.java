/*
 * Tints a menu item's icon and ignores a null item or icon; mutate() keeps the tint from reaching
 * other users of the same drawable.
 */
package com.mivorio.dev666270.app669453;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuItemTinter {
	public static void setMenuItemTint(final MenuItem menuItem, final int color) {
		if (menuItem != null) {
			Drawable drawable = menuItem.getIcon();
			if (drawable != null) {
				drawable = DrawableCompat.wrap(drawable);
				DrawableCompat.setTint(drawable.mutate(), color);
				menuItem.setIcon(drawable);
			}
		}
	}
}
