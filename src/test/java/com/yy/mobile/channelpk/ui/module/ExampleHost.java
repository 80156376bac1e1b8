/*
 * Runs one PK in the example room. After each step it prints whether the follow module, follow
 * icon and crown bead are shown, and the opponent's name.
 */
package com.yy.mobile.channelpk.ui.module;

import android.view.View;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionchannelpk.R;

import org.junit.Test;

// The README's start: the plug-in in its example host, through one PK
public class ExampleHost extends LiveRoom {

    @Test
    public void runPk() {
        openRoom();
        show("room opened");
        plugin.onPkStart();
        // The scores go straight into the shared PK info before onPkGoing, since the plug-in reads
        // them from there.
        pk.lnum = 30;
        pk.rnum = 10;
        plugin.onPkGoing();
        show("PK going, 30 to 10");
        plugin.onPkEnd();
        show("PK ended");
    }

    private void show(String when) {
        System.out.println(when + ": follow module " + shown(view(R.id.module_pk_focus))
                + ", opponent \"" + ((TextView) view(R.id.right_mic_txt)).getText()
                + "\", follow icon " + shown(view(R.id.mic_pic_bg)) + ", crown bead " + shown(bead()));
    }

    private static String shown(View view) {
        return view.isShown() ? "shown" : "hidden";
    }
}
