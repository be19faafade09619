// Part of the working replacement for an outside icon-request library (see RequestManager).
package com.request.manager;

import android.graphics.Bitmap;

public class RequestSettingsBuilder {
    private final RequestSettings settings = new RequestSettings();

    public RequestSettingsBuilder emailAddress(String address) {
        settings.emailAddress = address;
        return this;
    }

    public RequestSettingsBuilder emailSubject(String subject) {
        settings.emailSubject = subject;
        return this;
    }

    public RequestSettingsBuilder emailPrecontent(String precontent) {
        settings.emailPrecontent = precontent;
        return this;
    }

    public RequestSettingsBuilder saveLocation(String path) {
        settings.saveLocation = path;
        return this;
    }

    public RequestSettingsBuilder compressFormat(Bitmap.CompressFormat format) {
        settings.compressFormat = format;
        return this;
    }

    public RequestSettingsBuilder appendInformation(boolean append) {
        settings.appendInformation = append;
        return this;
    }

    public RequestSettingsBuilder createAppfilter(boolean create) {
        settings.createAppfilter = create;
        return this;
    }

    public RequestSettingsBuilder createZip(boolean create) {
        settings.createZip = create;
        return this;
    }

    public RequestSettings build() {
        return settings;
    }
}
