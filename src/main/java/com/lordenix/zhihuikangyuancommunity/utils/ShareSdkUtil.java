/*
 * Renders a view to a PNG file, wraps the file in a content URI from the app's FileProvider, and
 * opens a chooser listing apps that accept images.
 */
package com.lordenix.zhihuikangyuancommunity.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a picture of a screen part through Android's share sheet.
 */
public class ShareSdkUtil {

    /**
     * Draws the (laid out) view to a PNG in the share folder (PublicUtils.createBitmap) and offers
     * it to the apps that take images, through the app's FileProvider. The context may be the
     * application's, so the chooser starts in a new task.
     */
    public static void showShare(Context context, View view) {
        String path = PublicUtils.createBitmap(context, view);
        // The authority must match the provider the app declares, package name plus
        // ".fileProvider"; getUriForFile throws IllegalArgumentException for a file outside the
        // provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Read permission is granted on both the inner intent and the chooser, so the app the user
        // picks can open the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(chooser);
    }
}
