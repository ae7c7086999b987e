/*
 * Immutable value holding an activity's cover image, title and status text; the constructor's img
 * argument is stored as cover.
 */
package com.velsania.yuwan.item;

import android.support.annotation.NonNull;

public class ActivityItem {
    @NonNull
    public final String cover;
    @NonNull
    public final String title;
    @NonNull
    public final String status;

    public ActivityItem(@NonNull String img, @NonNull String title, @NonNull String status) {
        cover = img;
        this.title = title;
        this.status = status;
    }
}
