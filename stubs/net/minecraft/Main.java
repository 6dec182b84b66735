// Stand-in game start: loads the mod from fabric.mod.json as the loader does, then reads one
// command a line from standard input (see README), each followed by one client tick.
package net.minecraft;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.fabricmc.loader.api.FabricLoader;
import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;

public class Main {
    public static void main(String[] args) throws Exception {
        class_310 client = new class_310();
        FabricLoader.getInstance().loadMods(client);
        class_1661 inventory = client.field_1724.method_31548();
        Map<String, class_1792> items = new HashMap<>();
        Map<String, Integer> keys = glfwKeys();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("quit"); client.tick()) {
            String[] words = line.trim().split(" ");
            switch (words[0]) {
                case "slot" -> inventory.setStack(Integer.parseInt(words[1]), words[2].equals("empty") ? class_1799.EMPTY
                        : new class_1799(items.computeIfAbsent(words[2] + " " + words[3],
                                key -> words[2].equals("block") ? new class_1747(words[3]) : new class_1792(words[3]))));
                case "select" -> inventory.method_61496(Integer.parseInt(words[1]));
                case "aim" -> client.field_1765 = new class_239(words[1].equals("block") ? class_239.class_240.field_1332 : class_239.class_240.AIR);
                case "key" -> {
                    for (int i = 1; i < words.length; i++) {
                        client.key(keys.get(words[i]));
                    }
                }
                case "click" -> client.click(Double.parseDouble(words[1]), Double.parseDouble(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 0);
                case "type" -> client.type(line.substring(line.indexOf("type ") + 5));
                case "use" -> client.method_1583();
                case "shot" -> ImageIO.write(client.frame.image, "png", new File(words[1]));
                default -> System.out.println("unknown command: " + line);
            }
        }
    }

    // The GLFW_KEY_ constants by name, read from the class file: initialising GLFW would load its
    // native library.
    private static Map<String, Integer> glfwKeys() throws Exception {
        Map<String, Integer> keys = new HashMap<>();
        new ClassReader(GLFW.class.getResourceAsStream("GLFW.class")).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
                if (name.startsWith("GLFW_KEY_")) {
                    keys.put(name.substring(9), (Integer) value);
                }
                return null;
            }
        }, ClassReader.SKIP_CODE);
        return keys;
    }
}
