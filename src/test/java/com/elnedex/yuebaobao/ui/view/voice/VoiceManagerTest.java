/*
 * Plays a temp file that exists but holds no playable audio through the VoiceManager singleton. It
 * records the mute events posted on the default EventBus. The room must be muted at some point and
 * unmuted by the last event.
 */
package com.elnedex.yuebaobao.ui.view.voice;

import com.elnedex.yuebaobao.eventbus.EventMuteChatRoom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Playing a voice clip the player cannot open. */
@RunWith(RobolectricTestRunner.class)
public class VoiceManagerTest {

    public static class MuteEvents {
        final List<Boolean> muted = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMuteChatRoom event) {
            // Events are kept in arrival order, so the last entry is the final mute state.
            muted.add(event.muteChatRoom);
        }
    }

    @Test
    public void aClipThatFailsToOpenUnmutesTheChatRoom() throws Exception {
        File clip = File.createTempFile("voice", ".aac"); // exists, but the player has no media for it
        MuteEvents events = new MuteEvents();
        EventBus.getDefault().register(events);
        try {
            VoiceManager.getInstance(RuntimeEnvironment.getApplication()).play(clip.getAbsolutePath(), "clip");
            assertTrue(events.muted.toString(), events.muted.contains(true));
            assertFalse(events.muted.toString(), events.muted.get(events.muted.size() - 1)); // the room is unmuted again
        } finally {
            // The default bus is shared process-wide, so unregistering in finally keeps this
            // collector from receiving events in later tests even when an assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }
}
