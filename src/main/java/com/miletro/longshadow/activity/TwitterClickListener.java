/*
 * Same click behavior as GplusClickListener, pointed at the twitter_link string.
 */
package com.miletro.longshadow.activity;

import com.miletro.longshadow.R;

/** Opens the developer's Twitter page. */
public class TwitterClickListener extends GplusClickListener {

    public TwitterClickListener(AboutDev activity) {
        super(activity, R.string.twitter_link);
    }
}
