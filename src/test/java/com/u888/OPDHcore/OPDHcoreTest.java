/*
 * Boots the mod through the Launcher as a client with player Steve and captures standard output
 * and error in one buffer. It then checks the printed registrations, the creative tab, the packs
 * offered for each pack type, and the setup and startup messages.
 */
package com.u888.OPDHcore;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.Test;

class OPDHcoreTest {
    @Test
    void clientLoadsItemsTabPackAndLogs() throws Exception {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(buffer, true);
        System.setOut(capture);
        System.setErr(capture);
        try {
            Launcher.main(new String[] {OPDHcore.class.getName(), "client", "Steve"});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        String log = buffer.toString();
        assertTrue(log.contains("item opdhcore:dirty_leather\nitem opdhcore:antizin\n"), log);
        assertTrue(log.contains("tab opdhcore:example_tab after [minecraft:combat] icon opdhcore:antizin"
                + " items [opdhcore:dirty_leather, opdhcore:antizin]"), log);
        assertTrue(log.contains("CLIENT_RESOURCES packs: 0\n"), log);
        assertTrue(log.contains("SERVER_DATA packs: 1\n  Pack[id=opdhcore_ammo_rework, title=Component[text=TAC Warfare Ammo Rework (Built-in)],"
                + " required=true, position=TOP,"), log);
        assertTrue(log.contains("OPDHcore common setup"), log);
        assertTrue(log.contains("MINECRAFT NAME >> Steve"), log);
        // Posting the server starting event is the launch's last step, so this message ends the
        // log.
        assertTrue(log.endsWith("OPDHcore: server starting\n"), log);
    }
}
