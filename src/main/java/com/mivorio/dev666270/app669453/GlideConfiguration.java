package com.mivorio.dev666270.app669453;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {

    @Override
    public final void a(f_2 builder) {
        // Decodes images in full 32-bit ARGB quality instead of the library's default format.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
