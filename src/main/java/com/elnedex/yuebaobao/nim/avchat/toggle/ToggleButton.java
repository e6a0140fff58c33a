/*
 * Wraps a view as a three-state call control. The constructor takes over the view's click listener
 * and shows the initial state. Clicks move between OFF and ON and notify the listener, and the
 * public setters change the state with notification optional.
 */
package com.elnedex.yuebaobao.nim.avchat.toggle;

import android.view.View;

/**
 * A call control (mute, speaker, camera) on a plain view: a tap flips it between OFF and ON and
 * tells the listener; a DISABLE control is greyed out and ignores taps. ON shows as selected.
 */
public class ToggleButton implements View.OnClickListener {
    private final View view;
    private final ToggleListener listener;
    private ToggleState state;

    /**
     * The initial state is shown through setState, so the listener hears nothing until the first
     * change.
     */
    public ToggleButton(View view, ToggleState initState, ToggleListener listener) {
        this.view = view;
        this.listener = listener;
        view.setOnClickListener(this);
        setState(initState);
    }

    /** Shows the state without telling the listener. */
    public void setState(ToggleState state) {
        this.state = state;
        view.setEnabled(state != ToggleState.DISABLE);
        view.setSelected(state == ToggleState.ON);
    }

    /**
     * Changes only the view, not the stored state. A view enabled here while the state is still
     * DISABLE therefore goes on ignoring clicks in onClick.
     */
    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    /** A disabled control becomes usable again, starting OFF. */
    public void enable() {
        setState(ToggleState.OFF);
    }

    private void on(boolean notify) {
        setState(ToggleState.ON);
        if (notify) {
            listener.toggleOn(view);
        }
    }

    public void off(boolean notify) {
        setState(ToggleState.OFF);
        if (notify) {
            listener.toggleOff(view);
        }
    }

    public void disable(boolean notify) {
        setState(ToggleState.DISABLE);
        if (notify) {
            listener.toggleDisable(view);
        }
    }

    @Override
    public void onClick(View v) {
        if (state == ToggleState.OFF) {
            on(true);
        } else if (state == ToggleState.ON) {
            off(true);
        }
    }
}
