/*
 * Builds a single shared initializer registry per process, finds initializer classes named in a
 * metadata bundle and runs each one depth first, so every dependency's create result exists before
 * its dependent is created. discoverAndInitialize fills mDiscovered, then calls doInitialize for
 * each class found. doInitialize caches results in mInitialized, so a class shared by several
 * dependents is created only once.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import de.telsafen.barmer.kindernotfall.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.startup.Initializer;

/**
 * The class which initializes {@link Initializer}s.
 *
 */
public final class AppInitializer
{


	/**
	 * Volatile so that the unlocked null check in getInstance sees a fully built instance once
	 * another thread has published it.
	 */
	public static volatile AppInitializer sInstance;
	public static final Object sLock = new Object();
	public final Context mContext;
	/**
	 * Maps each initializer class to the value its create returned; a class already present as a
	 * key is never instantiated again.
	 */
	public final HashMap<Class<?>, Object> mInitialized;
	public final HashSet<Class<? extends Initializer<?>>> mDiscovered;


	public AppInitializer(Context context) {
		mContext = context.getApplicationContext();
		mDiscovered = new HashSet<>();
		mInitialized = new HashMap<>();
	}

	public static AppInitializer getInstance(Context context) {
		if (sInstance == null) {
			synchronized (sLock) {
				if (sInstance == null) {
					sInstance = new AppInitializer(context);
				}
			}
		}
		return sInstance;
	}


	public final void discoverAndInitialize(Bundle meta) {
		String startup = mContext.getString(R.string.androidx_startup);
		if (meta != null) {
			try {
				Set<Class<?>> initializing = new HashSet<>();
				Set<String> keys = meta.keySet();
				for (String key : keys) {
					String value = meta.getString(key, null);
					// Only keys whose string value equals the startup resource string count; all
					// other metadata entries are skipped.
					if (startup.equals(value)) {
						Class<?> clazz = Class.forName(key);
						if (Initializer.class.isAssignableFrom(clazz)) {
							mDiscovered.add((Class<? extends Initializer<?>>) clazz);
						}
					}
				}
				for (Class<? extends Initializer<?>> component : mDiscovered) {
					doInitialize(component, initializing);
				}
			} catch (ClassNotFoundException exception) {
				throw new StartupException(exception);
			}
		}
	}


	@SuppressWarnings("unchecked")
	public final <T> T doInitialize(
			Class<? extends Initializer<?>> component,
			Set<Class<?>> initializing) {
		boolean isTracingEnabled = androidx.tracing.Trace.isEnabled();
		try {
			if (isTracingEnabled) {
				Trace.beginSection(component.getSimpleName());
			}
			// initializing holds the chain being built right now; if A depends on B and B on A,
			// the call for A adds A, recurses into B, and B's call for A stops here.
			if (initializing.contains(component)) {
				String message = String.format(
						"Cannot initialize %s. Cycle detected.", component.getName()
				);
				throw new IllegalStateException(message);
			}
			Object result;
			if (!mInitialized.containsKey(component)) {
				initializing.add(component);
				try {
					Initializer<?> initializer = component.getDeclaredConstructor().newInstance();
					List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
					if (!dependencies.isEmpty()) {
						for (Class<? extends Initializer<?>> clazz : dependencies) {
							if (!mInitialized.containsKey(clazz)) {
								doInitialize(clazz, initializing);
							}
						}
					}
					result = initializer.create(mContext);
					initializing.remove(component);
					mInitialized.put(component, result);
				} catch (Throwable throwable) {
					// Any failure is wrapped here, including the cycle error from a nested call,
					// so a nested failure gets one more wrapping for each level it passes through.
					throw new StartupException(throwable);
				}
			} else {
				result = mInitialized.get(component);
			}
			return (T) result;
		} finally {
			Trace.endSection();
		}
	}
}
