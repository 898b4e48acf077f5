// Stand-in: Fabric Loader, a Java agent that weaves mixins into net/minecraft/ and starts the mods; also Mixin's service.
package net.fabricmc.loader;

import com.google.gson.*;

import java.io.*;
import java.lang.instrument.*;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2561;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class StandInLoader extends MixinServiceAbstract implements IGlobalPropertyService, IClassBytecodeProvider {
	private static IConsumer<Phase> phases;
	private final Map<IPropertyKey, Object> properties = new HashMap<>();

	/** The argument "client" also loads each mod's language and runs the client entrypoints. */
	public static void premain(String side, Instrumentation instrumentation) throws Exception {
		MixinBootstrap.init();
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
			JsonObject mod = read(url.openStream());
			mods.add(mod);
			// The mixins array must exist and hold plain strings; Fabric Loader treats it as
			// optional and also accepts config objects.
			mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
		}
		phases.accept(Phase.DEFAULT);
		IMixinTransformer transformer = ((StandInLoader) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain domain, byte[] bytes) {
				// Only net/minecraft/ classes go through Mixin; Fabric Loader also transforms
				// classes outside that package.
				return name.startsWith("net/minecraft/") ? transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes) : null;
			}
		});
		for (JsonObject mod : mods) start(mod, "main");
		if ("client".equals(side)) for (JsonObject mod : mods) {
			InputStream lang = ClassLoader.getSystemResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
			if (lang != null) read(lang).entrySet().forEach(entry -> class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
			start(mod, "client");
		}
	}

	private static JsonObject read(InputStream in) throws IOException {
		return new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
	}

	private static void start(JsonObject mod, String kind) throws ReflectiveOperationException {
		for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
			System.err.println("[loader] starting " + kind + " entrypoint " + name.getAsString());
			// Only class names with a public no-argument constructor work; Fabric Loader also
			// accepts method and field references.
			Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
			if (kind.equals("main")) ((ModInitializer) entrypoint).onInitialize(); else ((ClientModInitializer) entrypoint).onInitializeClient();
		}
	}

	@Override
	public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
		super.wire(phase, phaseConsumer);
		phases = phaseConsumer;
	}

	public String getName() { return "StandInLoader"; }
	public boolean isValid() { return true; }
	public IClassProvider getClassProvider() { return null; }
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	public ITransformerProvider getTransformerProvider() { return null; }
	public IClassTracker getClassTracker() { return null; }
	public IMixinAuditTrail getAuditTrail() { return null; }
	public Collection<String> getPlatformAgents() { return List.of(); }
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
	public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
	public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, transform, 0); }

	/** A class that is not found fails in ClassReader with an IOException. */
	public ClassNode getClassNode(String name, boolean transform, int flags) throws IOException {
		ClassNode node = new ClassNode();
		// The transform flag is ignored; the class file is read as it is on the classpath.
		new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, flags);
		return node;
	}

	public IPropertyKey resolveKey(String name) { return new IPropertyKey() {}; }
	public <T> T getProperty(IPropertyKey key) { return (T) properties.get(key); }
	public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
	public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
	public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(properties.get(key), defaultValue); }
}
