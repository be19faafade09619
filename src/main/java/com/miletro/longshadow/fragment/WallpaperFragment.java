/*
 * Shows one wallpaper's preview and name. On the apply button it decodes the full-size drawable
 * and sets it as the system wallpaper through WallpaperManager. All three values come from the
 * fragment's arguments, which must be set before the view is created.
 */
package com.miletro.longshadow.fragment;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.longshadow.R;

import java.io.IOException;

/** One wallpaper from its arguments: "image" (the preview's drawable id), "name", "wallpaper" (the full drawable's name). */
public class WallpaperFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final so that the click listener can read it later.
        final Bundle arguments = getArguments();
        View view = inflater.inflate(R.layout.wallpaper_item, container, false);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(arguments.getInt("image"));
        ((TextView) view.findViewById(R.id.title)).setText(arguments.getString("name"));
        view.findViewById(R.id.apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full image is looked up by name at tap time; getIdentifier gives 0 when no
                // drawable has that name.
                int wallpaper = getResources().getIdentifier(arguments.getString("wallpaper"), "drawable",
                        getActivity().getPackageName());
                try {
                    // The whole drawable is decoded into memory before being handed to the
                    // wallpaper manager.
                    WallpaperManager.getInstance(getActivity())
                            .setBitmap(BitmapFactory.decodeResource(getResources(), wallpaper));
                } catch (IOException e) {
                    // A failure to set the wallpaper is only logged, with nothing shown to the
                    // user.
                    Log.e("WallpaperFragment", "Wallpaper not set", e);
                }
            }
        });
        return view;
    }
}
