/*
 * Shows one drawable in a dialog. When it is closed with its button, the boolean preference named
 * by the caller is set to true. Both values travel in the arguments Bundle.
 */
package com.evvolix.fairmontScottsdale.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.base.BaseDialogFragment;

/**
 * Shows one tutorial image. Closing it records the given preference key as shown.
 */
public class TutorialDialogFragment extends BaseDialogFragment {

    public static TutorialDialogFragment newInstance(String prefKey, int drawable) {
        TutorialDialogFragment fragment = new TutorialDialogFragment();
        // Unlike constructor fields, arguments are restored when the framework recreates the
        // fragment, so the image and the key survive a rotation.
        Bundle args = new Bundle();
        args.putString("prefKey", prefKey);
        args.putInt("drawable", drawable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_tutorial, container, false);
        ((ImageView) view.findViewById(R.id.image_view)).setImageResource(getArguments().getInt("drawable"));
        view.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is read from the arguments at click time. Closing by back or by an
                // outside tap skips this line and leaves the preference unset.
                commonUtils.setBooleanToSharedPreference(getContext(), getArguments().getString("prefKey"), true);
                dismiss();
            }
        });
        return view;
    }
}
