package net.minecraftforge.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;

/** Stand-in for Forge 47, which supplies the real class at run time. */
public class ModLoader {
    /** The mod's own event bus. */
    private static final EventBus MOD_BUS = new EventBus();

    /**
     * Reads the modId from META-INF/mods.toml on the class path, creates the class in the folder of that file
     * whose @Mod value is that id, and registers each class annotated Mod.EventBusSubscriber with
     * that modid on the game's bus, or on the mod's own bus where bus = MOD.
     */
    public static void load() throws Exception {
        ClassLoader classLoader = ModLoader.class.getClassLoader();
        Path modsToml = Path.of(classLoader.getResource("META-INF/mods.toml").toURI());
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(modsToml));
        if (!modId.find()) throw new IllegalStateException("No modId in " + modsToml);
        Path root = modsToml.getParent().getParent();
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        boolean constructed = false;
        for (Path classFile : classFiles) {
            String name = root.relativize(classFile).toString().replace(File.separatorChar, '.');
            Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, classLoader);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId.group(1))) {
                type.getDeclaredConstructor().newInstance();
                constructed = true;
            }
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId.group(1)))
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
        }
        if (!constructed) throw new IllegalStateException("No @Mod(\"" + modId.group(1) + "\") class");
    }
}
