package app.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callbacks.ItemChosenListener;
import app.core.PlayQueue;
import app.data.PlaylistStore;
import app.data.SortOrder;
import app.listener.MenuHost;
import app.model.Track;
import app.model.MenuType;
import app.theme.ThemeColors;
import app.ui.home.ExpandedSheetConfigurer;
import app.ui.sheet.RoundedBottomSheetDialog;
import app.ui.sheets.CategorizedMenuOpener;
import app.ui.sheets.DialogDismissClickListener;
import app.ui.sheets.NewPlaylistClickListener;
import app.ui.sheets.TrackMenuFragment;
import app.ui.sheets.TypeMenuSheet;
import c.e.a.c0.NightMode;
import rocks.around.musicplayer.R;

/**
 * Preferences, colours and small helpers shared by the screens. Each preference is read and written
 * in the file its other readers use.
 */
public class AppUtils
{
    /** Set by ShortcutUpdater: the night mode changed since the shortcuts were built. */
    public static boolean nightModeChanged;
    /** Colours ShortcutUpdater builds the shortcut icons with. */
    public static int accentColor;
    public static int surfaceColor;

    public static SharedPreferences prefs(Context context, String file)
    {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    // Home sections, in "HomePlaylistSections" as HomeSectionsTask reads them.
    public static boolean readBoolean(Context context, String key)
    {
        return prefs(context, "HomePlaylistSections").getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value)
    {
        prefs(context, "HomePlaylistSections").edit().putBoolean(key, value).apply();
    }

    // Library sort order and column counts.
    public static int getInt(Context context, String key)
    {
        // 3000 is the title order, as LibraryFragment.getSortId falls back to.
        return prefs(context, "LibrarySettings").getInt(key, 3000);
    }

    public static void putInt(Context context, String key, int value)
    {
        prefs(context, "LibrarySettings").edit().putInt(key, value).apply();
    }

    public static int getPortraitCount(Context context, String key, int defaultCount)
    {
        return prefs(context, "LibrarySettings").getInt(key, defaultCount);
    }

    public static int getLandscapeCount(Context context, String key, int defaultCount)
    {
        return prefs(context, "LibrarySettings").getInt(key, defaultCount);
    }

    public static void putPortraitCount(Context context, String key, int count)
    {
        putInt(context, key, count);
    }

    public static void putLandscapeCount(Context context, String key, int count)
    {
        putInt(context, key, count);
    }

    /** Seconds, as SeekDurationSaveListener stores them. */
    public static int getSeekInterval(Context context, String key)
    {
        return prefs(context, "NowPlayingControls").getInt(key, 10);
    }

    /** The command (6000 to 6003) stored for a device key in "AudioDeviceAutoPlay". */
    public static int getDeviceAction(Context context, String key)
    {
        return prefs(context, "AudioDeviceAutoPlay").getInt(key, 6000);
    }

    public static boolean isBluetoothDetectionEnabled(Context context)
    {
        return prefs(context, "AudioDeviceAutoPlay").getBoolean("BluetoothDetectionEnabled", false);
    }

    public static boolean isRememberPlaylistEnabled(Context context)
    {
        return prefs(context, "GeneralSettings").getBoolean("RememberPreviousPlaylist", false);
    }

    /** "Continue last playlist" needs the queue to be remembered. */
    public static boolean isContinueAvailable(Context context)
    {
        return isRememberPlaylistEnabled(context);
    }

    /** Tracks shorter than this many seconds are left out of the library. */
    public static int getFilteredDuration(Context context)
    {
        return prefs(context, "GeneralSettings").getInt("FilteredDuration", 30);
    }

    public static boolean isAccentsDesaturated(Context context)
    {
        return prefs(context, "PulseThemes").getBoolean("AccentsColorDesaturated", false);
    }

    /** The preset accent id (700 to 707). */
    public static int getAccentColor(Context context)
    {
        return prefs(context, "PulseThemes").getInt("AccentsColorPreset", 700);
    }

    public static void setNowPlayingStyle(Context context, int style)
    {
        prefs(context, "NowPlayingScreenStyleKey").edit().putInt("NowPlayingScreenStyleKey", style).apply();
    }

    /** In dp: top-left, top-right, bottom-left, bottom-right, as CornerRadiusSaveListener saves them. */
    public static int[] getCornerRadii(Context context)
    {
        SharedPreferences p = prefs(context, "NowPlayingAlbumCoverCornerRadius");
        return new int[]{p.getInt("RadiusTopLeft", 8), p.getInt("RadiusTopRight", 8),
                p.getInt("RadiusBottomLeft", 8), p.getInt("RadiusBottomRight", 8)};
    }

    public static NightMode getUiNightMode()
    {
        int mode = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES ? NightMode.NIGHT : NightMode.DAY;
    }

    public static int withAlpha(int color, float alpha)
    {
        return (color & 0x00FFFFFF) | (Math.round(alpha * 255) << 24);
    }

    /** Mixes ratio of to into from, channel by channel, alpha included. */
    public static int blend(int from, int to, float ratio)
    {
        float inverse = 1f - ratio;
        return Color.argb(
                Math.round(Color.alpha(from) * inverse + Color.alpha(to) * ratio),
                Math.round(Color.red(from) * inverse + Color.red(to) * ratio),
                Math.round(Color.green(from) * inverse + Color.green(to) * ratio),
                Math.round(Color.blue(from) * inverse + Color.blue(to) * ratio));
    }

    public static int dpToPx(Context context, float dp)
    {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Background of the selected option in a menu sheet. */
    public static Drawable selectedBackground(Context context)
    {
        return new ColorDrawable(withAlpha(ThemeColors.accent, 0.16f));
    }

    /**
     * An app shortcut's icon: the drawable in accentColor on a round surfaceColor background, the
     * two colours ShortcutUpdater sets just before. The surface is blended from RGB values, so it is
     * made opaque here.
     */
    public static Icon getIcon(Context context, int drawableId)
    {
        int size = dpToPx(context, 48);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(surfaceColor | 0xff000000);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        Drawable drawable = context.getDrawable(drawableId).mutate();
        drawable.setTint(accentColor);
        drawable.setBounds(size / 4, size / 4, size * 3 / 4, size * 3 / 4);
        drawable.draw(canvas);
        return Icon.createWithBitmap(bitmap);
    }

    /** Sorts the list in place. */
    public static void sortTracks(List<Track> tracks, SortOrder order)
    {
        Collections.sort(tracks, order.comparator);
    }

    /** The album's art from the library, null when it has none or the id is -1. */
    public static Drawable getAlbumArt(Context context, long albumId)
    {
        Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
        try (InputStream in = context.getContentResolver().openInputStream(uri))
        {
            return Drawable.createFromStream(in, null);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /** Offers the track's audio to another app, through the library's uri for it. */
    public static void shareSong(Activity activity, Track song)
    {
        // An ended queue has no current track to share.
        if (song == null) return;
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("audio/*")
                .putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(share, song.title));
    }

    /**
     * Asks for a playlist name in a sheet. The listener gets the name once confirmed; its file is
     * made then (NewPlaylistClickListener).
     */
    public static void showPlaylistPicker(Activity activity, ItemChosenListener listener)
    {
        View view = View.inflate(activity, R.layout.bottom_dialog_edit_text, null);
        RoundedBottomSheetDialog dialog = new RoundedBottomSheetDialog(activity, ExpandedSheetConfigurer.INSTANCE);
        dialog.setContentView(view);
        dialog.show();
        ((TextView) view.findViewById(R.id.header)).setText(R.string.create_playlist);
        ((TextInputLayout) view.findViewById(R.id.edit_text_container)).setHint(activity.getString(R.string.hint_create_playlist));
        TextInputEditText nameInput = view.findViewById(R.id.text_input_field);
        view.findViewById(R.id.confirm_btn).setOnClickListener(new NewPlaylistClickListener(nameInput, listener, dialog));
        view.findViewById(R.id.cancel_btn).setOnClickListener(new DialogDismissClickListener(dialog));
    }

    /**
     * The library's options: a sheet offering the sort menu and the column menu, each opened under
     * its id (the source its host reads back). The caller shows it.
     */
    public static TypeMenuSheet showTypeMenu(FragmentActivity activity, MenuHost host, int sortMenuId, int columnMenuId)
    {
        List<MenuType> types = new ArrayList<>();
        types.add(new MenuType(sortMenuId, activity.getString(R.string.sort_order), 0));
        types.add(new MenuType(columnMenuId, activity.getString(R.string.column_count), 0));
        return new TypeMenuSheet(types, new CategorizedMenuOpener(activity, host, sortMenuId));
    }

    /** Plays the track on its own, as a one-track queue. */
    public static void playTrack(Activity activity, Track track)
    {
        List<Track> queue = new ArrayList<>();
        queue.add(track);
        PlayQueue.instance.setQueue(queue, 0);
        PlayQueue.instance.transport.play();
    }

    /**
     * A home section's track (id, artist and title of the tapped card, view): opens the track menu
     * for the library track of that id.
     */
    public static void openDetail(FragmentActivity activity, View view, long id, String artist, String title)
    {
        List<Track> tracks = PlaylistStore.allTracks;
        if (tracks == null) return;
        for (Track track : tracks)
        {
            if (track.id == id)
            {
                new TrackMenuFragment(track).show(activity.getSupportFragmentManager(), TrackMenuFragment.TAG);
                return;
            }
        }
    }
}
