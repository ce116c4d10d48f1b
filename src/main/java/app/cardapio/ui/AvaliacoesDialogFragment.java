/*
 * Shows the ft_fragment_avaliacoes layout as a dialog styled with CustomTansparentDialog and
 * closes it when its OK button is clicked. onCreateView inflates the layout. onActivityCreated
 * then finds the button through viewCache and attaches a listener that calls dismiss.
 * onDestroyView empties the cache, so the button of the next view is looked up again.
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

public final class AvaliacoesDialogFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Maps a view id to the View found for it. It is created lazily in onActivityCreated and
     * emptied in onDestroyView.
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
                    // The view is cached under the boxed id, so a later lookup during the same
                    // view lifetime skips findViewById.
                    viewCache.put(okButtonId, okButton);
                    break findOkButton;
                }

                okButton = null;
            }
        }

        ((Button) okButton).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AvaliacoesDialogFragment.this.dismiss();
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            // Without clearing, a recreated view would be handed the button of the destroyed one
            // from the cache, and the listener would go to a view that is no longer shown.
            viewCache.clear();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            throw new NullPointerException();
        } else {
            // attachToRoot is false because the DialogFragment adds the returned view itself.
            View v = inflater.inflate(R.layout.ft_fragment_avaliacoes, container, false);
            return v;
        }
    }

    @Override
    public int getTheme() {
        return R.style.CustomTansparentDialog;
    }
}
