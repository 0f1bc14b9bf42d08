/*
 * Stand-in for Filament's filamat MaterialBuilder (Filament, a renderer, is not served). It
 * compiles nothing: build() packs the material's definition as text into the app's
 * MaterialPackage, valid when built between init() and shutdown() with a name and a material()
 * function.
 */
package com.google.android.filament.filamat;

import com.google.android.filament.Engine;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class MaterialBuilder {
	public enum Platform { DESKTOP, MOBILE, ALL }

	public enum VertexAttribute { POSITION, TANGENTS, COLOR, UV0, UV1 }

	public enum Shading { LIT, UNLIT }

	public enum SamplerType { SAMPLER_2D, SAMPLER_CUBEMAP, SAMPLER_EXTERNAL }

	public enum SamplerFormat { INT, UINT, FLOAT, SHADOW }

	public enum ParameterPrecision { DEFAULT, LOW, MEDIUM, HIGH }

	public enum Optimization { NONE, PREPROCESSOR, SIZE, PERFORMANCE }

	public enum BlendingMode { OPAQUE, TRANSPARENT, ADD, MASKED }

	private static boolean sInitialized;

	private final StringBuilder mDefinition = new StringBuilder();
	private String mName;
	private String mMaterial;

	public static void init(){
		sInitialized = true;
	}

	public static void shutdown(){
		sInitialized = false;
	}

	public MaterialBuilder platform(Platform platform){
		return set("platform", platform);
	}

	public MaterialBuilder name(String name){
		mName = name;
		return set("name", name);
	}

	public MaterialBuilder require(VertexAttribute attribute){
		return set("require", attribute);
	}

	public MaterialBuilder shading(Shading shading){
		return set("shading", shading);
	}

	public MaterialBuilder doubleSided(boolean doubleSided){
		return set("doubleSided", doubleSided);
	}

	public MaterialBuilder samplerParameter(SamplerType type, SamplerFormat format, ParameterPrecision precision, String name){
		return set("sampler", type + " " + format + " " + precision + " " + name);
	}

	public MaterialBuilder optimization(Optimization optimization){
		return set("optimization", optimization);
	}

	public MaterialBuilder blending(BlendingMode mode){
		return set("blending", mode);
	}

	public MaterialBuilder material(String code){
		mMaterial = code;
		return set("material", code);
	}

	public MaterialPackage build(Engine engine){
		// Validity rests only on a text search for "void material(": the shader is never compiled,
		// so errors elsewhere in the code still give a valid package, where filamat compiles it
		// and fails.
		boolean valid = sInitialized && mName != null && mMaterial != null && mMaterial.contains("void material(");
		byte[] definition = mDefinition.toString().getBytes(StandardCharsets.UTF_8);
		ByteBuffer buffer = ByteBuffer.allocateDirect(definition.length);
		buffer.put(definition).flip();
		return new MaterialPackage(buffer, valid);
	}

	private MaterialBuilder set(String key, Object value){
		mDefinition.append(key).append(": ").append(value).append('\n');
		return this;
	}
}
