/*
 * Loads the terms page into a WebView. On Accept it sets the shownTerms preference and closes the
 * dialog. URL_TERMS and commonUtils are inherited from BaseDialogFragment.
 */
package com.evvolix.fairmontScottsdale.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.base.BaseDialogFragment;

/**
 * Shows the terms page. Accepting records "shownTerms", so MainActivity does not show it again.
 */
public class TermsDialogFragment extends BaseDialogFragment {

    public static TermsDialogFragment newInstance() {
        return new TermsDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_terms, container, false);
        ((WebView) view.findViewById(R.id.web_view)).loadUrl(URL_TERMS);
        view.findViewById(R.id.accept_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button writes the flag, so closing the dialog any other way leaves it
                // false. The key text must match the one read when deciding whether to show the
                // terms.
                commonUtils.setBooleanToSharedPreference(getContext(), "shownTerms", true);
                dismiss();
            }
        });
        return view;
    }
}
