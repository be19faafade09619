// Part of the working replacement for an outside icon-request library (see RequestManager).
package com.request.manager;

import android.graphics.Bitmap;

/** What RequestSettingsBuilder builds: where and how a request is made and sent. */
public class RequestSettings {
    String emailAddress;
    String emailSubject;
    String emailPrecontent = "";
    String saveLocation;
    Bitmap.CompressFormat compressFormat = RequestManager.DEFAULT_FORMAT;
    boolean appendInformation;
    boolean createAppfilter;
    boolean createZip;
}
