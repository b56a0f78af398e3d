// Stand-in for com.bumptech.glide.Registry (Glide 4), which the code names g_2: no member is called.
package com.bumptech.glide;

public final class g_2 {
}
