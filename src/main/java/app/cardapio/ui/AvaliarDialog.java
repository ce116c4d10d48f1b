/*
 * Presents the ft_fragment_cardapio layout in a dialog using the CustomTansparentDialog theme, and
 * dismisses itself when the OK button is pressed. The view is inflated in onCreateView.
 * onActivityCreated runs afterwards, resolves the button through viewCache and sets its click
 * listener. onDestroyView clears viewCache, so a later view is searched again.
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

public final class AvaliarDialog extends androidx.fragment.app.DialogFragment {
    /**
     * Holds views by their int id for the current view lifetime. It stays null until
     * onActivityCreated first runs.
     */
    public HashMap viewCache;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        int okButtonId = IdResources.ok_button;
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
                    // Because of this cache, a second onActivityCreated on the same view reuses
                    // the button without another findViewById.
                    viewCache.put(okButtonId, okButton);
                    break findOkButton;
                }

                okButton = null;
            }
        }

        ((Button) okButton).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AvaliarDialog.this.dismiss();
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
            // Passing false for attachToRoot leaves adding the view to the DialogFragment.
            View v = inflater.inflate(R.layout.ft_fragment_cardapio, container, false);
            return v;
        }
    }

    @Override
    public int getTheme() {
        return R.style.CustomTansparentDialog;
    }
}
