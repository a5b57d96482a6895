import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Builds ARouter's route tables for the compiled classes and registers them the way ARouter's
 * arouter-register plugin does, since the app runs without a dex for ARouter to scan.
 * <ol>
 * <li>Finds every compiled class that carries {@code @Route} and runs arouter-compiler's
 * RouteProcessor over those class files (module "app"): ARouter$$Group$$*, ARouter$$Root$$app and
 * ARouter$$Providers$$app.</li>
 * <li>Compiles the generated tables into the classes folder.</li>
 * <li>Writes the register calls into LogisticsCenter.loadRouterMap(): one {@code register(name)} per
 * Root, Providers and Interceptors table in com.alibaba.android.arouter.routes, so ARouter's own
 * init loads them ("registerByPlugin").</li>
 * </ol>
 * Run by the build at process-classes: {@code java -cp asm.jar tools/ArouterGen.java
 * <classes dir> <compile class path file> <processor jar dir> <generated sources dir> <sources dir>}.
 */
public class ArouterGen {

    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final String ROUTES_PACKAGE = "com/alibaba/android/arouter/routes/";
    private static final String LOGISTICS_CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    public static void main(String[] args) throws Exception {
        Path classes = Paths.get(args[0]);
        String classPath = classes + java.io.File.pathSeparator
                + new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8).trim();
        String processorPath;
        try (Stream<Path> jars = Files.list(Paths.get(args[2]))) {
            processorPath = jars.map(Path::toString).filter(p -> p.endsWith(".jar"))
                    .collect(Collectors.joining(java.io.File.pathSeparator));
        }
        Path generated = Paths.get(args[3]);
        Path sourceDir = Paths.get(args[4]);

        List<String> routed = routedClasses(classes, sourceDir);
        System.out.println("ArouterGen: " + routed.size() + " @Route classes");
        deleteTree(generated);
        Files.createDirectories(generated);
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        if (!routed.isEmpty()) try (StandardJavaFileManager files = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            List<String> options = List.of("-proc:only", "-implicit:none", "-nowarn",
                    "-processorpath", processorPath,
                    "-processor", "com.alibaba.android.arouter.compiler.processor.RouteProcessor",
                    "-AAROUTER_MODULE_NAME=app", "-cp", classPath, "-s", generated.toString());
            if (!javac.getTask(null, files, null, options, routed, null).call()) {
                throw new IllegalStateException("arouter-compiler failed");
            }
            List<Path> sources;
            try (Stream<Path> walk = Files.walk(generated)) {
                sources = walk.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
            }
            List<String> compileOptions = List.of("-proc:none", "-nowarn", "-cp", classPath, "-d", classes.toString());
            if (!javac.getTask(null, files, null, compileOptions, null,
                    files.getJavaFileObjectsFromPaths(sources)).call()) {
                throw new IllegalStateException("compiling the route tables failed");
            }
        }
        registerTables(classes);
    }

    /**
     * Names of the project's classes (their source file stands in the sources folder) whose class
     * file holds the @Route annotation (a CLASS-retention annotation, so it stands in
     * RuntimeInvisibleAnnotations). arouter-api's own services carry @Route too; its own tables
     * cover them.
     */
    private static List<String> routedClasses(Path classes, Path sources) throws IOException {
        byte[] marker = ROUTE.getBytes(StandardCharsets.UTF_8);
        List<String> names = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(classes)) {
            for (Path p : (Iterable<Path>) walk.filter(f -> f.toString().endsWith(".class"))::iterator) {
                byte[] bytes = Files.readAllBytes(p);
                if (!contains(bytes, marker)) {
                    continue;
                }
                final boolean[] routed = {false};
                final String[] source = {null};
                ClassReader reader = new ClassReader(bytes);
                reader.accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public void visitSource(String file, String debug) {
                        source[0] = file;
                    }

                    @Override
                    public org.objectweb.asm.AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        routed[0] |= ROUTE.equals(descriptor);
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
                String name = reader.getClassName();
                String dir = name.contains("/") ? name.substring(0, name.lastIndexOf('/') + 1) : "";
                if (routed[0] && source[0] != null && Files.exists(sources.resolve(dir + source[0]))) {
                    names.add(reader.getClassName().replace('/', '.').replace('$', '.'));
                }
            }
        }
        names.sort(null);
        return names;
    }

    /**
     * Replaces the body of LogisticsCenter.loadRouterMap with the plugin's: registerByPlugin =
     * false, then register(table) for each table.
     */
    private static void registerTables(Path classes) throws IOException {
        List<String> tables;
        try (Stream<Path> list = Files.list(classes.resolve(ROUTES_PACKAGE))) {
            tables = list.map(p -> p.getFileName().toString())
                    .filter(n -> n.startsWith("ARouter$$Root$$") || n.startsWith("ARouter$$Providers$$")
                            || n.startsWith("ARouter$$Interceptors$$"))
                    .map(n -> (ROUTES_PACKAGE + n.substring(0, n.length() - ".class".length())).replace('/', '.'))
                    .sorted().collect(Collectors.toList());
        }
        Path file = classes.resolve(LOGISTICS_CENTER + ".class");
        ClassReader reader = new ClassReader(Files.readAllBytes(file));
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                MethodVisitor mv = super.visitMethod(access, name, descriptor, signature, exceptions);
                if (!"loadRouterMap".equals(name)) {
                    return mv;
                }
                mv.visitCode();
                mv.visitInsn(Opcodes.ICONST_0);
                mv.visitFieldInsn(Opcodes.PUTSTATIC, LOGISTICS_CENTER, "registerByPlugin", "Z");
                for (String table : tables) {
                    mv.visitLdcInsn(table);
                    mv.visitMethodInsn(Opcodes.INVOKESTATIC, LOGISTICS_CENTER, "register", "(Ljava/lang/String;)V", false);
                }
                mv.visitInsn(Opcodes.RETURN);
                mv.visitMaxs(0, 0);
                mv.visitEnd();
                return null;
            }
        }, 0);
        Files.write(file, writer.toByteArray());
        System.out.println("ArouterGen: LogisticsCenter registers " + tables);
    }

    private static boolean contains(byte[] bytes, byte[] marker) {
        outer:
        for (int i = 0; i <= bytes.length - marker.length; i++) {
            for (int j = 0; j < marker.length; j++) {
                if (bytes[i + j] != marker[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> walk = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) walk.sorted((a, b) -> b.compareTo(a))::iterator) {
                Files.delete(p);
            }
        }
    }
}
