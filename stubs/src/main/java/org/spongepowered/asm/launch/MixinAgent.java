// Stand-in for SpongePowered Mixin's runtime: a Java agent that applies the mixin configs named by each
// fabric.mod.json on the classpath to the target classes as these load, names resolved through the refmap.
package org.spongepowered.asm.launch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

public final class MixinAgent implements ClassFileTransformer, Opcodes {

    private static final String CALLBACK_INFO = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
    private static final String CALLBACK_INFO_RETURNABLE = CALLBACK_INFO + "Returnable";

    /** A mixin class or interface, read from its class file without loading it, and its refmap entries. */
    private record MixinInfo(ClassNode node, String target, Map<String, String> refmap) {}

    private final Map<String, List<MixinInfo>> byTarget = new HashMap<>();
    private final Map<String, MixinInfo> byName = new HashMap<>();

    public static void premain(String arguments, Instrumentation instrumentation) throws IOException {
        MixinAgent agent = new MixinAgent();
        for (URL mod : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            JsonObject json = readJson(mod);
            if (json.has("mixins")) json.getAsJsonArray("mixins").forEach(config -> agent.addConfig(config.getAsString()));
        }
        instrumentation.addTransformer(agent);
    }

    private void addConfig(String configName) {
        JsonObject config = readJson(ClassLoader.getSystemResource(configName));
        JsonObject refmap = config.has("refmap")
                ? readJson(ClassLoader.getSystemResource(config.get("refmap").getAsString())).getAsJsonObject("mappings")
                : new JsonObject();
        String prefix = config.get("package").getAsString().replace('.', '/') + "/";
        // Only the "mixins" and "client" lists are read, and both are applied in every
        // environment, whereas Mixin also reads a "server" list and applies "client" and "server"
        // entries only on their own side.
        for (String side : List.of("mixins", "client")) {
            if (!config.has(side)) continue;
            config.getAsJsonArray(side).forEach(name -> {
                ClassNode node = readClass(prefix + name.getAsString());
                Map<String, String> refs = new HashMap<>();
                if (refmap.has(node.name)) {
                    refmap.getAsJsonObject(node.name).entrySet().forEach(e -> refs.put(e.getKey(), e.getValue().getAsString()));
                }
                // Only the classes in value are taken as targets, whereas Mixin also accepts
                // target class names in the annotation's targets element.
                for (Object target : (List<?>) value(annotation(node.invisibleAnnotations, Mixin.class), "value")) {
                    MixinInfo info = new MixinInfo(node, ((Type) target).getInternalName(), refs);
                    byTarget.computeIfAbsent(info.target(), t -> new ArrayList<>()).add(info);
                    byName.put(node.name, info);
                }
            });
        }
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        List<MixinInfo> mixins = byTarget.getOrDefault(className, List.of());
        MixinInfo accessorInterface = byName.get(className);
        if (mixins.isEmpty() && accessorInterface == null) return null;
        try {
            ClassNode target = new ClassNode();
            new ClassReader(bytes).accept(target, ClassReader.SKIP_FRAMES);
            if (accessorInterface != null) rewriteStaticAccessors(target, accessorInterface);
            for (MixinInfo mixin : mixins) {
                if ((mixin.node().access & ACC_INTERFACE) != 0) implement(target, mixin);
                else merge(target, mixin);
            }
            ClassWriter writer = new FrameComputingWriter(loader);
            target.accept(writer);
            return writer.toByteArray();
        } catch (RuntimeException e) {
            e.printStackTrace(); // the JVM would drop it silently
            return null;
        }
    }

    // ── Class mixins ───────────────────────────────────────────────────────────

    /** Copies the mixin's own members into the target, then wires its injectors. */
    private static void merge(ClassNode target, MixinInfo mixin) {
        ClassNode copy = new ClassNode();
        mixin.node().accept(new ClassRemapper(copy, new SimpleRemapper(mixin.node().name, target.name)));
        for (FieldNode field : copy.fields) {
            if (annotation(field.invisibleAnnotations, Shadow.class) == null) target.fields.add(field);
        }
        for (MethodNode method : copy.methods) {
            // Mixin constructors and static initializers are skipped, so field initializers
            // written in the mixin never run in the target, whereas Mixin merges that initializer
            // code into the target's constructors and static initializer.
            if (method.name.startsWith("<") || annotation(method.invisibleAnnotations, Shadow.class) != null) continue;
            target.methods.add(method);
            AnnotationNode inject = annotation(method.invisibleAnnotations, Inject.class);
            AnnotationNode modify = annotation(method.invisibleAnnotations, ModifyVariable.class);
            if (inject != null) inject(target, method, inject, mixin.refmap());
            if (modify != null) modifyArgument(target, method, modify, mixin.refmap());
        }
    }

    private static void inject(ClassNode target, MethodNode handler, AnnotationNode inject, Map<String, String> refmap) {
        boolean cancellable = Boolean.TRUE.equals(value(inject, "cancellable"));
        String at = (String) value((AnnotationNode) ((List<?>) value(inject, "at")).get(0), "value");
        for (Object name : (List<?>) value(inject, "method")) {
            MethodNode method = targetMethod(target, refmap, (String) name);
            List<AbstractInsnNode> points = new ArrayList<>();
            for (AbstractInsnNode insn : method.instructions) {
                if (insn.getOpcode() >= IRETURN && insn.getOpcode() <= RETURN) points.add(insn);
            }
            // Only HEAD and TAIL are told apart: any other at value, such as INVOKE, injects
            // before every return instruction as RETURN does, and the at's target, ordinal and
            // shift are ignored, unlike Mixin, which honours them.
            if (at.equals("HEAD")) points = List.of(method.instructions.getFirst());
            else if (at.equals("TAIL")) points = points.subList(points.size() - 1, points.size());
            for (AbstractInsnNode point : points) {
                method.instructions.insertBefore(point, callHandler(target, method, handler, cancellable));
            }
        }
    }

    /** Calls the handler with the target's arguments and a new CallbackInfo(Returnable); honours a cancel. */
    private static InsnList callHandler(ClassNode target, MethodNode method, MethodNode handler, boolean cancellable) {
        Type returnType = Type.getReturnType(method.desc);
        String info = returnType.getSort() == Type.VOID ? CALLBACK_INFO : CALLBACK_INFO_RETURNABLE;
        int infoSlot = method.maxLocals++;
        InsnList code = new InsnList();
        code.add(new TypeInsnNode(NEW, info));
        code.add(new InsnNode(DUP));
        code.add(new InsnNode(cancellable ? ICONST_1 : ICONST_0));
        // This stub's CallbackInfo takes only the cancellable flag, whereas Mixin's CallbackInfo
        // and CallbackInfoReturnable constructors also take the target method's name as their
        // first argument.
        code.add(new MethodInsnNode(INVOKESPECIAL, info, "<init>", "(Z)V"));
        code.add(new VarInsnNode(ASTORE, infoSlot));
        loadArguments(code, method, handler, Type.getArgumentTypes(handler.desc).length - 1);
        code.add(new VarInsnNode(ALOAD, infoSlot));
        code.add(invoke(target, handler));
        if (cancellable) {
            LabelNode proceed = new LabelNode();
            code.add(new VarInsnNode(ALOAD, infoSlot));
            code.add(new MethodInsnNode(INVOKEVIRTUAL, info, "isCancelled", "()Z"));
            code.add(new JumpInsnNode(IFEQ, proceed));
            if (returnType.getSort() != Type.VOID) {
                code.add(new VarInsnNode(ALOAD, infoSlot));
                code.add(new MethodInsnNode(INVOKEVIRTUAL, info, "getReturnValue", "()Ljava/lang/Object;"));
                code.add(new TypeInsnNode(CHECKCAST, returnType.getInternalName()));
            }
            code.add(new InsnNode(returnType.getOpcode(IRETURN)));
            code.add(proceed);
        }
        return code;
    }

    /** At HEAD: the first argument of the handler's type becomes the handler's result. */
    private static void modifyArgument(ClassNode target, MethodNode handler, AnnotationNode modify, Map<String, String> refmap) {
        // The annotation's at, ordinal, index and name are ignored: the handler always runs at the
        // method's start on the first parameter of its type, whereas Mixin selects the variable by
        // ordinal, index or name, can pick locals as well as parameters, and injects at the point
        // that at names.
        Type type = Type.getArgumentTypes(handler.desc)[0];
        for (Object name : (List<?>) value(modify, "method")) {
            MethodNode method = targetMethod(target, refmap, (String) name);
            int slot = (method.access & ACC_STATIC) == 0 ? 1 : 0;
            for (Type argument : Type.getArgumentTypes(method.desc)) {
                if (argument.equals(type)) break;
                slot += argument.getSize();
            }
            InsnList code = new InsnList();
            if ((handler.access & ACC_STATIC) == 0) code.add(new VarInsnNode(ALOAD, 0));
            code.add(new VarInsnNode(type.getOpcode(ILOAD), slot));
            code.add(invoke(target, handler));
            code.add(new VarInsnNode(type.getOpcode(ISTORE), slot));
            method.instructions.insert(code);
        }
    }

    private static MethodNode targetMethod(ClassNode target, Map<String, String> refmap, String name) {
        String reference = refmap.getOrDefault(name, name);
        int paren = reference.indexOf('(');
        String methodName = paren < 0 ? reference : reference.substring(reference.indexOf(';') + 1, paren);
        for (MethodNode method : target.methods) {
            if (method.name.equals(methodName) && (paren < 0 || method.desc.equals(reference.substring(paren)))) return method;
        }
        throw new IllegalStateException("No method " + reference + " in " + target.name);
    }

    // ── Accessor and invoker interfaces ────────────────────────────────────────

    /** The target implements the interface: each abstract accessor or invoker reaches the target's member. */
    private static void implement(ClassNode target, MixinInfo mixin) {
        target.interfaces.add(mixin.node().name);
        for (MethodNode method : mixin.node().methods) {
            String member = member(method, mixin.refmap());
            if (member == null) continue;
            if ((method.access & ACC_STATIC) != 0) {
                widen(target, member);
            } else {
                MethodNode bridge = new MethodNode(ACC_PUBLIC, method.name, method.desc, null, null);
                bridge.instructions = reach(target.name, member, method, false);
                target.methods.add(bridge);
            }
        }
    }

    /** A static accessor or invoker of the interface itself now reaches the target's static member. */
    private static void rewriteStaticAccessors(ClassNode accessorInterface, MixinInfo mixin) {
        for (MethodNode method : accessorInterface.methods) {
            String member = member(method, mixin.refmap());
            if (member == null || (method.access & ACC_STATIC) == 0) continue;
            method.instructions = reach(mixin.target(), member, method, true);
            method.tryCatchBlocks.clear();
            method.localVariables = null;
        }
    }

    /** "name:desc" of the accessed field, or "name(desc)" of the invoked method; null if neither. */
    private static String member(MethodNode method, Map<String, String> refmap) {
        AnnotationNode accessor = annotation(method.invisibleAnnotations, Accessor.class);
        AnnotationNode invoker = annotation(method.invisibleAnnotations, Invoker.class);
        if (accessor == null && invoker == null) return null;
        String name = (String) value(accessor != null ? accessor : invoker, "value");
        String reference = refmap.getOrDefault(name, accessor != null
                ? name + ":" + Type.getReturnType(method.desc).getDescriptor() : name + method.desc);
        return reference.startsWith("L") ? reference.substring(reference.indexOf(';') + 1) : reference;
    }

    private static InsnList reach(String owner, String member, MethodNode method, boolean isStatic) {
        InsnList code = new InsnList();
        int colon = member.indexOf(':');
        if (colon >= 0) {
            if (!isStatic) code.add(new VarInsnNode(ALOAD, 0));
            code.add(new FieldInsnNode(isStatic ? GETSTATIC : GETFIELD, owner, member.substring(0, colon), member.substring(colon + 1)));
        } else {
            int paren = member.indexOf('(');
            loadArguments(code, method, method, Type.getArgumentTypes(method.desc).length);
            code.add(new MethodInsnNode(isStatic ? INVOKESTATIC : INVOKEVIRTUAL, owner,
                    member.substring(0, paren), member.substring(paren), false));
        }
        code.add(new InsnNode(Type.getReturnType(method.desc).getOpcode(IRETURN)));
        return code;
    }

    /** Makes the target's member public, so that the interface's static method may reach it. */
    private static void widen(ClassNode target, String member) {
        String name = member.split("[:(]")[0];
        target.fields.stream().filter(f -> f.name.equals(name)).forEach(f -> f.access = f.access & ~(ACC_PRIVATE | ACC_PROTECTED) | ACC_PUBLIC);
        target.methods.stream().filter(m -> m.name.equals(name)).forEach(m -> m.access = m.access & ~(ACC_PRIVATE | ACC_PROTECTED) | ACC_PUBLIC);
    }

    // ── Helpers ────────────────────────────────────────────────────────────────

    /** Loads {@code this} if the callee is an instance method, then the first {@code count} arguments of {@code method}. */
    private static void loadArguments(InsnList code, MethodNode method, MethodNode callee, int count) {
        if ((callee.access & ACC_STATIC) == 0) code.add(new VarInsnNode(ALOAD, 0));
        int slot = (method.access & ACC_STATIC) == 0 ? 1 : 0;
        Type[] arguments = Type.getArgumentTypes(method.desc);
        for (int i = 0; i < count; i++) {
            code.add(new VarInsnNode(arguments[i].getOpcode(ILOAD), slot));
            slot += arguments[i].getSize();
        }
    }

    private static MethodInsnNode invoke(ClassNode owner, MethodNode method) {
        boolean isStatic = (method.access & ACC_STATIC) != 0;
        return new MethodInsnNode(isStatic ? INVOKESTATIC : INVOKESPECIAL, owner.name, method.name, method.desc, false);
    }

    private static AnnotationNode annotation(List<AnnotationNode> annotations, Class<?> type) {
        if (annotations == null) return null;
        return annotations.stream().filter(a -> a.desc.equals(Type.getDescriptor(type))).findFirst().orElse(null);
    }

    private static Object value(AnnotationNode annotation, String key) {
        for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(key)) return annotation.values.get(i + 1);
        }
        return null;
    }

    private static ClassNode readClass(String internalName) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(internalName + ".class")) {
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, ClassReader.SKIP_FRAMES);
            return node;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read mixin " + internalName, e);
        }
    }

    private static JsonObject readJson(URL url) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + url, e);
        }
    }

    /** Computes stack map frames, finding common superclasses in the class files instead of loading classes. */
    private static final class FrameComputingWriter extends ClassWriter {

        private final ClassLoader loader;

        FrameComputingWriter(ClassLoader loader) {
            super(COMPUTE_FRAMES);
            this.loader = loader != null ? loader : ClassLoader.getSystemClassLoader();
        }

        @Override
        protected String getCommonSuperClass(String first, String second) {
            List<String> supers = new ArrayList<>();
            for (String name = first; name != null; name = superName(name)) supers.add(name);
            for (String name = second; name != null; name = superName(name)) {
                if (supers.contains(name)) return name;
            }
            return "java/lang/Object";
        }

        /** Null for Object and for interfaces, whose common superclass is Object. */
        private String superName(String name) {
            try (InputStream in = loader.getResourceAsStream(name + ".class")) {
                ClassReader reader = new ClassReader(in);
                return (reader.getAccess() & ACC_INTERFACE) != 0 ? null : reader.getSuperName();
            } catch (IOException e) {
                return null;
            }
        }
    }
}
