/*
 * Applies the current theme before the activity is created and fills the static ThemeColors
 * palette from the accent setting and the theme's attributes. Each instance records the theme
 * resource and accent it was built with. onStart recreates the activity when either value has
 * changed since then.
 */
package app.nowplaying;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;

import app.theme.ThemeColors;
import app.theme.ThemeManager;

import androidx.appcompat.app.AppCompatActivity;

import rocks.around.musicplayer.R;

import app.util.AppUtils;

public class ThemeBaseActivity extends AppCompatActivity {
	public int appliedTheme;
	public int appliedAccent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ThemeManager.reload(getApplicationContext(), false);
		// The theme must be set before super.onCreate and any view inflation for it to take
		// effect.
		setTheme(ThemeManager.getThemeResId());

		// ThemeColors is static: filled once, and again after ThemeManager.reload clears initialized.
		// Later activities reuse the values.
		if(!ThemeColors.initialized) {
			ThemeColors.baseAccent = ThemeManager.accentColor;
			// In pure-black mode, the accent is blended with white at 0.6; otherwise the
			// configured accent is used as is.
			int accent = ThemeManager.pureBlack ? AppUtils.blend(ThemeColors.baseAccent, Color.WHITE, 0.6f) : ThemeColors.baseAccent;
			ThemeColors.accent = accent;
			ThemeColors.cardStroke = AppUtils.withAlpha(accent, 0.2f);

			TypedArray attrs = obtainStyledAttributes(ThemeManager.getThemeResId(), new int[]{
					R.attr.colorControlNormal,
					R.attr.colorControlHighlight,
					R.attr.colorSurface,
					R.attr.colorOnSurface,
					R.attr.windowBackgroundColor,
					R.attr.colorOnPrimary,
					android.R.attr.textColorPrimary,
					android.R.attr.textColorSecondary
			});
			// The second argument of each getColor is the fallback used when the theme lacks that
			// attribute; indices follow the array order above.
			ThemeColors.controlNormal = attrs.getColor(0, 0x8A000000);
			ThemeColors.controlHighlight = attrs.getColor(1, 0x0DFFFFFF);
			ThemeColors.surface = attrs.getColor(2, 0xFFFFFFFF);
			ThemeColors.onSurface = attrs.getColor(3, 0xFF000000);
			ThemeColors.windowBackground = attrs.getColor(4, 0xFFFFFFFF);
			ThemeColors.onPrimary = attrs.getColor(5, 0xFFFFFFFF);
			ThemeColors.textPrimary = attrs.getColor(6, 0xFF000000);
			ThemeColors.textSecondary = attrs.getColor(7, 0xFF000000);
			attrs.recycle();

			// Dark themes use the surface color; light themes use a fixed light grey.
			ThemeColors.background = ThemeManager.darkMode ? ThemeColors.surface : 0xFFF2F2F2;


			ThemeColors.initialized = true;
		}

		appliedTheme = ThemeManager.getThemeResId();
		appliedAccent = ThemeColors.accent;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		// A theme or accent change made while this activity was stopped triggers recreate, which
		// rebuilds it with the new values.
		if(appliedTheme != ThemeManager.getThemeResId() || appliedAccent != ThemeColors.accent) {
			recreate();
		}
		super.onStart();
	}
}
