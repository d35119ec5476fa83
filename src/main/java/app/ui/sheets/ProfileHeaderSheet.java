/*
 * Bottom sheet that shows the user's avatar and name. The avatar comes from profilePic.jpg in the
 * app's files directory and is drawn by loadAvatar. The name comes from the UserInfo preferences.
 * Clicks on the avatar, the name and the settings row go to separate listener classes. An image
 * picked for the avatar returns through onActivityResult, and AvatarLoadTask gets loadAvatar as
 * its callback to redraw it.
 */
package app.ui.sheets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.textview.MaterialTextView;
import com.jalvorio.musicplayer.glide.GlideApp;

import java.io.File;

import app.core.TaskRunner;
import app.music.player.io.AvatarLoadTask;
import app.ui.sheet.DefaultBottomSheetFragment;
import rocks.around.musicplayer.R;

public class ProfileHeaderSheet extends DefaultBottomSheetFragment {

    public ImageView avatarView;
    public MaterialTextView userNameView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.boottom_sheet_home_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        avatarView = view.findViewById(R.id.drawer_user_logo);
        File file = new File(requireContext().getFilesDir().getAbsolutePath(), "profilePic.jpg");
        loadAvatar(file);

        userNameView = view.findViewById(R.id.drawer_user_name);

        Context context = requireContext();
        SharedPreferences userInfoPref = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        // Falls back to the def_user_name string when no UserName has been saved.
        String name = userInfoPref.getString("UserName", context.getString(R.string.def_user_name));
        userNameView.setText(name);

        avatarView.setOnClickListener(new AvatarClickListener(this));
        userNameView.setOnClickListener(new RenameDialogOpener(this));
        view.findViewById(R.id.drawer_option_settings).setOnClickListener(new SettingsClickListener(this, view));
    }

    public final void loadAvatar(File file)
    {
        GlideApp.with(this)
            .asDrawable()
            .load(file)
            .signature(new ObjectKey(file.lastModified()))
            .error(R.drawable.def_avatar)
            .circleCrop()
            .into(avatarView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a successful result for request code 1500 is handled; all others are ignored.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 1500))
        {
            if (data != null && data.getData() != null)
                TaskRunner.execute(new AvatarLoadTask(requireContext(), data.getData(), this::loadAvatar, new Handler(Looper.getMainLooper())));
            else
                Toast.makeText(requireContext(), getString(R.string.toast_select_image_error), Toast.LENGTH_SHORT).show();
        }
    }
}
