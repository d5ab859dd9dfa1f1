/*
 * Checks Android sources against the generated BuildConfig and R classes: the manifest must hold
 * the build's identity, and every R field must be declared in values.xml or exist as a PNG. Paths
 * are relative, so the tests must run from the module root.
 */
package com.norrarel.juggernautsim;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;
import org.junit.Test;

public class AppTest {
    @Test
    public void manifestDeclaresBuildConfigIdentity() throws Exception {
        String manifest = Files.readString(Path.of("src/main/AndroidManifest.xml"));
        // The quoted attribute is matched as literal text, so it must be written with double
        // quotes.
        assertTrue(manifest.contains("package=\"" + BuildConfig.APPLICATION_ID + "\""));
        assertTrue(manifest.contains("versionCode=\"" + BuildConfig.VERSION_CODE + "\""));
        assertTrue(manifest.contains("versionName=\"" + BuildConfig.VERSION_NAME + "\""));
    }

    @Test
    public void everyIdInRNamesAResourceOfItsType() throws Exception {
        String values = Files.readString(Path.of("src/main/res/values/values.xml"));
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                String t = type.getSimpleName(), name = field.getName();
                // <color name="x">, <item type="id" name="x">; R writes a style's dot as _
                Pattern declared = Pattern.compile("[<\"]" + t + "\"? name=\"" + name.replace("_", "[._]") + "\"");
                // Otherwise the field passes only if a PNG exists, e.g. res/drawable/icon.png.
                assertTrue(t + "/" + name, declared.matcher(values).find()
                        || new File("src/main/res/" + t + "/" + name + ".png").exists());
            }
        }
    }
}
