/*
 * Runs AmmoAutoBuilder as a separate Java process in a JUnit temporary folder after writing recipe
 * JSON under extracted_ammo_recipes, then checks what it wrote under src/main/resources/data and
 * what it printed. One test covers a tacz file rebuilt from a template, an lradd file copied
 * unchanged and an unmapped file left out. The other covers a missing input folder and a file that
 * fails to parse.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AmmoAutoBuilderTest {
    /**
     * Files from this folder are written under data/tacz, just as files from the lradd folder go
     * under data/lradd.
     */
    static final String TACZ = "extracted_ammo_recipes/tacz-1.20.1-1.1.8-hotfix/";
    static final String HEAD = "{\n  \"type\": \"tacz:gun_smith_table_crafting\",\n  \"materials\": ";
    static final String TAIL = ",\n  \"result\": {\"type\": \"ammo\", \"id\": \"tacz:9mm\"}\n}\n";
    // Counts 2 + 3 + 1 give a budget of 6.
    static final String OLD = "[{\"item\": {\"tag\": \"forge:ingots/iron\"}, \"count\": 2}, {\"item\": {\"item\": \"a:b\"}, \"count\": 3},"
            + " {\"item\": {\"item\": \"c:d\"}, \"count\": 1}]";

    @TempDir Path dir;

    static Path write(Path dir, String path, String text) throws Exception {
        Path file = dir.resolve(path);
        Files.createDirectories(file.getParent());
        return Files.writeString(file, text);
    }

    /** Runs the tool as its own process with dir as the working directory, and returns what it printed. */
    static String run(Path dir) throws Exception {
        // The class path is the folder or jar that holds the compiled AmmoAutoBuilder, so the
        // child process runs the classes under test.
        Path classes = Path.of(AmmoAutoBuilder.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classes.toString(), "AmmoAutoBuilder").directory(dir.toFile()).redirectErrorStream(true).start();
        // Output is read to its end before waiting, so the child cannot block on a full pipe.
        String out = new String(process.getInputStream().readAllBytes());
        // Exit code 0 is expected even when the tool reports an error.
        assertEquals(0, process.waitFor());
        return out;
    }

    @Test
    void rewritesTemplateFilesCopiesSpecialOnesAndSkipsUnmapped() throws Exception {
        write(dir, TACZ + "9mm.json", HEAD + OLD + TAIL);
        // CRLF line endings and a non-ASCII name, compared byte for byte below, show that this
        // file is copied as is rather than reparsed or re-encoded.
        byte[] special = "{\r\n  \"materials\": [{\"item\": {\"item\": \"lradd:özel\"}, \"count\": 7}]\r\n}".getBytes("UTF-8");
        Files.createDirectories(dir.resolve("extracted_ammo_recipes/lradd-1.20.1-0.3.0"));
        Files.write(dir.resolve("extracted_ammo_recipes/lradd-1.20.1-0.3.0/arrow.json"), special);
        // This file has the same content as 9mm.json, but with no mapping it produces no output
        // and is not counted, so the total is 2.
        write(dir, TACZ + "unknown.json", HEAD + OLD + TAIL);

        String out = run(dir);

        Path data = dir.resolve("src/main/resources/data");
        String rewritten = Files.readString(data.resolve("tacz/recipes/ammo/9mm.json"));
        assertTrue(rewritten.startsWith(HEAD) && rewritten.endsWith(TAIL), rewritten);
        JsonArray mats = JsonParser.parseString(rewritten).getAsJsonObject().getAsJsonArray("materials");
        // hp template with budget 6: 6 x 1.6 / 3 = 3.2 -> 3; 6 x 0.2 / 3 = 0.4 -> 0, raised to 1.
        String[][] expected = {{"item", "superbwarfare:lead_ingot", "3"}, {"tag", "forge:ingots/copper", "1"},
            {"item", "superbwarfare:primer", "1"}, {"tag", "forge:gunpowder", "1"}};
        assertEquals(expected.length, mats.size());
        for (int i = 0; i < expected.length; i++) {
            JsonObject mat = mats.get(i).getAsJsonObject(), item = mat.getAsJsonObject("item");
            assertEquals(1, item.size());
            assertEquals(expected[i][1], item.get(expected[i][0]).getAsString());
            assertEquals(expected[i][2], mat.get("count").getAsString());
        }
        assertArrayEquals(special, Files.readAllBytes(data.resolve("lradd/recipes/ammo/arrow.json")));
        assertFalse(Files.exists(data.resolve("tacz/recipes/ammo/unknown.json")));
        assertTrue(out.contains("Toplam 2 adet"), out);
    }

    @Test
    void reportsMissingInputAndBrokenFiles() throws Exception {
        String out = run(dir);
        assertTrue(out.startsWith("HATA: 'extracted_ammo_recipes'"), out);
        // With no input folder, the tool stops before creating any output folders.
        assertFalse(Files.exists(dir.resolve("src")));

        // The materials array is never closed, so this file fails to parse. Its error line names
        // the path, while 9mm.json is still written and is the only one counted.
        write(dir, TACZ + "308.json", HEAD + "[{\"count\": 2}" + "\n}\n");
        write(dir, TACZ + "9mm.json", HEAD + OLD + TAIL);
        out = run(dir);
        assertTrue(out.contains("Hata: " + TACZ + "308.json\n"), out);
        assertFalse(Files.exists(dir.resolve("src/main/resources/data/tacz/recipes/ammo/308.json")));
        assertTrue(Files.exists(dir.resolve("src/main/resources/data/tacz/recipes/ammo/9mm.json")));
        assertTrue(out.contains("Toplam 1 adet"), out);
    }
}
