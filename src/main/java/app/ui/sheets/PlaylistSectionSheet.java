/*
 * Lets the user turn five home playlist sections on and off. On setup it reads each section's
 * stored flag, shows it on a switch and keeps a copy in the matching field. Tapping a title goes
 * to a listener built on that section's switch, and each switch's listener writes its new state
 * straight to storage. On dismiss the flags are read again and compared with the copies, and the
 * general settings fragment refreshes its playlists only when at least one differs.
 */
package app.ui.sheets;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.AppUtils;
import com.google.android.material.textview.MaterialTextView;
import com.jalvorio.musicplayer.views.AccentColorSwitch;
import app.ui.sheet.DefaultBottomSheetFragment;
import app.theme.ThemeColors;
import app.ui.settings.GeneralFragmentHolder;
import app.ui.settings.GeneralSettingsFragment;

import rocks.around.musicplayer.R;

public class PlaylistSectionSheet extends DefaultBottomSheetFragment {

    public static final String TAG = PlaylistSectionSheet.class.getSimpleName();

    /**
     * Kept from onViewCreated so the toggle listeners and onDismiss can reach storage; it is null
     * until the view is created.
     */
    public Context context;
    /**
     * Never assigned in this class; onDismiss reads its generalFragment, so it must be set before
     * the sheet is dismissed.
     */
    public GeneralFragmentHolder presenter;

    /**
     * Values as stored when the view was built; onDismiss compares the stored values against them
     * to tell whether anything changed.
     */
    public boolean topAlbumsEnabled, forYouEnabled, rediscoverEnabled, newInLibraryEnabled, topArtistEnabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_select_playlist_section, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = requireContext();
        MaterialTextView topAlbumsTitle = view.findViewById(R.id.playlist_top_albums);
        MaterialTextView forYouTitle = view.findViewById(R.id.playlist_for_you);

        MaterialTextView rediscoverTitle = view.findViewById(R.id.playlist_rediscover);
        String txtRediscoverMainTitl = getString(R.string.rediscover);
        String txtRediscoverDetail = getString(R.string.rediscover_section_desc);
        // Title and description share one text view, separated by a newline.
        String strRediscoverData = txtRediscoverMainTitl + "\n" + txtRediscoverDetail;
        SpannableString rediscoverData = new SpannableString(strRediscoverData);
        // Both spans run from the end of the title to the end of the text. The newline and the
        // description become 12dp and take the secondary color, while the title keeps the view's
        // style. A 10-character title and a 20-character description give the range 10 to 31.
        rediscoverData.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(context, 12.0f)), txtRediscoverMainTitl.length(), rediscoverData.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        rediscoverData.setSpan(new ForegroundColorSpan(ThemeColors.textSecondary), txtRediscoverMainTitl.length(), rediscoverData.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        rediscoverTitle.setText(rediscoverData);

        MaterialTextView newInLibraryTitle = view.findViewById(R.id.playlist_new_in_library);
        MaterialTextView topArtistTitle = view.findViewById(R.id.playlist_top_artist);

        AccentColorSwitch topAlbumsScSwitch = view.findViewById(R.id.switch_top_albums);
        AccentColorSwitch forYouScSwitch = view.findViewById(R.id.switch_for_you);
        AccentColorSwitch rediscoverScSwitch = view.findViewById(R.id.switch_rediscover);
        AccentColorSwitch newInLibraryScSwitch = view.findViewById(R.id.switch_new_in_library);
        AccentColorSwitch topArtistScSwitch = view.findViewById(R.id.switch_top_artist);

        topAlbumsEnabled = AppUtils.readBoolean(context, "HomePlaylistTopAlbums");
        forYouEnabled = AppUtils.readBoolean(context, "HomePlaylistForYou");
        rediscoverEnabled = AppUtils.readBoolean(context, "HomePlaylistRediscover");
        newInLibraryEnabled = AppUtils.readBoolean(context, "HomePlaylistNewInLibrary");
        topArtistEnabled = AppUtils.readBoolean(context, "HomePlaylistTopArtist");

        topAlbumsScSwitch.setChecked(topAlbumsEnabled);
        forYouScSwitch.setChecked(forYouEnabled);
        rediscoverScSwitch.setChecked(rediscoverEnabled);
        newInLibraryScSwitch.setChecked(newInLibraryEnabled);
        topArtistScSwitch.setChecked(topArtistEnabled);

        // Each title gets a listener built on its own switch, so tapping the text is handled with
        // that section's switch.
        topAlbumsTitle.setOnClickListener(new AccentSwitchTapListener(topAlbumsScSwitch));
        forYouTitle.setOnClickListener(new AccentSwitchClickListener2(forYouScSwitch));
        rediscoverTitle.setOnClickListener(new AccentSwitchClickListener(rediscoverScSwitch));
        newInLibraryTitle.setOnClickListener(new AccentSwitchTapListener2(newInLibraryScSwitch));
        topArtistTitle.setOnClickListener(new AccentSwitchToggleListener(topArtistScSwitch));

        // Listeners are attached after setChecked, so loading the stored states writes nothing
        // back.
        topAlbumsScSwitch.setOnCheckedChangeListener(new TopAlbumsToggleListener(this));
        forYouScSwitch.setOnCheckedChangeListener(new HomePlaylistSwitchListener(this));
        rediscoverScSwitch.setOnCheckedChangeListener(new RediscoverToggleListener(this));
        newInLibraryScSwitch.setOnCheckedChangeListener(new NewInLibraryToggleListener(this));
        topArtistScSwitch.setOnCheckedChangeListener(new TopArtistToggleListener(this));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Read again on dismiss, because each switch has already written its state when it was
        // toggled.
        boolean topAlbumsUpdated = AppUtils.readBoolean(context, "HomePlaylistTopAlbums");
        boolean forYouUpdated = AppUtils.readBoolean(context, "HomePlaylistForYou");
        boolean rediscoverUpdated = AppUtils.readBoolean(context, "HomePlaylistRediscover");
        boolean newInLibraryUpdated = AppUtils.readBoolean(context, "HomePlaylistNewInLibrary");
        boolean topArtistUpdated = AppUtils.readBoolean(context, "HomePlaylistTopArtist");
        // A section toggled and then toggled back counts as unchanged, because only the final
        // stored values are compared.
        boolean isPlaylistSectionUpdated = topAlbumsUpdated != topAlbumsEnabled
                || forYouUpdated != forYouEnabled
                || rediscoverUpdated != rediscoverEnabled
                || newInLibraryUpdated != newInLibraryEnabled
                || topArtistUpdated != topArtistEnabled;

        GeneralSettingsFragment generalFragment = presenter.generalFragment;
        // When nothing changed, no refresh is made.
        if (isPlaylistSectionUpdated) {
            generalFragment.refreshPlaylists(false);
        }
    }
}
