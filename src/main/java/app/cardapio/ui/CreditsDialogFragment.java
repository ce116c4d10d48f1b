/*
 * Displays the ft_fragment_creditos layout as a dialog themed with CustomTansparentDialog that
 * closes on its OK button. onCreateView inflates the layout. onActivityCreated then finds the
 * button through the viewCache map and wires it to dismiss. onDestroyView empties that map for the
 * next view.
 */
package app.cardapio.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.resources.IdResources;

import io.open.vinxav.ruufc.R;

import java.util.HashMap;

public final class CreditsDialogFragment extends androidx.fragment.app.DialogFragment {
    public HashMap viewCache;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        int okButtonId = IdResources.ok_button;
        // Only the first call creates the map, because onDestroyView clears it but never sets it
        // to null.
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // look the OK button up in the cache, else in the fragment's root view
        View root;
        View okButton;
        findOkButton: {
            okButton = (View)viewCache.get(okButtonId);
            if (okButton == null) {
                root = getView();
                if (root != null) {
                    okButton = root.findViewById(okButtonId);
                    viewCache.put(okButtonId, okButton);
                    break findOkButton;
                }

                okButton = null;
            }
        }

        ((Button) okButton).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // dismiss closes the dialog and removes this fragment.
                CreditsDialogFragment.this.dismiss();
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            throw new NullPointerException();
        } else {
            View v = inflater.inflate(R.layout.ft_fragment_creditos, container, false);
            return v;
        }
    }

    @Override
    public int getTheme() {
        // DialogFragment applies this style when it builds its dialog.
        return R.style.CustomTansparentDialog;
    }
}
