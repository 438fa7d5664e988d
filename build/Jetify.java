/*
 * Copies a jar entry by entry, running each .class entry through an ASM ClassRemapper and writing
 * every other entry's bytes unchanged. The static block fills NAMES before main runs. main builds
 * one Remapper over NAMES and reuses it for every class in the jar.
 */
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Rewrites the old support-library class names in a jar to their AndroidX twins, as Android's
 * jetifier does, for the libraries that predate AndroidX. Usage: java -cp asm Jetify.java in.jar out.jar
 */
public class Jetify {
    /**
     * Internal, slash-separated class names, old to new. Lookups are exact, so a class missing
     * from this table keeps its name even when its package is listed.
     */
    static final Map<String, String> NAMES = new HashMap<>();
    static {
        String[][] pairs = {
            {"android/support/v4/view/MotionEventCompat", "androidx/core/view/MotionEventCompat"},
            {"android/support/v4/view/VelocityTrackerCompat", "androidx/core/view/VelocityTrackerCompat"},
            {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
            {"android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
            {"android/support/v4/app/FragmentStatePagerAdapter", "androidx/fragment/app/FragmentStatePagerAdapter"},
            {"android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"},
            {"android/support/v7/view/ContextThemeWrapper", "androidx/appcompat/view/ContextThemeWrapper"},
            {"android/support/v7/app/ActionBar", "androidx/appcompat/app/ActionBar"},
        };
        // A later pair with the same key would replace the earlier one in the map.
        for (String[] p : pairs) NAMES.put(p[0], p[1]);
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Nested classes share their outer class's entry. For
                // android/support/v7/widget/RecyclerView$ViewHolder, the part before the first '$'
                // is looked up. The suffix "$ViewHolder" is then appended to
                // androidx/recyclerview/widget/RecyclerView. A name with no entry comes back
                // unchanged.
                int cut = name.indexOf('$');
                String outer = cut < 0 ? name : name.substring(0, cut);
                String to = NAMES.get(outer);
                return to == null ? name : to + name.substring(outer.length());
            }
        };
        // args[0] is the input jar and args[1] the output jar. Both streams are closed when the
        // loop ends or throws.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Reads the current entry to its end. The next getNextEntry call then moves on to
                // the following entry.
                byte[] data = in.readAllBytes();
                // Only names ending in .class are parsed. Resources, manifests and directory
                // entries pass through byte for byte.
                if (e.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(data);
                    // Flags 0 means nothing is recomputed. The remapper only renames types, so max
                    // stack sizes and frames are written as the reader visits them.
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                // A fresh ZipEntry carries only the name, so timestamps, comments and extra fields
                // of the input are not copied. A name repeated in the input makes putNextEntry
                // throw.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }
}
