package androidx.core.app;

import androidx.fragment.app.DialogFragment;

/**
 * The app's base of its dialog fragments (BaseDialogFragment), kept in this package by the app.
 */
public class CustomDialogFragment extends DialogFragment {
}
