/*
 * Builds ammo recipe JSON files by reading every regular file under extracted_ammo_recipes,
 * picking out those whose "folder/file.json" key appears in a hand-written category table, and
 * writing them under src/main/resources/data/<namespace>/recipes/ammo. Files in the "special"
 * category are copied unchanged. For every other category, the top-level "materials" array is
 * swapped for one built from that category's Template. Each material's count comes from the summed
 * counts of the old array, scaled by the material's ratio. The tables (templates, categoryMap,
 * namespaceMap) are filled before the walk starts, and the loop only reads them.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AmmoAutoBuilder {

    /**
     * One recipe ingredient: type "tag" writes the id under a "tag" key, and any other value
     * writes it under an "item" key; ratio is a multiplier on the recipe's budget, not a final
     * count.
     */
    static class Mat {
        String id, type;
        double ratio;
        Mat(String id, String type, double ratio) { this.id = id; this.type = type; this.ratio = ratio; }
    }

    /**
     * A category's replacement recipe; the order of mats is the order the ingredients appear in
     * the written JSON array.
     */
    static class Template {
        String label;
        List<Mat> mats;
        Template(String label, List<Mat> mats) { this.label = label; this.mats = mats; }
    }

    public static void main(String[] args) {
        // 1. ŞABLONLAR
        Map<String, Template> templates = new HashMap<>();
        // Ratios are scaled by the original recipe's budget; e.g. budget 6 gives lead 6*1.0/3=2
        // and primer 6*0.2/3=0.4, which rounds to 0 and is raised to 1.
        templates.put("normal", new Template("Normal (FMJ)", Arrays.asList(new Mat("superbwarfare:lead_ingot", "item", 1.0), new Mat("forge:ingots/copper", "tag", 1.0), new Mat("superbwarfare:primer", "item", 0.2), new Mat("forge:gunpowder", "tag", 0.5))));
        templates.put("ap", new Template("AP (Zırh Delici)", Arrays.asList(new Mat("superbwarfare:raw_cemented_carbide_powder", "item", 0.8), new Mat("superbwarfare:steel_ingot", "item", 1.2), new Mat("superbwarfare:primer", "item", 0.2), new Mat("forge:gunpowder", "tag", 0.6))));
        templates.put("hp", new Template("JHP (Genişleyen Uçlu)", Arrays.asList(new Mat("superbwarfare:lead_ingot", "item", 1.6), new Mat("forge:ingots/copper", "tag", 0.5), new Mat("superbwarfare:primer", "item", 0.2), new Mat("forge:gunpowder", "tag", 0.4))));
        templates.put("incendiary", new Template("Yangın (Incendiary)", Arrays.asList(new Mat("forge:ingots/iron", "tag", 0.6), new Mat("survival_instinct:sulfur_dust", "item", 1.0), new Mat("forge:ingots/copper", "tag", 0.7), new Mat("forge:gunpowder", "tag", 0.6))));
        templates.put("he", new Template("HE (Patlayıcı)", Arrays.asList(new Mat("superbwarfare:steel_ingot", "item", 1.8), new Mat("superbwarfare:high_energy_explosives", "item", 1.4), new Mat("superbwarfare:primer", "item", 0.25), new Mat("forge:ingots/iron", "tag", 1.2))));

        // 2. KATEGORİZASYON SÖZLÜĞÜ (PathName -> Hedef Kategori)
        Map<String, String> categoryMap = new HashMap<>();

        // DAFFA (500=AP, acp45=HP, daffas 40mm=HE, elektrikal=INCENDIARY, water=SPECIAL)
        categoryMap.put("daffas_arsenal-3.6.0/500.json", "ap");
        // Keys must exactly equal the first two path segments relative to inputDir, joined with
        // '/', or the file is skipped.
        categoryMap.put("daffas_arsenal-3.6.0/acp45.json", "hp");
        categoryMap.put("daffas_arsenal-3.6.0/daffas_40mm.json", "he");
        categoryMap.put("daffas_arsenal-3.6.0/elektrikal.json", "incendiary");
        // "special" has no template entry, so it must be handled by the verbatim-copy branch
        // before templates.get is called.
        categoryMap.put("daffas_arsenal-3.6.0/water.json", "special"); // Özel işleme bırak (aynen kopyalanır)

        // ENDLESSAMMO (Hepsi bizim belirlediğimiz gruplar)
        String[] eaNormal = {"10g", "20g", "300blk", "3030win", "338arc", "366tkm", "410bore", "4g", "556x30", "602x41", "68tvcm", "6arc", "792x33", "9x39"};
        // Each suffix becomes a full key; a later put with the same key would silently override
        // the earlier category.
        for (String m : eaNormal) categoryMap.put("endlessammo-2.0/" + m + ".json", "normal");

        String[] eaAp = {"127x108", "127x55", "145x114", "300winmag", "338norma", "408cheytac", "416barrett", "454casull", "458hamr", "458socom", "458winmag", "50beowulf", "65creedmoor", "86blk", "950jdj"};
        for (String m : eaAp) categoryMap.put("endlessammo-2.0/" + m + ".json", "ap");

        String[] eaHp = {"10mm", "17hmr", "22hornet", "22lr", "27kolibri", "32acp", "357sig", "380auto", "40sw", "44magnum", "44special", "50gi", "58x21", "75fk", "9x18", "9x21"};
        for (String m : eaHp) categoryMap.put("endlessammo-2.0/" + m + ".json", "hp");

        categoryMap.put("endlessammo-2.0/20x102.json", "he");

        // LRADD (2mm=AP, 5.45=NORMAL, arrow/fusion/nail=SPECIAL(Aynen kalır), m993=AP, flintlock=NORMAL)
        categoryMap.put("lradd-1.20.1-0.3.0/2mm_ec.json", "ap");
        categoryMap.put("lradd-1.20.1-0.3.0/545x39.json", "normal");
        categoryMap.put("lradd-1.20.1-0.3.0/arrow.json", "special");
        categoryMap.put("lradd-1.20.1-0.3.0/flintlock_bullet.json", "normal");
        categoryMap.put("lradd-1.20.1-0.3.0/fusion_cell.json", "special");
        categoryMap.put("lradd-1.20.1-0.3.0/m993.json", "ap");
        categoryMap.put("lradd-1.20.1-0.3.0/nail.json", "special");

        // TACZ (Klasik ayrım)
        String[] taczNormal = {"12g", "308", "30_06", "545x39", "556x45", "58x42", "68x51fury", "762x39", "762x54", "792x57"};
        for (String m : taczNormal) categoryMap.put("tacz-1.20.1-1.1.8-hotfix/" + m + ".json", "normal");

        String[] taczAp = {"338", "45_70", "500mag", "50bmg", "57x28", "762x25"};
        for (String m : taczAp) categoryMap.put("tacz-1.20.1-1.1.8-hotfix/" + m + ".json", "ap");

        String[] taczHp = {"22wmr", "357mag", "45acp", "46x30", "50ae", "9mm"};
        for (String m : taczHp) categoryMap.put("tacz-1.20.1-1.1.8-hotfix/" + m + ".json", "hp");

        categoryMap.put("tacz-1.20.1-1.1.8-hotfix/40mm.json", "he");
        categoryMap.put("tacz-1.20.1-1.1.8-hotfix/rpg_rocket.json", "he");

        // 3. KLASÖR İSİM HARİTASI
        Map<String, String> namespaceMap = new HashMap<>();
        // Maps the input folder to the output data namespace, so the folder's versioned name never
        // appears in the resource path.
        namespaceMap.put("daffas_arsenal-3.6.0", "daffas_arsenal");
        namespaceMap.put("endlessammo-2.0", "ea");
        namespaceMap.put("lradd-1.20.1-0.3.0", "lradd");
        namespaceMap.put("tacz-1.20.1-1.1.8-hotfix", "tacz");

        // 4. YOLLAR
        Path inputDir = Paths.get("extracted_ammo_recipes");
        Path outputDir = Paths.get("src", "main", "resources", "data");

        // Without the input folder nothing is read or written, and the program exits early.
        if (!Files.exists(inputDir)) {
            System.out.println("HATA: 'extracted_ammo_recipes' klasörü bulunamadı!");
            return;
        }

        System.out.println("Otomatik klasorleme ve json uretimi basladi...");
        int count = 0;

        try {
            List<Path> files = new ArrayList<>();
            // The walk is collected into a list first so that each file's failure can be caught
            // separately inside the loop.
            Files.walk(inputDir).filter(Files::isRegularFile).forEach(files::add);

            for (Path file : files) {
                try {
                    // Backslashes are normalised so that Windows paths match the '/'-separated
                    // keys.
                    String relativePath = inputDir.relativize(file).toString().replace("\\", "/");
                    String[] parts = relativePath.split("/");

                    // Files sitting directly in inputDir have one segment and are skipped; deeper
                    // files take parts[1] as a directory name, so their key never matches.
                    if (parts.length < 2) continue;

                    String modFolder = parts[0];
                    String fileName = parts[1];
                    String key = modFolder + "/" + fileName;

                    // Eğer haritada yoksa bu mermiyi işlemiyoruz
                    if (!categoryMap.containsKey(key)) continue;

                    String category = categoryMap.get(key);
                    // The fallback to the raw folder name is never reached here, because every key
                    // in categoryMap starts with one of the four mapped folders.
                    String namespace = namespaceMap.getOrDefault(modFolder, modFolder);
                    String content = Files.readString(file);

                    // KLASÖRE YAZMA AŞAMASI
                    Path outPathDir = outputDir.resolve(namespace).resolve("recipes").resolve("ammo");
                    // Created per file because namespaces differ; createDirectories does nothing
                    // if the directory already exists.
                    Files.createDirectories(outPathDir);

                    // Special files are still counted and written under the namespace, just
                    // without editing.
                    if (category.equals("special")) {
                        // Özel eşyaları bozmadan aynen kopyala
                        Files.writeString(outPathDir.resolve(fileName), content);
                        count++;
                        continue;
                    }

                    Template tmpl = templates.get(category);

                    // DOKUNMA FORMÜLÜ (Materials Edit)
                    int materialsStart = content.indexOf("\"materials\"");
                    // If a file has no "materials" key, nothing is written and it is not counted,
                    // even though it matched a category.
                    if (materialsStart != -1) {
                        int bracketStart = content.indexOf("[", materialsStart);
                        int bracketEnd = -1;
                        int bracketCount = 0;
                        // The scan starts on the opening bracket, so the depth becomes 1 at once
                        // and bracketEnd lands on the matching close, skipping any nested arrays.
                        for (int i = bracketStart; i < content.length(); i++) {
                            if (content.charAt(i) == '[') bracketCount++;
                            else if (content.charAt(i) == ']') {
                                bracketCount--;
                                if (bracketCount == 0) { bracketEnd = i; break; }
                            }
                        }

                        String oldMaterialsBlock = content.substring(bracketStart, bracketEnd + 1);
                        // Every "count" inside the block is summed, including counts nested at any
                        // depth within it.
                        Matcher countMatcher = Pattern.compile("\"count\"\\s*:\\s*(\\d+)").matcher(oldMaterialsBlock);
                        int totalBudget = 0;
                        while (countMatcher.find()) totalBudget += Integer.parseInt(countMatcher.group(1));
                        // A floor of 4 gives recipes with no counts a usable budget; e.g. budget 4
                        // and ratio 0.5 gives round(0.667)=1.
                        int finalBudget = Math.max(totalBudget, 4);

                        StringBuilder newMats = new StringBuilder("[\n");
                        for (int i = 0; i < tmpl.mats.size(); i++) {
                            Mat mat = tmpl.mats.get(i);
                            // Dividing by 3 spreads the budget across the ingredients, and
                            // Math.max keeps every ingredient at least 1; e.g. budget 10 and steel
                            // ratio 1.8 gives round(6.0)=6.
                            int mCount = Math.max(1, (int) Math.round((finalBudget * mat.ratio) / 3.0));

                            newMats.append("    {\n");
                            newMats.append("      \"item\": {\n");
                            newMats.append(mat.type.equals("tag") ? "        \"tag\": \"" : "        \"item\": \"").append(mat.id).append("\"\n");
                            newMats.append("      },\n");
                            newMats.append("      \"count\": ").append(mCount).append("\n    }");
                            // The comma is left off the last element so that the generated array
                            // stays valid JSON.
                            if (i < tmpl.mats.size() - 1) newMats.append(",");
                            newMats.append("\n");
                        }
                        newMats.append("  ]");

                        // Only the bracketed array is replaced; all text before and after it,
                        // including the "materials" key, is kept byte for byte.
                        String newContent = content.substring(0, bracketStart) + newMats.toString() + content.substring(bracketEnd + 1);
                        Files.writeString(outPathDir.resolve(fileName), newContent);
                        count++;
                    }
                } catch (Exception e) {
                    // Any failure, such as a read error or an index out of range during the
                    // substring, is reported by path only, and the loop goes on to the next file.
                    System.out.println("Hata: " + file.toString());
                }
            }

            // count includes both copied special files and rewritten ones.
            System.out.println("ISLEM TAMAM! Toplam " + count + " adet mermi JSON dosyasi 'src/main/resources/data/MOD_ADI/recipes/ammo' icine basariyla yerlestirildi.");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
